package org.belsanex.misc;

/** Stand-in for the sign-in account: sign-in is not rebuilt, so every attempt is refused. */
public final class Prn {
	private static final Prn ACCOUNT = new Prn();

	public static Prn false_() {
		return ACCOUNT;
	}

	public void false__8() {
	}

	public void false__6(final String user, final String password) {
	}

	public boolean false__2() {
		return false;
	}

	public String long_() {
		return null;
	}
}
