/*
 * Builds synthetic mouse, focus and keyboard AWT events for the first child component of the bot's
 * target container and posts them on the system event queue. It keeps its own model of the
 * pointer: position, whether it is inside the component, which of buttons 1 to 3 are held, where
 * and when each press happened, and a running click count. Each mouse event takes its modifiers
 * and click count from that model, so calls should follow setLocation, then press, then release.
 * Typed text is split into characters and brace-delimited key names and turned into a queue of key
 * events before anything is posted. The events are then posted one at a time with randomized
 * pauses, and each posted InputEvent is also recorded in sentEvents.
 */
package org.belsanex.bot;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.belsanex.script.Condition;
import org.belsanex.script.Input;
import org.belsanex.script.Random;

import z.COM4;
import z.LPT4;

public class InputSimulator extends Input {
	private final AbstractBot bot;
	/**
	 * True while the tracked pointer lies within the component's bounds; press refuses to start a
	 * click outside unless a button is already held.
	 */
	private final AtomicBoolean inside;
	/**
	 * Indexed by the MouseEvent button number, so slot 0 is null and slots 1 to 3 match BUTTON1 to
	 * BUTTON3.
	 */
	private final AtomicBoolean[] buttonDown;
	private final AtomicInteger mouseX, mouseY;
	private final AtomicInteger pressX, pressY;
	private final AtomicInteger clickCount;
	private final AtomicLong pressTime;
	/**
	 * Longest gap in milliseconds between presses that still counts toward a multi-click.
	 */
	private final AtomicLong doubleClickDelay;
	/**
	 * Last press point per button, using the same indexing as buttonDown and starting at (-1, -1).
	 */
	private final Point[] pressPoints;
	/**
	 * Collects each InputEvent passed through post; focus events and redirected events are not
	 * added, and nothing in this class removes entries.
	 */
	public final Queue<AWTEvent> sentEvents;

	/**
	 * The reflective handles below are null when the lookup fails, and each use checks for null
	 * before touching them.
	 */
	private static final Method charToKeyCodeMethod;
	private static final Field whenField;
	private static final Field keyField;
	/**
	 * Maps a KeyEvent constant name, minus its leading prefix, to the constant's value; it is
	 * filled once in the static block and read by named keys in typed text.
	 */
	private static final Map<String, Integer> keyCodes = new HashMap<String, Integer>(256);

	static {
		Method charToKeyCodeMethod0;
		try {
			// The method takes one int and is later invoked with a null target; if it is absent,
			// keyCodeFor falls back to its own switch.
			charToKeyCodeMethod0 = KeyEvent.class.getDeclaredMethod(LPT4.false__2(""), int.class);
		} catch (final NoSuchMethodException e) {
			charToKeyCodeMethod0 = null;
		}
		charToKeyCodeMethod = charToKeyCodeMethod0;

		Field keyField0;
		try {
			keyField0 = KeyEvent.class.getDeclaredField(COM4.false__6(""));
		} catch (final NoSuchFieldException e) {
			keyField0 = null;
		}
		keyField = keyField0;

		Field whenField0;
		try {
			whenField0 = InputEvent.class.getDeclaredField(LPT4.false__2(""));
		} catch (final NoSuchFieldException e) {
			whenField0 = null;
		}
		whenField = whenField0;

		// Keeps only public static int fields whose names pass both prefix tests, and stores each
		// under its name cut by the length of the COM4 string.
		for (final Field f : KeyEvent.class.getFields()) {
			final int prefixLength = COM4.false__6("").length();
			if (!f.getName().startsWith(LPT4.false__2("")) || !Modifier.isPublic(f.getModifiers())
					|| !Modifier.isStatic(f.getModifiers()) || !f.getType().equals(Integer.TYPE))
				continue;
			if (!f.getName().startsWith(COM4.false__6("")))
				continue;
			String n;
			int i;
			try {
				n = f.getName().substring(prefixLength);
				// A null receiver works because only static fields reach this point; a field that
				// cannot be read is skipped.
				i = f.getInt(null);
			} catch (final IllegalAccessException ignored) {
				continue;
			}
			keyCodes.put(n, i);
		}
	}

