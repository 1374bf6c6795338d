/*
 * The two operating system kinds that Configuration.OS can hold.
 */
package org.belsanex;

public enum OperatingSystem {
	else_,
	OTHER
}
