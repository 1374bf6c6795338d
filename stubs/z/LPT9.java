package z;

/** Stand-in for a string decoder of the obfuscated program: every hidden text answers one placeholder. */
public final class LPT9 {
	public static String false__27(final String s) {
		return "\u2026";
	}
}