	public InputSimulator(final AbstractBot bot) {
		this.bot = bot;
		this.inside = new AtomicBoolean(false);
		this.buttonDown = new AtomicBoolean[] {null, new AtomicBoolean(false), new AtomicBoolean(false), new AtomicBoolean(false)};
		this.mouseX = new AtomicInteger(0);
		this.mouseY = new AtomicInteger(0);
		this.pressX = new AtomicInteger(0);
		this.pressY = new AtomicInteger(0);
		// -1 means no press has happened yet, which getPressWhen reports as is.
		this.pressTime = new AtomicLong(-1);
		// A missing or non-Integer desktop property falls back to 500 ms.
		final Object o = Toolkit.getDefaultToolkit().getDesktopProperty(LPT4.false__2(""));
		this.doubleClickDelay = new AtomicLong(o instanceof Integer ? (Integer) o : 500);
		this.clickCount = new AtomicInteger(0);
		this.pressPoints = new Point[] {null, new Point(-1, -1), new Point(-1, -1), new Point(-1, -1)};
		this.sentEvents = new ConcurrentLinkedQueue<AWTEvent>();
		final Component component;
		final Point p;
		// The pointer is seeded from the real mouse only when the component exists, the mouse is
		// over it, and it is focused and showing; otherwise tracking starts at (0, 0), outside.
		if ((component = getComponent()) != null && (p = component.getMousePosition()) != null
				&& getComponent().isFocusOwner() && getComponent().isShowing()) {
			this.inside.set(true);
			this.mouseX.set(p.x);
			this.mouseY.set(p.y);
		}
	}

	/**
	 * Returns null when there is no chrome or the target container has no children, and each input
	 * method then does nothing and returns false.
	 */
	public Component getComponent() {
		if (bot.chrome == null) {
			return null;
		}
		final Component[] c = bot.chrome.target.get().getComponents();
		if (c.length == 0) {
			return null;
		}
		return c[0];
	}

	private void post(final AWTEvent event) {
		if (event instanceof InputEvent) {
			sentEvents.offer(event);
		}
		Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(event);
	}

	/**
	 * Forwards an outside event to the component and shifts mouse coordinates by the parent's
	 * location, e.g. parent at (10, 20) and event at (110, 70) gives (100, 50); it is not recorded
	 * in sentEvents.
	 */
	public void redirect(final AWTEvent event) {
		final Component component;
		if ((component = getComponent()) == null) {
			return;
		}
		if (event instanceof MouseEvent) {
			final Point p = component.getParent().getLocation();
			((MouseEvent) event).translatePoint(-p.x, -p.y);
		}
		event.setSource(component);
		Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(event);
	}

	/**
	 * Keeps the tracked position in step with mouse events seen elsewhere; other event types are
	 * ignored.
	 */
	public void processEvent(AWTEvent event) {
		if (event instanceof MouseEvent) {
			mouseX.set(((MouseEvent) event).getX());
			mouseY.set(((MouseEvent) event).getY());
		}
	}

	@Override
	public void blocking(final boolean flag) {
		super.blocking(flag);
		bot.chrome.menuBar.get().refresh();
	}

	@Override
	public void keyboard(final boolean flag) {
		super.keyboard(flag);
		bot.chrome.menuBar.get().refresh();
	}

	@Override
	public void focus() {
		final Component component;
		// Posts FOCUS_GAINED only when the component is not focused or not showing, then waits 200
		// ms so the focus change is handled before the input that follows.
		if ((component = getComponent()) != null && (!component.isFocusOwner() || !component.isShowing())) {
			post(new FocusEvent(component, FocusEvent.FOCUS_GAINED, false, null));
			Condition.sleep(200);
		}
	}

	@Override
	public void defocus() {
		final Component component;
		if ((component = getComponent()) != null && component.isFocusOwner() && component.isShowing()) {
			post(new FocusEvent(component, FocusEvent.FOCUS_LOST, false, null));
			Condition.sleep(200);
		}
	}

	@Override
	public Point getLocation() {
		return new Point(mouseX.get(), mouseY.get());
	}

	@Override
	public Point getPressLocation() {
		return new Point(pressX.get(), pressY.get());
	}

	@Override
	public long getPressWhen() {
		return pressTime.get();
	}

