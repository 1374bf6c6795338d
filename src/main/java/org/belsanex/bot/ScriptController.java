/*
 * Runs at most one script at a time on a daemon thread and lets the menus suspend, resume and stop
 * it. The bundle reference marks a script as running from start until its thread ends. The
 * thread's loop reads the two flags between polls. Every change of state refreshes the menu bar so
 * its items match.
 */
package org.belsanex.bot;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.belsanex.misc.ScriptBundle;
import org.belsanex.script.AbstractScript;
import org.belsanex.script.Condition;

public class ScriptController {
	private final AbstractBot bot;
	public final AtomicReference<ScriptBundle> bundle = new AtomicReference<ScriptBundle>();
	private final AtomicBoolean suspended = new AtomicBoolean(false);
	private final AtomicBoolean stopping = new AtomicBoolean(false);

	public ScriptController(final AbstractBot bot) {
		this.bot = bot;
	}

	public boolean valid() {
		return bundle.get() != null;
	}

	public boolean isSuspended() {
		return suspended.get();
	}

	public boolean isStopping() {
		return stopping.get();
	}

	public AbstractScript script() {
		final ScriptBundle b = bundle.get();
		return b == null ? null : (AbstractScript) b.instance.get();
	}

	// starts the script on a thread of its own, unless one runs already
	public void start(final ScriptBundle b) {
		// compareAndSet turns a second start into a no-op while a script runs, even when two
		// threads call start at once.
		if (!bundle.compareAndSet(null, b)) {
			return;
		}
		suspended.set(false);
		final Thread thread = new Thread(() -> {
			try {
				// The class needs an accessible no-argument constructor. Any failure here or in
				// poll is printed and ends the run the same way a stop does.
				final AbstractScript script = (AbstractScript) b.clazz.getDeclaredConstructor().newInstance();
				script.ctx = bot.ctx;
				b.instance.set(script);
				updateItems();
				// Stop is seen only between polls, so a long poll delays it. A suspended script
				// wakes every 50 ms to check the flags again.
				while (!stopping.get()) {
					if (suspended.get()) {
						Condition.sleep(50);
					} else {
						script.poll();
					}
				}
			} catch (final Throwable t) {
				t.printStackTrace();
			}
			// These resets run after both a normal end and a failure. Clearing stopping lets the
			// next started script's loop run.
			b.instance.set(null);
			bundle.set(null);
			stopping.set(false);
			updateItems();
		}, b.definition.name);
		thread.setDaemon(true);
		thread.start();
	}

	public void suspend() {
		suspended.set(true);
		updateItems();
	}

	public void resume() {
		suspended.set(false);
		updateItems();
	}

	public void stop() {
		// Stop does nothing while no script runs, so stopping is never left set for a later start.
		if (valid()) {
			stopping.set(true);
			updateItems();
		}
	}

	private void updateItems() {
		bot.chrome.menuBar.get().updateItems();
	}
}
