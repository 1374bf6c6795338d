/*
 * Drives the input simulator against a real bot window and records what reaches the game component
 * through Ui.events. It checks the order of generated mouse and key events, click counting, and
 * focus changes. It also checks how the Input menu's blocking and keyboard items hold user events
 * back, and how redirect moves an event's point onto the game. The window and simulator are shared
 * by all tests, and each test starts its own event list.
 */
package org.belsanex.gui;

import static java.awt.event.MouseEvent.BUTTON1;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.awt.AWTEvent;
import java.awt.CheckboxMenuItem;
import java.awt.Component;
import java.awt.Menu;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.belsanex.Boot;
import org.belsanex.bot.InputSimulator;
import org.belsanex.script.Condition;
import org.junit.BeforeClass;
import org.junit.Test;

public class InputTest {
	private static BotChrome chrome;
	private static InputSimulator input;
	private static Component game;

	@BeforeClass
	public static void open() {
		chrome = Boot.openWindow();
		input = (InputSimulator) chrome.bot.get().ctx.input;
		game = input.getComponent();
	}

	/**
	 * Keeps the IDs of the recorded events of one type, in the order they arrived.
	 */
	private static List<Integer> ids(final List<AWTEvent> events, final Class<?> type) {
		return events.stream().filter(type::isInstance).map(AWTEvent::getID).collect(Collectors.toList());
	}

	private static void select(final CheckboxMenuItem item) {
		// Dispatching the ItemEvent on the event thread runs the item's listeners as a user's
		// selection would, without a real click.
		Ui.edt(() -> item.dispatchEvent(new ItemEvent(item, ItemEvent.ITEM_STATE_CHANGED, item, ItemEvent.SELECTED)));
	}

	private static void user(final AWTEvent e) {
		// Posting to the system queue sends the event through the window's gate as real user
		// input, unlike the simulator's own events.
		Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(e);
	}

	@Test
	public void mouseMovesClicksDragsScrollsAndLeaves() {
		final List<AWTEvent> events = Ui.events(game);
		// These two moves into the component are recorded as MOUSE_ENTERED and a single
		// MOUSE_MOVED.
		assertTrue(input.setLocation(new Point(10, 20)));
		assertTrue(input.setLocation(new Point(30, 40)));
		assertTrue(input.press(BUTTON1));
		assertTrue(input.release(BUTTON1));
		// A second press soon after the first counts as a double click, so its click count is 2.
		assertTrue(input.press(BUTTON1));
		assertTrue(input.release(BUTTON1));
		// The 600 ms wait makes the next press a fresh single click with count 1.
		Condition.sleep(600);
		assertTrue(input.press(BUTTON1));
		// Moving with the button held is recorded as MOUSE_DRAGGED, and no MOUSE_CLICKED follows
		// the release after the drag.
		assertTrue(input.setLocation(new Point(50, 60)));
		assertEquals(new Point(50, 60), input.getLocation());
		assertTrue(input.release(BUTTON1));
		assertTrue(input.scroll(true));
		// A point outside the component produces MOUSE_EXITED, and a press there fails.
		assertTrue(input.setLocation(new Point(-5, -5)));
		assertFalse(input.press(BUTTON1));
		// Events reach the list asynchronously, so the test waits for all thirteen before
		// comparing.
		Ui.waitFor(() -> ids(events, MouseEvent.class).size() == 13);
		assertEquals(Arrays.asList(MouseEvent.MOUSE_ENTERED, MouseEvent.MOUSE_MOVED, MouseEvent.MOUSE_PRESSED,
				MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED,
				MouseEvent.MOUSE_CLICKED, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_DRAGGED, MouseEvent.MOUSE_RELEASED,
				MouseEvent.MOUSE_WHEEL, MouseEvent.MOUSE_EXITED), ids(events, MouseEvent.class));
		final List<MouseEvent> presses = events.stream().filter(e -> e.getID() == MouseEvent.MOUSE_PRESSED)
				.map(MouseEvent.class::cast).collect(Collectors.toList());
		// The second press counts as a double click. The third, made after the pause, counts as
		// one and was made at (30, 40), before the drag.
		assertEquals(2, presses.get(1).getClickCount());
		assertEquals(1, presses.get(2).getClickCount());
		assertEquals(new Point(30, 40), presses.get(2).getPoint());
		// The press location and time stay those of the last press, while getLocation follows the
		// later moves.
		assertEquals(new Point(30, 40), input.getPressLocation());
		assertEquals(presses.get(2).getWhen(), input.getPressWhen());
		assertEquals(new Point(-5, -5), input.getLocation());
		assertEquals(game.getSize(), input.getComponentSize());
	}

