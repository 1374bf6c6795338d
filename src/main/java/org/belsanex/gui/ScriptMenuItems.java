/*
 * Fills a menu with one item per script found on the class path. Choosing an item asks the bot's
 * controller to start that script, which is ignored while another script runs.
 */
package org.belsanex.gui;

import java.awt.Menu;
import java.awt.MenuItem;

import org.belsanex.misc.ScriptBundle;

class ScriptMenuItems {
	ScriptMenuItems(final BotChrome chrome, final Menu menu) {
		for (final ScriptBundle bundle : ScriptBundle.load()) {
			final MenuItem item = new MenuItem(bundle.definition.name);
			item.addActionListener(e -> chrome.bot.get().ctx.controller.start(bundle));
			menu.add(item);
		}
	}
}
