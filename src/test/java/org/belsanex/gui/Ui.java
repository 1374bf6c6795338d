/*
 * Loading the class copies root-logger messages into LOG and moves the real pointer once. waitFor
 * polls a condition for up to ten seconds and drains the event queue through edt between polls.
 * click posts the menu action without waiting, so startScript and dialog follow it with waitFor.
 */
package org.belsanex.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.belsanex.script.Condition;

import scripts.ClickAndType;

/** What the GUI tests share: the log, the event thread, menu clicks, dialogs and the events a component gets. */
final class Ui {
	/**
	 * The list is thread-safe because the handler may add from any thread while tests read it. It
	 * holds the raw getMessage text, so message parameters stay unformatted.
	 */
	static final List<String> LOG = new CopyOnWriteArrayList<String>();

	static {
		Logger.getLogger("").addHandler(new Handler() {
			@Override
			public void publish(final LogRecord record) {
				LOG.add(record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		try {
			// the real pointer stays off the windows, so only the tests' events reach the game
			new Robot().mouseMove(1200, 1000);
		} catch (final Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static void edt(final Runnable r) {
		try {
			// This blocks until r has run. Called from the event thread itself it throws, and an
			// exception thrown by r arrives wrapped.
			SwingUtilities.invokeAndWait(r);
		} catch (final Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static void waitFor(final BooleanSupplier condition) {
		final long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			Condition.sleep(20);
			// The empty task returns only after the events queued before it are handled, so the
			// next check sees their effects.
			edt(() -> {
			});
		}
		assertTrue(condition.getAsBoolean());
	}

	static void click(final MenuItem item) {
		SwingUtilities.invokeLater(() -> item.dispatchEvent(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, "")));
	}

	// starts the example script from the Scripts menu, as a user does
	static void startScript(final BotChrome chrome) {
		final Menu scripts = chrome.menuBar.get().getMenu(2);
		assertEquals("Click and type", scripts.getItem(0).getLabel());
		click(scripts.getItem(0));
		waitFor(() -> chrome.bot.get().ctx.controller.script() instanceof ClickAndType);
	}

	static JOptionPane dialog() {
		// The array lets the lambda set the result. If several dialogs are showing, the last one
		// found wins.
		final JDialog[] found = new JDialog[1];
		waitFor(() -> {
			for (final Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					found[0] = (JDialog) w;
				}
			}
			return found[0] != null;
		});
		return (JOptionPane) found[0].getContentPane().getComponent(0);
	}

	// every event the component is sent from now on
	static List<AWTEvent> events(final Component c) {
		final List<AWTEvent> events = new CopyOnWriteArrayList<AWTEvent>();
		// The listener is never removed. Because the source is compared with ==, events aimed at
		// children of c are left out.
		Toolkit.getDefaultToolkit().addAWTEventListener(e -> {
			if (e.getSource() == c) {
				events.add(e);
			}
		}, AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK | AWTEvent.MOUSE_WHEEL_EVENT_MASK
				| AWTEvent.KEY_EVENT_MASK | AWTEvent.FOCUS_EVENT_MASK);
		return events;
	}
}
