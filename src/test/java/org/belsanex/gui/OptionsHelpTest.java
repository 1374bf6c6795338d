/*
 * Tests the Options and Help menus of real bot windows. The tests expect no browser, so every
 * opened address shows up in Ui.LOG as a no-browser line. That lets them check which address each
 * item opens and whether a page view was recorded. Exiting is tried on a second window so the
 * shared one stays open.
 */
package org.belsanex.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

import org.belsanex.Boot;
import org.belsanex.Configuration;
import org.belsanex.OperatingSystem;
import org.belsanex.Urls;
import org.belsanex.bot.ScriptController;
import org.junit.BeforeClass;
import org.junit.Test;

import z.LPT9;

public class OptionsHelpTest {
	private static final String NO_BROWSER = "no browser to open ";
	private static File file;
	private static BotChrome chrome;
	private static Menu help;

	// the hidden property names a help file; another under the hidden prefix is for the cleaner
	@BeforeClass
	public static void open() throws Exception {
		// A temporary file serves as the help page and is deleted when the JVM exits.
		file = File.createTempFile("help", ".html");
		file.deleteOnExit();
		System.setProperty(LPT9.false__27(""), file.getPath());
		System.setProperty(LPT9.false__27("") + "account", "x");
		chrome = Boot.openWindow();
		// Menu 4 is the Help menu.
		help = chrome.menuBar.get().getMenu(4);
	}

	private static List<Frame> windows() {
		// Only displayable frames carrying a BotMenuBar count as bot windows, so disposed ones
		// drop out.
		return Arrays.stream(Frame.getFrames()).filter(f -> f.isDisplayable() && f.getMenuBar() instanceof BotMenuBar)
				.collect(Collectors.toList());
	}

	@Test
	public void optionsOpenAnotherWindowAndExitStopsTheScriptAndCloses() {
		final BotChrome other = Boot.openWindow();
		final Menu options = other.menuBar.get().getMenu(0);
		assertEquals(OperatingSystem.OTHER, Configuration.OS);
		assertEquals(4, options.getItemCount());
		final List<Frame> before = windows();
		// Items 0 and 1 each open one more bot window. The count is taken before each click so the
		// wait sees exactly one new window.
		for (final int i : new int[] {0, 1}) {
			final int count = windows().size();
			Ui.click(options.getItem(i));
			Ui.waitFor(() -> windows().size() == count + 1);
		}
		// The new windows are closed through WINDOW_CLOSING, as the close button would do, so they
		// go through close and are disposed.
		for (final Frame f : windows()) {
			if (!before.contains(f)) {
				Ui.edt(() -> f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING)));
			}
		}
		assertEquals(before, windows());

		final ScriptController controller = other.bot.get().ctx.controller;
		Ui.startScript(other);
		// Item 3 of Options exits: the script must stop and the frame must be disposed.
		Ui.click(options.getItem(3));
		Ui.waitFor(() -> !other.frame.get().isDisplayable() && !controller.valid());
	}

	@Test
	public void helpOpensTheFileTheSupportPageAndTheHomepage() throws Exception {
		// The cleaner, run while the window was built, has already removed the account property
		// set in open.
		assertNull(System.getProperty(LPT9.false__27("") + "account"));
		assertTrue(help.getItem(0).isEnabled());
		Ui.LOG.clear();
		// Item 0 opens the help file, logged under its file URL.
		Ui.click(help.getItem(0));
		Ui.waitFor(() -> Ui.LOG.size() == 1);
		Ui.click(help.getItem(3));
		Ui.waitFor(() -> Ui.LOG.size() == 2);
		// Item 4 opens the homepage and also logs a page view, hence two new lines.
		Ui.click(help.getItem(4));
		Ui.waitFor(() -> Ui.LOG.size() == 4);
		assertEquals(Arrays.asList(NO_BROWSER + file.toURI().toURL(), NO_BROWSER + Urls.SUPPORT, NO_BROWSER + Urls.HOMEPAGE),
				Ui.LOG.subList(0, 3));
		assertTrue(Ui.LOG.get(3).startsWith("page view"));

		final ScriptController controller = chrome.bot.get().ctx.controller;
		// With a script running, item 3 opens the script's website instead of the support page.
		Ui.startScript(chrome);
		Ui.click(help.getItem(3));
		Ui.waitFor(() -> Ui.LOG.contains(NO_BROWSER + "https://example.com/click-and-type"));
		// The script is stopped here so the shared window is idle for the other tests.
		controller.stop();
		Ui.waitFor(() -> !controller.valid());
	}

	@Test
	public void aboutShowsTheVersionAndThisYearAndRecordsAPageView() {
		// Item 2 opens the About dialog.
		Ui.click(help.getItem(2));
		final JOptionPane about = Ui.dialog();
		final String text = ((JLabel) about.getMessage()).getText();
		// The text is checked for a fixed version string and for the current year.
		assertTrue(text.contains("7076"));
		assertTrue(text.contains(Integer.toString(Calendar.getInstance().get(Calendar.YEAR))));
		Ui.LOG.clear();
		// Closing the dialog with OK records the page view.
		Ui.edt(() -> about.setValue(JOptionPane.OK_OPTION));
		Ui.waitFor(() -> Ui.LOG.size() == 1 && Ui.LOG.get(0).startsWith("page view"));
	}

	@Test
	public void noticeLinkRecordsAPageViewOpensItsAddressAndCloses() {
		final NoticeWindow notice = chrome.notice.get();
		final Component link = notice.getContentPane().getComponent(0);
		Ui.LOG.clear();
		// The checks follow without waiting, so the click must already be handled when Ui.edt
		// returns.
		Ui.edt(() -> link.dispatchEvent(new MouseEvent(link, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1)));
		assertNull(chrome.notice.get());
		assertFalse(notice.isDisplayable());
		assertTrue(Ui.LOG.get(0).startsWith("page view"));
		assertEquals(NO_BROWSER + Urls.HOMEPAGE, Ui.LOG.get(1));
	}
}
