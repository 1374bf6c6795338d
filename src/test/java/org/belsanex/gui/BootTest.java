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
		assertTrue(chrome.else_.get().isShowing());
		assertSame(chrome.char_.get(), chrome.else_.get().getMenuBar());
		assertEquals(5, chrome.char_.get().getMenuCount());
		assertTrue(chrome.target.get() instanceof Game);
		assertTrue(chrome.if_.get() instanceof Bot);
		assertSame(chrome.target.get().getComponent(0), ((InputSimulator) chrome.if_.get().ctx.input).getComponent());
		assertSame(chrome.target.get(), chrome.if_.get().ctx.client());
		assertTrue(chrome.final_.get().isShowing());
	}

	@Test
	public void anAccountWithoutItsSeparatorIsSkippedAndThePropertiesAreStillCleared() {
		System.setProperty(xA.false__3(""), "user");
		new SystemPropertiesCleaner().run();
		assertNull(System.getProperty(xA.false__3("")));
	}
}
