/*
 * Holds the support and homepage addresses that the help menu and the notice window open.
 */
package org.belsanex;

import z.LPT9;

public final class Urls {
	public static final String SUPPORT = LPT9.false__27("");
	public static final String HOMEPAGE = LPT9.false__27("");
}
