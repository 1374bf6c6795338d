package org.belsanex;

import z.LPT9;

public final class Boot$1 {
	public static final String char_ = LPT9.false__27("");
	public static final String enum_ = LPT9.false__27("");
}
