/*
 * Bundles what a script works with: the bot's script controller, its input simulator and a
 * property map safe for concurrent use.
 */
package org.belsanex.script;

import java.applet.Applet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.belsanex.bot.AbstractBot;
import org.belsanex.bot.InputSimulator;
import org.belsanex.bot.ScriptController;

public class ClientContext {
	private final AbstractBot bot;
	public final ScriptController controller;
	public final Map<String, String> properties = new ConcurrentHashMap<String, String>();
	public final Input input;

	public ClientContext(final AbstractBot bot) {
		this.bot = bot;
		this.controller = new ScriptController(bot);
		this.input = new InputSimulator(bot);
	}

	// the game counts as loaded once it has put up its screen
	public Applet client() {
		final Applet game = bot.chrome.target.get();
		// Callers must handle null, which is returned until the applet holds at least one
		// component.
		return game != null && game.getComponentCount() > 0 ? game : null;
	}
}
