package z;

/** Stand-in for a string decoder of the obfuscated program: hands on to {@link z.LPT9}. */
public final class COM4 {
	public static String false__6(final String s) {
		return z.LPT9.false__27(s);
	}
}
