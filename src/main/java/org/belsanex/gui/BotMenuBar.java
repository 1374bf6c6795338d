package org.belsanex.gui;

import java.awt.CheckboxMenuItem;
import java.awt.Font;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ItemEvent;
import java.io.File;
import java.net.MalformedURLException;
import java.util.Calendar;
import java.util.concurrent.ForkJoinPool;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.belsanex.Boot;
import org.belsanex.Configuration;
import org.belsanex.OperatingSystem;
import org.belsanex.Urls;
import org.belsanex.bot.AbstractBot;
import org.belsanex.bot.ScriptController;
import org.belsanex.bot.rt4.Bot;
import org.belsanex.misc.GoogleAnalytics;
import org.belsanex.misc.ScriptBundle;
import org.belsanex.script.AbstractScript;
import org.belsanex.script.BotMenuActionListener;
import org.belsanex.script.Script;
import org.belsanex.util.auX;

import z.LPT9;

public class BotMenuBar extends MenuBar {
	private final BotChrome chrome;
	private final Menu scriptMenu;
	public final MenuItem aboutItem;
	private final MenuItem pauseItem;
	private final MenuItem stopItem;
	private final MenuItem actionItem;
	private final MenuItem urlItem;
	private final CheckboxMenuItem allowInputItem;
	private final CheckboxMenuItem blockInputItem;
	private final CheckboxMenuItem keyboardItem;
	public final CheckboxMenuItem loggingItem;

	private static final long serialVersionUID = -4186554435386744949L;

	public BotMenuBar(final BotChrome chrome) {
		this.chrome = chrome;

		final Menu options = new Menu(LPT9.false__27(""));
		final Menu view = new Menu(auX.false_(""));
		final Menu input = new Menu(LPT9.false__27(""));
		final Menu help = new Menu(auX.false_(""));
		scriptMenu = new Menu(LPT9.false__27(""));

		MenuItem item;
		item = new MenuItem(auX.false_(""));
		options.add(item);
		item.addActionListener(e -> {
			final MenuItem source = (MenuItem) e.getSource();
			System.setProperty(auX.false_(""), source.getLabel().substring(LPT9.false__27("").length()).toLowerCase());
			Boot.openWindow();
		});

		item = new MenuItem(LPT9.false__27(""));
		options.add(item);
		item.addActionListener(options.getItem(0).getActionListeners()[0]);

		if (Configuration.OS != OperatingSystem.else_) {
			options.addSeparator();
			item = new MenuItem(auX.false_(""));
			options.add(item);
			item.addActionListener(e -> chrome.close());
		}

		aboutItem = new MenuItem(LPT9.false__27(""));
		view.add(aboutItem);
		aboutItem.addActionListener(e -> {
			final String name = LPT9.false__27("");
			final String msg = auX.false_(
					"");
			JOptionPane.showMessageDialog(chrome.frame.get(), msg, name, JOptionPane.PLAIN_MESSAGE);
		});

		pauseItem = new MenuItem(auX.false_(""));
		pauseItem.setEnabled(false);
		view.add(pauseItem);
		pauseItem.addActionListener(e -> pauseOrResume());

		stopItem = new MenuItem(LPT9.false__27(""));
		stopItem.setEnabled(false);
		view.add(stopItem);
		stopItem.addActionListener(e -> stop());

		view.addSeparator();

		actionItem = new MenuItem(auX.false_(""));
		actionItem.setEnabled(false);
		view.add(actionItem);
		actionItem.addActionListener(e -> {
			final ScriptController controller = chrome.bot.get() == null ? null : chrome.bot.get().ctx.controller;
			if (controller == null || !controller.valid()) {
				return;
			}
			final ScriptBundle bundle = controller.bundle.get();
			final Script script;
			if ((script = bundle.instance.get()) instanceof BotMenuActionListener) {
				try {
					((BotMenuActionListener) script).actionPerformed(e);
				} catch (final Throwable t) {
					t.printStackTrace();
				}
			}
		});

		urlItem = new MenuItem(LPT9.false__27(""));
		urlItem.setEnabled(false);
		view.add(urlItem);
		urlItem.addActionListener(e -> {
			final ScriptController controller = chrome.bot.get() == null ? null : chrome.bot.get().ctx.controller;
			if (controller == null || !controller.valid()) {
				return;
			}
			final String url;
			if ((url = controller.bundle.get().definition.website) != null && !url.isEmpty()) {
				BotChrome.openURL(url);
			}
		});

		view.addSeparator();

		loggingItem = new CheckboxMenuItem(auX.false_(""));
		view.add(loggingItem);
		loggingItem.addItemListener(e -> {
			final AbstractBot bot = chrome.bot.get();
			if (bot != null && bot.ctx != null) {
				bot.ctx.properties.put(auX.false_(""), e.getStateChange() == ItemEvent.SELECTED ? LPT9.false__27("") : auX.false_(""));
			}
		});

		allowInputItem = new CheckboxMenuItem(LPT9.false__27(""));
		input.add(allowInputItem);
		allowInputItem.setEnabled(false);
		allowInputItem.addItemListener(e -> setInputAllowed(e.getStateChange() == ItemEvent.SELECTED));
		blockInputItem = new CheckboxMenuItem(auX.false_(""));
		input.add(blockInputItem);
		blockInputItem.setEnabled(allowInputItem.isEnabled());
		blockInputItem.addItemListener(e -> setInputAllowed(e.getStateChange() != ItemEvent.SELECTED));
		input.addSeparator();
		keyboardItem = new CheckboxMenuItem(LPT9.false__27(""));
		input.add(keyboardItem);
		keyboardItem.setEnabled(allowInputItem.isEnabled());
		keyboardItem.addItemListener(e -> chrome.bot.get().ctx.input.keyboard(e.getStateChange() == ItemEvent.SELECTED));

		final File dp =
				new File(System.getProperty(auX.false_(""), ""));
		System.clearProperty(LPT9.false__27(""));

		final MenuItem homeItem;
		(homeItem = new MenuItem(auX.false_(""))).setEnabled(dp.isFile());
		homeItem.addActionListener(e -> {
			if (dp.isFile()) {
				try {
					BotChrome.openURL(dp.toURI().toURL().toString());
				} catch (final MalformedURLException ignored) {
				}
			}
		});
		help.add(homeItem);

		help.addSeparator();
		if (Configuration.OS != OperatingSystem.else_) {
			item = new MenuItem(LPT9.false__27(""));
			help.add(item);
			item.addActionListener(f -> showAbout());
		}

		item = new MenuItem(auX.false_(""));
		help.add(item);
		item.addActionListener(e -> {
			String url = Urls.SUPPORT;
			final AbstractBot bot;
			final ScriptController sc;
			final String defUrl;
			if ((bot = chrome.bot.get()) != null && (sc = bot.ctx.controller) != null && sc.bundle.get() != null
					&& (defUrl = sc.bundle.get().definition.website) != null && !defUrl.isEmpty()) {
				url = defUrl;
			}
			BotChrome.openURL(url);
		});

		item = new MenuItem(LPT9.false__27(""));
		help.add(item);
		item.addActionListener(e -> openHomepage());

		this.add(options);
		this.add(view);
		this.add(scriptMenu);
		this.add(input);
		this.add(help);
	}

