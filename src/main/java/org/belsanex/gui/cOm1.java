package org.belsanex.gui;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JOptionPane;

import org.belsanex.misc.ScriptBundle;
import org.belsanex.util.auX;

import z.LPT9;

class cOm1 {
	static final AtomicBoolean final_ = new AtomicBoolean(false);
	static final AtomicBoolean byte_ = new AtomicBoolean(false);

	cOm1(final BotChrome chrome) {
		if (!final_.compareAndSet(false, true)) {
			return;
		}
		chrome.menuBar.get().updateItems();
		final List<ScriptBundle> bundles = ScriptBundle.load();
		final String[] names = bundles.stream().map(b -> b.definition.name).toArray(String[]::new);
		final Object chosen = JOptionPane.showInputDialog(chrome.frame.get(), auX.false_(""), LPT9.false__27(""),
				JOptionPane.PLAIN_MESSAGE, null, names, names.length == 0 ? null : names[0]);
		final_.set(false);
		final int i = Arrays.asList(names).indexOf(chosen);
		if (i != -1) {
			byte_.set(true);
			chrome.bot.get().ctx.controller.start(bundles.get(i));
			byte_.set(false);
		}
		chrome.menuBar.get().updateItems();
	}
}
