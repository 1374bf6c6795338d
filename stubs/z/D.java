package z;

/** Stand-in for a string decoder of the obfuscated program: hands on to {@link z.LPT9}. */
public final class D {
	public static String false__8(final String s) {
		return z.LPT9.false__27(s);
	}
}
