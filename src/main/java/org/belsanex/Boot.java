/*
 * Starts the program by building the bot window on the Swing event thread, then hands the built
 * window back to the caller.
 */
package org.belsanex;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import org.belsanex.gui.BotChrome;

public class Boot {
	public static void main(final String[] args) {
		openWindow();
	}

	public static BotChrome openWindow() {
		final AtomicReference<BotChrome> chrome = new AtomicReference<BotChrome>();
		final Runnable open = () -> chrome.set(new BotChrome());
		// invokeAndWait cannot be called from the event thread itself, so a caller already on that
		// thread builds the window directly.
		if (SwingUtilities.isEventDispatchThread()) {
			open.run();
		} else {
			try {
				SwingUtilities.invokeAndWait(open);
			} catch (final InterruptedException | InvocationTargetException e) {
				throw new IllegalStateException(e);
			}
		}
		return chrome.get();
	}
}
