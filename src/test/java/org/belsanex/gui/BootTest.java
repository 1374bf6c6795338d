/*
 * Opens a real bot window and checks how its parts are wired. It also checks that the system
 * properties cleaner removes a property set before it runs.
 */
package org.belsanex.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.belsanex.Boot;
import org.belsanex.bot.InputSimulator;
import org.belsanex.bot.rt4.Bot;
import org.junit.Test;

import game.Game;
import z.xA;

public class BootTest {
	@Test
	public void startOpensTheBotWindowOverTheGame() {
		final BotChrome chrome = Boot.openWindow();
		assertTrue(chrome.frame.get().isShowing());
		assertSame(chrome.menuBar.get(), chrome.frame.get().getMenuBar());
		assertEquals(5, chrome.menuBar.get().getMenuCount());
		assertTrue(chrome.target.get() instanceof Game);
		assertTrue(chrome.bot.get() instanceof Bot);
		// The simulator drives the applet's first child, and client returns the applet once that
		// child exists.
		assertSame(chrome.target.get().getComponent(0), ((InputSimulator) chrome.bot.get().ctx.input).getComponent());
		assertSame(chrome.target.get(), chrome.bot.get().ctx.client());
		assertTrue(chrome.notice.get().isShowing());
	}

	@Test
	public void anAccountWithoutItsSeparatorIsSkippedAndThePropertiesAreStillCleared() {
		// Even for this plain value, the cleaner must remove the property.
		System.setProperty(xA.false__3(""), "user");
		new SystemPropertiesCleaner().run();
		assertNull(System.getProperty(xA.false__3("")));
	}
}