	@Override
	public boolean press(final int b) {
		final Component component;
		// The bounds check limits b to 1 through 3, because buttonDown has four slots.
		if ((component = getComponent()) == null || b < MouseEvent.BUTTON1 || b >= buttonDown.length) {
			return false;
		}
		// A press with the pointer outside and no button held only drops focus and reports
		// failure.
		if (!inside.get() && !anyButtonDown()) {
			defocus();
			return false;
		}
		if (inside.get() || anyButtonDown()) {
			// A second press of a held button is refused, so each press pairs with exactly one
			// release.
			if (buttonDown[b].get()) {
				return false;
			}
			// Modifiers are computed before the button is marked held; modifiers(b, true) still
			// adds b's down mask because b is named explicitly.
			final int mods = modifiers(b, true);
			final int x = mouseX.get();
			final int y = mouseY.get();
			final long t = System.currentTimeMillis();
			// With a 500 ms delay, presses at t=1000 and t=1300 give counts 1 and 2, and a later
			// one at t=1900 goes back to 1; setLocation also resets the count, so moving between
			// presses restarts it.
			if (clickCount.get() == 0) {
				clickCount.set(1);
			} else {
				if (t - pressTime.get() <= doubleClickDelay.get()) {
					clickCount.getAndIncrement();
				} else {
					clickCount.set(1);
				}
			}
			final MouseEvent e = new MouseEvent(component, MouseEvent.MOUSE_PRESSED, t, mods, x, y, clickCount.get(),
					false, b);
			buttonDown[b].set(true);
			pressPoints[b].move(x, y);
			pressX.set(x);
			pressY.set(y);
			pressTime.set(t);
			// Focus is requested before the press is posted, so the press reaches a focused
			// component.
			focus();
			post(e);
			return true;
		}
		return false;
	}

	@Override
	public boolean release(final int b) {
		final Component component;
		if ((component = getComponent()) == null || b < MouseEvent.BUTTON1 || b >= buttonDown.length) {
			return false;
		}
		if (!buttonDown[b].get()) {
			return false;
		}
		final int mods = modifiers(b, false);
		final int x = mouseX.get();
		final int y = mouseY.get();
		final long t = System.currentTimeMillis();
		// If the button was held longer than the double-click delay, the release and any click
		// carry a count of 0.
		if (t - pressTime.get() > doubleClickDelay.get()) {
			clickCount.set(0);
		}
		final MouseEvent e = new MouseEvent(component, MouseEvent.MOUSE_RELEASED, t, mods, x, y, clickCount.get(),
				false, b);
		buttonDown[b].set(false);
		post(e);
		final Point p;
		// MOUSE_CLICKED follows only when the release happens at that button's press point; any
		// drag in between moves the tracked position and suppresses the click.
		if ((p = pressPoints[b].getLocation()).x == x && p.y == y) {
			post(new MouseEvent(component, MouseEvent.MOUSE_CLICKED, t, mods, x, y, clickCount.get(), false, b));
		}
		return true;
	}

	@Override
	public boolean setLocation(final Point p) {
		final Component component;
		if ((component = getComponent()) == null) {
			return false;
		}
		final int x = p.x;
		final int y = p.y;
		// Bounds are half-open: with width 765, x=764 is inside and x=765 is outside.
		final boolean inside = x >= 0 && y >= 0 && x < component.getWidth() && y < component.getHeight();
		final int mods = currentModifiers();
		clickCount.set(0);
		if (inside) {
			// Inside to inside: with no button held only MOUSE_MOVED is posted; with a button held
			// only dispatchDrag posts and updates the position.
			if (this.inside.get()) {
				if (!anyButtonDown()) {
					final MouseEvent e = new MouseEvent(component, MouseEvent.MOUSE_MOVED, System.currentTimeMillis(),
							mods, x, y, clickCount.get(), false);
					mouseX.set(x);
					mouseY.set(y);
					post(e);
				}
				dispatchDrag(x, y);
			} else {
				final MouseEvent enter = new MouseEvent(component, MouseEvent.MOUSE_ENTERED, System.currentTimeMillis(), mods,
						x, y, clickCount.get(), false);
				this.inside.set(true);
				mouseX.set(x);
				mouseY.set(y);
				post(enter);
				dispatchDrag(x, y);
			}
		} else {
			// Leaving posts MOUSE_EXITED carrying the outside coordinates and then a drag if a
			// button is held.
			if (this.inside.get()) {
				final MouseEvent exit = new MouseEvent(component, MouseEvent.MOUSE_EXITED, System.currentTimeMillis(),
						mods, x, y, clickCount.get(), false);
				this.inside.set(false);
				mouseX.set(x);
				mouseY.set(y);
				post(exit);
				dispatchDrag(x, y);
			} else {
				// Outside to outside changes the tracked position only through a drag, so a plain
				// move there leaves it unchanged.
				dispatchDrag(x, y);
			}
		}
		return true;
	}

