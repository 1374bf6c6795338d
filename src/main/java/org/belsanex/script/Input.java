/*
 * Base for scripted mouse and keyboard input. It keeps two flags that the window's event gate
 * reads: blocking holds the user's input back from the game, and keyboard still lets the user's
 * keys through while blocking is on. Subclasses supply the moves, clicks, scrolls, typing and
 * focus changes.
 */
package org.belsanex.script;

import java.awt.Dimension;
import java.awt.Point;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class Input {
	private final AtomicBoolean blocking = new AtomicBoolean(false);
	private final AtomicBoolean keyboard = new AtomicBoolean(false);

	public void blocking(final boolean flag) {
		blocking.set(flag);
	}

	public boolean blocking() {
		return blocking.get();
	}

	public void keyboard(final boolean flag) {
		keyboard.set(flag);
	}

	public boolean keyboard() {
		return keyboard.get();
	}

	public abstract void focus();

	public abstract void defocus();

	public abstract Point getLocation();

	public abstract Point getPressLocation();

	public abstract long getPressWhen();

	public abstract boolean press(int button);

	public abstract boolean release(int button);

	public abstract boolean setLocation(Point p);

	public abstract boolean scroll(boolean down);

	public abstract boolean send(String s);

	public abstract Dimension getComponentSize();
}
