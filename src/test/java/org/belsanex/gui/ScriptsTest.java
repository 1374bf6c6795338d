/*
 * Tests the View menu against a shared bot window. Each test runs the sample ClickAndType script
 * and counts the MOUSE_CLICKED events that reach the game. After each test, the running script is
 * stopped and the test waits until the controller is free, so the next test can start a script
 * anew.
 */
package org.belsanex.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.AWTEvent;
import java.awt.CheckboxMenuItem;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

import org.belsanex.Boot;
import org.belsanex.bot.ScriptController;
import org.belsanex.script.Condition;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import scripts.ClickAndType;

public class ScriptsTest {
	private static BotChrome chrome;
	private static ScriptController controller;
	private static Menu view;
	private static List<AWTEvent> events;

	@BeforeClass
	public static void open() {
		chrome = Boot.openWindow();
		controller = chrome.bot.get().ctx.controller;
		view = chrome.menuBar.get().getMenu(1);
		// The recorder lasts for the whole class, so tests compare click counts before and after
		// instead of absolute numbers.
		events = Ui.events(chrome.target.get().getComponent(0));
	}

	@After
	public void stop() {
		controller.stop();
		Ui.waitFor(() -> !controller.valid());
	}

	private static long clicks() {
		return events.stream().filter(e -> e.getID() == MouseEvent.MOUSE_CLICKED).count();
	}

	@Test
	public void playOpensTheSelectorAndTheChosenScriptPollsOnItsOwnThread() {
		// While no script runs, item 0 is Play and opens the selector.
		final MenuItem play = view.getItem(0);
		Ui.click(play);
		final JOptionPane selector = Ui.dialog();
		// While the dialog is open, the selector's open flag is set and Play is disabled.
		assertTrue(ScriptSelector.open.get());
		assertFalse(play.isEnabled());
		// Choosing the script by name and pressing OK must start it on its own thread.
		Ui.edt(() -> {
			selector.setInputValue("Click and type");
			selector.setValue(JOptionPane.OK_OPTION);
		});
		Ui.waitFor(() -> controller.script() instanceof ClickAndType);
		assertFalse(ScriptSelector.open.get());
		assertTrue(play.isEnabled());
		final long before = clicks();
		// Two more clicks show that the poll loop runs repeatedly.
		Ui.waitFor(() -> clicks() >= before + 2);
	}

	@Test
	public void pauseResumeAndStopTheRunningScript() {
		// With a script running, item 0 pauses and resumes, item 1 stops, item 3 is the script's
		// action and item 4 opens its website.
		final MenuItem pause = view.getItem(0), stop = view.getItem(1), action = view.getItem(3), website = view.getItem(4);
		Ui.startScript(chrome);
		assertEquals("https://example.com/click-and-type", controller.bundle.get().definition.website);
		assertTrue(stop.isEnabled() && action.isEnabled() && website.isEnabled());
		Ui.click(pause);
		Ui.waitFor(controller::isSuspended);
		// Each poll clicks about every half second, so 1.5 seconds with no new clicks shows the
		// script is suspended; the first sleep lets a poll in progress finish.
		Condition.sleep(1500);
		final long paused = clicks();
		Condition.sleep(1500);
		assertEquals(paused, clicks());
		Ui.click(pause);
		Ui.waitFor(() -> clicks() > paused);
		Ui.click(stop);
		Ui.waitFor(() -> !controller.valid());
		// After the stop, 1.5 seconds without clicks shows the script's thread has ended.
		final long stopped = clicks();
		Condition.sleep(1500);
		assertEquals(stopped, clicks());
		// With no script running, the stop, action and website items are disabled.
		assertFalse(stop.isEnabled() || action.isEnabled() || website.isEnabled());
	}

	@Test
	public void actionAndWebsiteItemsServeTheRunningScript() {
		Ui.startScript(chrome);
		// The action item makes ClickAndType type OK, so a typed K must appear; the script's own
		// typing gives only h, i and a space.
		Ui.click(view.getItem(3));
		Ui.waitFor(() -> events.stream().anyMatch(e -> e.getID() == KeyEvent.KEY_TYPED && ((KeyEvent) e).getKeyChar() == 'K'));
		Ui.click(view.getItem(4));
		// The website item opens the manifest's website, which shows up as a no-browser line.
		Ui.waitFor(() -> Ui.LOG.contains("no browser to open https://example.com/click-and-type"));
	}

	@Test
	public void loggingItemPutsItsPropertyWhenCheckedAndWhenCleared() {
		// Item 6 is the logging checkbox.
		final CheckboxMenuItem logging = (CheckboxMenuItem) view.getItem(6);
		final Map<String, String> properties = chrome.bot.get().ctx.properties;
		// Both selecting and clearing the item must put exactly one property into the emptied map.
		for (final int state : new int[] {ItemEvent.SELECTED, ItemEvent.DESELECTED}) {
			properties.clear();
			Ui.edt(() -> logging.dispatchEvent(new ItemEvent(logging, ItemEvent.ITEM_STATE_CHANGED, logging, state)));
			assertEquals(1, properties.size());
		}
	}
}
