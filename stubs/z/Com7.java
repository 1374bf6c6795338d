package z;

/** Stand-in for a string decoder of the obfuscated program: hands on to {@link z.LPT9}. */
public final class Com7 {
	public static String false__2(final String s) {
		return z.LPT9.false__27(s);
	}
}
