/*
 * Shows a dialog listing the available scripts and starts the one chosen. The static open flag
 * keeps a second dialog from opening while one is shown. The menu bar is refreshed before and
 * after the dialog so its items can follow the open and starting flags.
 */
package org.belsanex.gui;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JOptionPane;

import org.belsanex.misc.ScriptBundle;
import org.belsanex.util.auX;

import z.LPT9;

class ScriptSelector {
	static final AtomicBoolean open = new AtomicBoolean(false);
	static final AtomicBoolean starting = new AtomicBoolean(false);

	ScriptSelector(final BotChrome chrome) {
		if (!open.compareAndSet(false, true)) {
			return;
		}
		chrome.menuBar.get().updateItems();
		final List<ScriptBundle> bundles = ScriptBundle.load();
		final String[] names = bundles.stream().map(b -> b.definition.name).toArray(String[]::new);
		// The dialog blocks until it is closed; with no scripts found, there is no default choice.
		final Object chosen = JOptionPane.showInputDialog(chrome.frame.get(), auX.false_(""), LPT9.false__27(""),
				JOptionPane.PLAIN_MESSAGE, null, names, names.length == 0 ? null : names[0]);
		open.set(false);
		// A cancelled dialog gives null, which is not among the names, so i is -1 and nothing
		// starts.
		final int i = Arrays.asList(names).indexOf(chosen);
		if (i != -1) {
			starting.set(true);
			chrome.bot.get().ctx.controller.start(bundles.get(i));
			starting.set(false);
		}
		chrome.menuBar.get().updateItems();
	}
}
