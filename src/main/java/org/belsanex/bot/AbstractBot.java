/*
 * Base for a bot: keeps the window and a client context built from this bot, so the context can
 * reach back to the window.
 */
package org.belsanex.bot;

import org.belsanex.gui.BotChrome;
import org.belsanex.script.ClientContext;

public abstract class AbstractBot {
	public final BotChrome chrome;
	public final ClientContext ctx;

	protected AbstractBot(final BotChrome chrome) {
		this.chrome = chrome;
		this.ctx = new ClientContext(this);
	}
}