	@Test
	public void keyboardTypesWithShiftAroundCapitalsAndMovesTheFocus() {
		final List<AWTEvent> events = Ui.events(game);
		// The capital H is wrapped in shift: shift press, H press, typed and release, then shift
		// release. Then i, space and 1 each give a press, a typed and a release, 14 key events in
		// all.
		assertTrue(input.send("Hi 1"));
		Ui.waitFor(() -> ids(events, KeyEvent.class).size() == 14);
		final List<KeyEvent> keys = events.stream().filter(KeyEvent.class::isInstance).map(KeyEvent.class::cast)
				.collect(Collectors.toList());
		assertEquals("Hi 1", keys.stream().filter(k -> k.getID() == KeyEvent.KEY_TYPED)
				.map(k -> String.valueOf(k.getKeyChar())).collect(Collectors.joining()));
		assertEquals(KeyEvent.VK_SHIFT, keys.get(0).getKeyCode());
		assertEquals(KeyEvent.KEY_PRESSED, keys.get(0).getID());
		assertEquals(KeyEvent.VK_SHIFT, keys.get(4).getKeyCode());
		assertEquals(KeyEvent.KEY_RELEASED, keys.get(4).getID());
		// A character the simulator cannot type makes send throw IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> input.send("\u00e9"));

		// Clearing the list drops the typing, so only the two focus events are counted.
		events.clear();
		input.defocus();
		input.focus();
		Ui.waitFor(() -> ids(events, FocusEvent.class).size() == 2);
		assertEquals(Arrays.asList(FocusEvent.FOCUS_LOST, FocusEvent.FOCUS_GAINED), ids(events, FocusEvent.class));
	}

	@Test
	public void inputMenuHoldsTheUsersInputBack() {
		// Menu 3 is the Input menu; items 0, 1 and 3 are allow, block and the keyboard option.
		final Menu menu = chrome.menuBar.get().getMenu(3);
		final CheckboxMenuItem allow = (CheckboxMenuItem) menu.getItem(0);
		final CheckboxMenuItem block = (CheckboxMenuItem) menu.getItem(1);
		final CheckboxMenuItem keyboard = (CheckboxMenuItem) menu.getItem(3);
		input.focus();
		// Selecting block sets the simulator's blocking flag and unchecks allow, so the two items
		// act as a radio pair.
		select(block);
		assertTrue(input.blocking());
		assertTrue(block.getState());
		assertFalse(allow.getState());

		final List<AWTEvent> events = Ui.events(game);
		// With blocking on, the gate drops these user events while the simulator's moves still
		// pass, so only ENTERED and EXITED arrive.
		user(new MouseEvent(game, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 5, 6, 1, false, BUTTON1));
		user(new KeyEvent(game, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, 'u'));
		input.setLocation(new Point(7, 8));
		input.setLocation(new Point(-1, -1));
		Ui.waitFor(() -> ids(events, MouseEvent.class).size() == 2);
		// Filtering by AWTEvent counts every recorded event, which shows the user's typed key was
		// dropped too.
		assertEquals(Arrays.asList(MouseEvent.MOUSE_ENTERED, MouseEvent.MOUSE_EXITED), ids(events, AWTEvent.class));

		// With keyboard on, the user's key passes again while mouse input stays blocked.
		select(keyboard);
		assertTrue(input.keyboard());
		assertTrue(keyboard.getState());
		user(new KeyEvent(game, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, 'u'));
		Ui.waitFor(() -> ids(events, KeyEvent.class).size() == 1);

		// Selecting allow clears blocking, so the user's press reaches the game and moves the
		// simulator's location to (9, 10).
		select(allow);
		assertFalse(input.blocking());
		assertTrue(allow.getState());
		assertFalse(block.getState());
		user(new MouseEvent(game, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 9, 10, 1, false, BUTTON1));
		Ui.waitFor(() -> ids(events, MouseEvent.class).size() == 3);
		assertEquals(new Point(9, 10), input.getLocation());
	}

	@Test
	public void redirectMovesAnEventOntoTheGame() {
		// Blocking is cleared in case an earlier test left it set.
		input.blocking(false);
		// Moving the game's parent to (5, 7) shifts the game relative to the frame; layout changes
		// run on the event thread.
		Ui.edt(() -> game.getParent().setLocation(5, 7));
		final List<AWTEvent> events = Ui.events(game);
		// The press at (25, 27) on the frame lands at (20, 20) on the game: 25 minus 5 and 27
		// minus 7.
		input.redirect(new MouseEvent(chrome.frame.get(), MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 25, 27,
				1, false, BUTTON1));
		Ui.waitFor(() -> events.size() == 1);
		assertEquals(new Point(20, 20), ((MouseEvent) events.get(0)).getPoint());
		// The parent goes back to (0, 0) so later tests see the usual layout.
		Ui.edt(() -> game.getParent().setLocation(0, 0));
	}
}
