package org.belsanex.gui;

import java.awt.Image;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.belsanex.Configuration;
import org.belsanex.OperatingSystem;
import org.belsanex.bot.ScriptController;

import z.Com7;
import z.D;

class DesktopHandler implements Runnable, InvocationHandler {
	private final BotChrome chrome;

	public DesktopHandler(final BotChrome chrome) {
		this.chrome = chrome;
	}

	public void run() {
		if (Configuration.OS != OperatingSystem.else_) {
			return;
		}

		try {
			final Class<?> clazz = Class.forName(D.false__8(""));
			final Object o = clazz.getMethod(Com7.false__2("")).invoke(null);
			final String actions[] = new String[]{D.false__8(""), Com7.false__2(""), D.false__8("")};

			for (final String action : actions) {
				final String sub = action + Com7.false__2("");
				final Class<?> ai = Class.forName(D.false__8("") + sub);
				final Method m = clazz.getMethod(Com7.false__2("") + sub, ai);
				m.invoke(o, Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{ai}, this));
			}

			clazz.getMethod(D.false__8(""), Image.class).invoke(o, chrome.frame.get().getIconImage());
		} catch (final Exception ignored) {
		}
	}

	public Object invoke(final Object object, final Method method, final Object[] args) {
		final String methodName = method.getName();
		SwingUtilities.invokeLater(() -> {
			if (methodName.equals(Com7.false__2(""))) {
				if (chrome.menuBar.get() != null) {
					chrome.menuBar.get().showAbout();
				}
			} else if (methodName.startsWith(D.false__8(""))) {
				chrome.frame.get().dispatchEvent(new WindowEvent(chrome.frame.get(), WindowEvent.WINDOW_CLOSING));
			} else if (methodName.equals(Com7.false__2("")) && chrome.menuBar.get() != null) {
				if (ScriptSelector.open.get() || ScriptSelector.starting.get() || chrome.bot.get() == null || chrome.bot.get().ctx.client() == null) {
					return;
				}
				boolean quit = true;
				final ScriptController sc = chrome.bot.get().ctx.controller;
				if (sc.valid() && !sc.isStopping()) {
					quit = JOptionPane.showConfirmDialog(chrome.frame.get(),
							D.false__8(""),
							Com7.false__2(""),
							JOptionPane.YES_NO_OPTION,
							JOptionPane.PLAIN_MESSAGE) == JOptionPane.YES_OPTION;
					if (quit) {
						chrome.menuBar.get().stop();
					}
				}
				if (quit) {
					new ScriptSelector(chrome);
				}
			}
		});

		return null;
	}
}