	@Override
	public boolean scroll(final boolean dir) {
		final Component component;
		if ((component = getComponent()) == null) {
			return false;
		}
		// One unit-scroll step at the tracked position with no modifiers; rotation is +1 when dir
		// is true and -1 otherwise.
		final MouseWheelEvent e = new MouseWheelEvent(component, MouseWheelEvent.MOUSE_WHEEL, System.currentTimeMillis(), 0,
				mouseX.get(), mouseY.get(), 0, false, 0, 1, dir ? 1 : -1);
		post(e);
		return true;
	}

	private int currentModifiers() {
		return modifiers(0, false);
	}

	/**
	 * Adds each button that is held or named: the named button being released gets its older
	 * BUTTON mask, any other gets its DOWN mask, and buttons 2 and 3 also add ALT_MASK and
	 * META_MASK. Releasing button 1 while 3 is held gives BUTTON1_MASK | BUTTON3_DOWN_MASK |
	 * META_MASK; currentModifiers passes 0, so only held buttons count.
	 */
	private int modifiers(final int button, final boolean down) {
		final int[] buttons = {MouseEvent.BUTTON1, MouseEvent.BUTTON2, MouseEvent.BUTTON3};
		final int[] keyDownMasks = {InputEvent.BUTTON1_DOWN_MASK, InputEvent.BUTTON2_DOWN_MASK, InputEvent.BUTTON3_DOWN_MASK};
		final int[] keyMasks = {InputEvent.BUTTON1_MASK, InputEvent.BUTTON2_MASK, InputEvent.BUTTON3_MASK};
		final int[] alsoMasks = {0, InputEvent.ALT_MASK, InputEvent.META_MASK};
		int modifiers = 0;
		for (int index = 0; index != buttons.length; index++) {
			if (!buttonDown[buttons[index]].get() && button != buttons[index]) {
				continue;
			}
			modifiers |= (button == buttons[index] && !down) ? keyMasks[index] : keyDownMasks[index];
			modifiers |= alsoMasks[index];
		}
		return modifiers;
	}

