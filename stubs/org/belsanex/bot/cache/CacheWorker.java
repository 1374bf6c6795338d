package org.belsanex.bot.cache;

/** Stand-in for a string decoder of the obfuscated program: hands on to {@link z.LPT9}. */
public final class CacheWorker {
	public static String false__3(final String s) {
		return z.LPT9.false__27(s);
	}
}
