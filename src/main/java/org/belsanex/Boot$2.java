package org.belsanex;

public enum Boot$2 {
	else_,
	OTHER
}
