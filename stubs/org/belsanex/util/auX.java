package org.belsanex.util;

/** Stand-in for a string decoder of the obfuscated program: hands on to {@link z.LPT9}. */
public final class auX {
	public static String false_(final String s) {
		return z.LPT9.false__27(s);
	}
}
