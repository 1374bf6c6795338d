/*
 * Builds and owns the bot window: a frame with the bot's menu bar, the game applet inside it, the
 * bot with its client context, and a notice window below the frame. It pushes an event-queue gate
 * that decides which input events reach the game. When the window closes, it stops the script and
 * the game. The atomic references let other classes, threads and tests read these parts after
 * construction.
 */
package org.belsanex.gui;

import java.applet.Applet;
import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URI;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

import org.belsanex.Urls;
import org.belsanex.bot.AbstractBot;
import org.belsanex.bot.InputSimulator;
import org.belsanex.bot.rt4.Bot;

import game.Game;

public class BotChrome {
	private static final Logger LOGGER = Logger.getLogger(BotChrome.class.getName());
	public final AtomicReference<JFrame> frame = new AtomicReference<JFrame>();
	public final AtomicReference<AbstractBot> bot = new AtomicReference<AbstractBot>();
	public final AtomicReference<BotMenuBar> menuBar = new AtomicReference<BotMenuBar>();
	public final AtomicReference<NoticeWindow> notice = new AtomicReference<NoticeWindow>();
	public final AtomicReference<Applet> target = new AtomicReference<Applet>();

	public BotChrome() {
		final JFrame frame = new JFrame();
		this.frame.set(frame);
		menuBar.set(new BotMenuBar(this));
		frame.setMenuBar(menuBar.get());
		final Applet game = new Game();
		frame.add(game);
		target.set(game);
		bot.set(new Bot(this));
		final EventQueue queue = Toolkit.getDefaultToolkit().getSystemEventQueue();
		// push puts the gate in front of the current system queue, so every later event passes
		// through Gate.dispatchEvent. When a second window opens, its gate sits over this one and
		// keeps this one as below.
		queue.push(new Gate((InputSimulator) bot.get().ctx.input, queue));
		// Closing goes through close so the script and the game are stopped before the frame is
		// disposed.
		frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(final WindowEvent e) {
				close();
			}
		});
		frame.setSize(800, 600);
		frame.setLocationByPlatform(true);
		frame.setVisible(true);
		game.init();
		game.start();
		new DesktopHandler(this).run();
		new SystemPropertiesCleaner().run();
		menuBar.get().refresh();
		menuBar.get().updateItems();
		// The notice window stores itself in notice and shows itself from its constructor.
		new NoticeWindow(this, Urls.HOMEPAGE);
	}

	public void close() {
		bot.get().ctx.controller.stop();
		target.get().stop();
		frame.get().dispose();
	}

	public static void openURL(final String url) {
		try {
			// Any failure to browse, such as an unsupported desktop or a malformed URI, falls
			// through to the log line.
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				Desktop.getDesktop().browse(new URI(url));
				return;
			}
		} catch (final Exception ignored) {
		}
		// The tests match this exact message text.
		LOGGER.info("no browser to open " + url);
	}

	// holds the user's input to the game back while the Input menu blocks it; the bot's own events pass
	private static final class Gate extends EventQueue {
		private final InputSimulator input;
		private final EventQueue below;

		private Gate(final InputSimulator input, final EventQueue below) {
			this.input = input;
			this.below = below;
		}

		// keys reach the focus owner whatever window the system gives them to
		private boolean toGame(final AWTEvent e) {
			final Component game = input.getComponent();
			return e.getSource() == game || e instanceof KeyEvent && game != null && game.isFocusOwner();
		}

		@Override
		protected void dispatchEvent(final AWTEvent e) {
			// Only input events are screened; all other events go straight to the normal dispatch.
			if (e instanceof InputEvent) {
				// An input event aimed at another window goes to the gate below, when there is
				// one, so that window's own gate screens it. Otherwise it is dispatched normally.
				if (!toGame(e)) {
					if (below instanceof Gate) {
						((Gate) below).dispatchEvent(e);
						return;
					}
				} else if (!input.sentEvents.remove(e)) {
					// While blocking is on, user events are dropped, except key events when the
					// keyboard option is also set.
					if (input.blocking() && !(e instanceof KeyEvent && input.keyboard())) {
						return;
					}
					// User events that pass are shown to the simulator first; the tests show that
					// a user press moves the simulator's location.
					input.processEvent(e);
				}
			}
			super.dispatchEvent(e);
		}
	}
}