	public void refresh() {
		final AbstractBot bot = chrome.bot.get();
		final boolean botThere = bot != null, client = botThere && bot.ctx.client() != null;
		if (botThere) {
			scriptMenu.removeAll();
			allowInputItem.setState(!bot.ctx.input.blocking());
			blockInputItem.setState(!allowInputItem.getState());
			keyboardItem.setState(bot.ctx.input.keyboard());

			final boolean oldSchool = bot instanceof Bot;
			if (client) {
				if (oldSchool) {
					new ScriptMenuItems(this.chrome, scriptMenu);
				} else {
					new OtherBotScriptMenuItems(this.chrome, scriptMenu);
				}
			}
		}

		if (aboutItem.isEnabled()) {
			aboutItem.setEnabled(false);
			aboutItem.getParent().remove(aboutItem);
		}
		pauseItem.setEnabled(botThere);
		allowInputItem.setEnabled(botThere);
		blockInputItem.setEnabled(allowInputItem.isEnabled());
		keyboardItem.setEnabled(allowInputItem.isEnabled());
	}

	public void showAbout() {
		final String year;
		final StringBuilder sb;
		sb = new StringBuilder();
		sb.append(auX.false_(""));
		sb.append(Integer.toString(7076));
		sb.append(LPT9.false__27(""));
		sb.append(year = Integer.toString(Calendar.getInstance().get(Calendar.YEAR)));
		sb.append(auX.false_(""));
		sb.append(year);
		sb.append(LPT9.false__27(""));
		final JLabel label = new JLabel(
				auX.false_("") +
				sb.toString().replace(LPT9.false__27(""), auX.false_("")) +
						LPT9.false__27(""));
		final Font f = label.getFont();
		label.setFont(new Font(f.getName(), f.getStyle(), f.getSize() - 2));

		JOptionPane.showMessageDialog(chrome.frame.get(),
				label,
				auX.false_(""), JOptionPane.PLAIN_MESSAGE);
		GoogleAnalytics.getInstance().pageview(LPT9.false__27(""), auX.false_(""));
	}

	private void openHomepage() {
		BotChrome.openURL(Urls.HOMEPAGE);
		GoogleAnalytics.getInstance().pageview(LPT9.false__27(""), auX.false_(""));
	}

	private void pauseOrResume() {
		ForkJoinPool.commonPool().execute(() -> {
			final AbstractBot bot = chrome.bot.get();
			final ScriptController controller = chrome.bot.get().ctx.controller;
			if (controller.valid()) {
				if (controller.isSuspended()) {
					controller.resume();
				} else {
					controller.suspend();
				}
			} else if (bot.ctx.client() != null) {
				SwingUtilities.invokeLater(() -> new ScriptSelector(chrome));
			}
		});
	}

	public void stop() {
		ForkJoinPool.commonPool().execute(() -> chrome.bot.get().ctx.controller.stop());
	}

	public void updateItems() {
		final ScriptController controller = chrome.bot.get() == null ? null : chrome.bot.get().ctx.controller;
		final boolean valid = controller != null && controller.valid() && !controller.isStopping();
		final boolean running = valid && !controller.isSuspended();
		pauseItem.setEnabled(chrome.bot.get() != null && chrome.bot.get().ctx.client() != null && !ScriptSelector.open.get());
		pauseItem.setLabel(running ? LPT9.false__27("") : valid ? auX.false_("") : LPT9.false__27(""));
		stopItem.setEnabled(valid);
		if (valid) {
			final AbstractScript script = controller.script();
			actionItem.setEnabled(script instanceof BotMenuActionListener);
			final String defUrl = controller.bundle.get().definition.website;
			urlItem.setEnabled(defUrl != null && !defUrl.isEmpty());
		} else {
			actionItem.setEnabled(false);
			urlItem.setEnabled(false);
		}
	}

	private void setInputAllowed(boolean allowed) {
		chrome.bot.get().ctx.input.blocking(!allowed);
	}
}