	private boolean anyButtonDown() {
		for (final int button : new int[] {MouseEvent.BUTTON1, MouseEvent.BUTTON2, MouseEvent.BUTTON3}) {
			if (buttonDown[button].get()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Does nothing unless a button is held; the drag may carry coordinates outside the component.
	 */
	private void dispatchDrag(final int x, final int y) {
		final Component component;
		if ((component = getComponent()) == null || !anyButtonDown()) {
			return;
		}
		clickCount.set(0);
		final int mods = currentModifiers();
		final MouseEvent e = new MouseEvent(component, MouseEvent.MOUSE_DRAGGED, System.currentTimeMillis(), mods, x, y,
				clickCount.get(), false);
		mouseX.set(x);
		mouseY.set(y);
		post(e);
	}

	private static int keyCodeFor(final char c) {
		// Uppercase letters and digits are returned unchanged because VK_A to VK_Z and VK_0 to
		// VK_9 equal their ASCII codes, and 'q' becomes 'Q'.
		if (c >= 'A' && c <= 'Z' || c >= '0' && c <= '9' || COM4.false__6("").indexOf(c) != -1) {
			return c;
		}
		if (c >= 'a' && c <= 'z') {
			return Character.toUpperCase(c);
		}
		// When the reflective method exists it decides every remaining character, and a failed
		// call gives 0 without reaching the switch.
		if (charToKeyCodeMethod != null) {
			try {
				return (int) charToKeyCodeMethod.invoke(null, (int) c);
			} catch (final InvocationTargetException ignored) {
			} catch (final IllegalAccessException ignored) {
			}
			return 0;
		}
		switch (c) {
			case ' ':
				return KeyEvent.VK_SPACE;
			case '!':
				return KeyEvent.VK_EXCLAMATION_MARK;
			case '"':
				return KeyEvent.VK_QUOTEDBL;
			case '$':
				return KeyEvent.VK_DOLLAR;
			case '\'':
				return KeyEvent.VK_QUOTE;
			case '(':
				return KeyEvent.VK_LEFT_PARENTHESIS;
			case ')':
				return KeyEvent.VK_RIGHT_PARENTHESIS;
			case '*':
				return KeyEvent.VK_ASTERISK;
			case '+':
				return KeyEvent.VK_PLUS;
			case '-':
				return KeyEvent.VK_MINUS;
			case '.':
				return KeyEvent.VK_PERIOD;
			case '/':
				return KeyEvent.VK_SLASH;
			case ':':
				return KeyEvent.VK_COLON;
			case ';':
				return KeyEvent.VK_SEMICOLON;
			case '<':
				return KeyEvent.VK_LESS;
			case '=':
				return KeyEvent.VK_EQUALS;
			case '>':
				return KeyEvent.VK_GREATER;
			case '@':
				return KeyEvent.VK_AT;
			case '\\':
				return KeyEvent.VK_BACK_SLASH;
			case '_':
				return KeyEvent.VK_UNDERSCORE;
			case '`':
				return KeyEvent.VK_BACK_QUOTE;
			case '{':
				return KeyEvent.VK_BRACELEFT;
			case '}':
				return KeyEvent.VK_BRACERIGHT;
		}
		// VK_UNDEFINED is 0, which callers treat as an unsupported character.
		return KeyEvent.VK_UNDEFINED;
	}

	@Override
	public boolean send(final String s) {
		return typeAll(toKeyEvents(s));
	}

	private boolean typeAll(final Queue<KeyEvent> keys) {
		while (!keys.isEmpty()) {
			typeOne(keys.poll());
			final KeyEvent next;
			// The pause is skipped only when the next event is KEY_TYPED, so press and typed go
			// out together and the pause falls before each release and the next press.
			if ((next = keys.peek()) != null && next.getID() != KeyEvent.KEY_TYPED) {
				Condition.sleep((int) (Random.getDelay() * (1 + Random.nextDouble() / 2)));
			}
		}
		return true;
	}

	private void typeOne(final KeyEvent event) {
		// Events are built before any are posted, so each one is restamped with the current time
		// just before posting.
		focus();
		post(withTime(event));
	}

	// characters between braces are collected into one named key
	private Queue<KeyEvent> toKeyEvents(final String raw) {
		final Queue<String> keys = new LinkedList<String>();
		boolean bind = false;
		StringBuilder key = new StringBuilder();
		// "a{ENTER}b" yields "a", "ENTER", "b"; braces are never typed, empty braces add nothing,
		// and text after an unclosed '{' is dropped.
		for (int i = 0; i < raw.length(); i++) {
			final char c = raw.charAt(i);
			switch (c) {
				case '{':
					bind = true;
					break;
				case '}':
					bind = false;
					if (key.length() != 0) {
						keys.add(key.toString());
						key = new StringBuilder();
					}
					break;
				default:
					if (bind) {
						key.append(c);
					} else {
						keys.add(String.valueOf(c));
					}
			}
		}
		return toKeyEventsFrom(keys);
	}

	private Queue<KeyEvent> toKeyEventsFrom(final Queue<String> keys) {
		final Component component = getComponent();
		final Queue<KeyEvent> events = new LinkedList<KeyEvent>();
		while (!keys.isEmpty()) {
			String key = keys.poll();
			if (key.length() == 1) {
				char c = key.charAt(0);
				// Carriage returns are skipped.
				if (c == '\r') {
					continue;
				}
				int ct = keyCodeFor(c);
				// An unsupported character throws before anything has been posted, because the
				// whole queue is built first.
				if (ct == 0) {
					throw new IllegalArgumentException(LPT4.false__2("") + c + COM4.false__6(""));
				}
				// A run of uppercase letters shares one Shift press and release: "AB" gives Shift
				// down, A press/typed/release, B press/typed/release, Shift up, with press and
				// release carrying the lowercase char.
				if (Character.isUpperCase(c)) {
					events.add(newKeyEvent(component, KeyEvent.KEY_PRESSED, KeyEvent.VK_SHIFT, (char) KeyEvent.CHAR_UNDEFINED));
					addKeyPress(events, component, ct, c, String.valueOf(c).toLowerCase().charAt(0));
					while (!keys.isEmpty() && (key = keys.peek()).length() == 1 && Character.isUpperCase(c = key.charAt(0))
							&& (ct = keyCodeFor(c)) != 0) {
						keys.poll();
						addKeyPress(events, component, ct, c, String.valueOf(c).toLowerCase().charAt(0));
					}
					events.add(newKeyEvent(component, KeyEvent.KEY_RELEASED, KeyEvent.VK_SHIFT, (char) KeyEvent.CHAR_UNDEFINED));
				} else {
					addKeyPress(events, component, ct, c, c);
				}
				continue;
			}
			// A leading prefix is removed, then the text is split once into the key name and an
			// optional action word.
			if (key.startsWith(LPT4.false__2(""))) {
				key = key.substring(COM4.false__6("").length());
			}
			final String[] code = key.split(LPT4.false__2(""), 2);
			final int keyCode = keyCodes.getOrDefault(code[0], 0);
			if (keyCode == 0) {
				throw new IllegalArgumentException(COM4.false__6(""));
			}
			// e[0] queues a press and e[1] a release; with no action both are queued, a word from
			// the first set gives press only, one from the second set gives release only, and any
			// other word queues nothing.
			final boolean[] e = {false, false};
			if (code.length > 1 && code[1] != null && !code[1].isEmpty()) {
				final String k = code[1].trim().toLowerCase();
				if (k.equals(LPT4.false__2("")) || k.equals(COM4.false__6(""))
						|| k.equals(LPT4.false__2(""))) {
					e[0] = true;
				} else if (k.equals(COM4.false__6("")) || k.equals(LPT4.false__2(""))
						|| k.equals(COM4.false__6(""))) {
					e[1] = true;
				}
			} else {
				e[0] = true;
				e[1] = true;
			}
			if (e[0]) {
				events.add(newKeyEvent(component, KeyEvent.KEY_PRESSED, keyCode, (char) KeyEvent.CHAR_UNDEFINED));
			}
			if (e[1]) {
				events.add(newKeyEvent(component, KeyEvent.KEY_RELEASED, keyCode, (char) KeyEvent.CHAR_UNDEFINED));
			}
		}
		return events;
	}

	/**
	 * Only the typed event carries the original character, with VK_UNDEFINED as its code; press
	 * and release carry the lowercase form.
	 */
	private static void addKeyPress(final Collection<KeyEvent> events, final Component component, final int keyCode,
			final char c, final char lowerCase) {
		events.add(newKeyEvent(component, KeyEvent.KEY_PRESSED, keyCode, lowerCase));
		events.add(newKeyEvent(component, KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, c));
		events.add(newKeyEvent(component, KeyEvent.KEY_RELEASED, keyCode, lowerCase));
	}

	private static KeyEvent newKeyEvent(final Component component, final int id, final int vKey, final char c) {
		// The variable holds the key location, not modifiers: Shift, Control and Alt (VK_SHIFT to
		// VK_ALT) are left-located, typed events unknown, and other keys standard, while event
		// modifiers stay 0.
		int modifiers = KeyEvent.KEY_LOCATION_STANDARD;
		if (vKey >= KeyEvent.VK_SHIFT && vKey <= KeyEvent.VK_ALT) {
			modifiers = KeyEvent.KEY_LOCATION_LEFT;
		}
		if (id == KeyEvent.KEY_TYPED) {
			modifiers = KeyEvent.KEY_LOCATION_UNKNOWN;
		}
		final KeyEvent e = new KeyEvent(component, id, System.currentTimeMillis(), 0, vKey, c, modifiers);
		final long ecode;
		// When the reflective field exists and the character maps to a nonzero code, that code is
		// written into the event, and the field's accessible flag is restored afterward.
		if (keyField != null && (ecode = keyCodeFor(c)) != 0L) {
			try {
				boolean accessible = keyField.isAccessible();
				keyField.setAccessible(true);
				keyField.setLong(e, ecode);
				keyField.setAccessible(accessible);
			} catch (final IllegalAccessException ignored) {
			}
		}
		return e;
	}

	private static KeyEvent withTime(final KeyEvent e) {
		// Without the field, the event keeps the time it was created with.
		if (whenField != null) {
			try {
				boolean access = whenField.isAccessible();
				whenField.setAccessible(true);
				whenField.setLong(e, System.currentTimeMillis());
				whenField.setAccessible(access);
			} catch (final IllegalAccessException ignored) {
			}
		}
		return e;
	}

	@Override
	public Dimension getComponentSize() {
		final Component c;
		if ((c = this.getComponent()) == null) {
			// Reports 0 by 0 when there is no component.
			return new Dimension(0, 0);
		}
		return c.getSize();
	}
}
