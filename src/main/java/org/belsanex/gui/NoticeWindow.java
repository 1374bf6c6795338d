/*
 * A borderless window holding one link label, placed right below the bot frame. It registers
 * itself in the window's notice reference and becomes visible as soon as it is built.
 */
package org.belsanex.gui;

import java.awt.Cursor;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JWindow;

class NoticeWindow extends JWindow {
	final BotChrome chrome;

	NoticeWindow(final BotChrome chrome, final String url) {
		super(chrome.frame.get());
		this.chrome = chrome;
		final JLabel link = new JLabel(url);
		link.setBorder(BorderFactory.createEmptyBorder(4, 8, 4, 8));
		link.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		link.addMouseListener(new NoticeLinkListener(this, url));
		add(link);
		pack();
		final JFrame frame = chrome.frame.get();
		// The notice goes under the frame's lower-left corner: a frame at (100, 50) with a height
		// of 600 puts it at (100, 650).
		setLocation(frame.getX(), frame.getY() + frame.getHeight());
		chrome.notice.set(this);
		setVisible(true);
	}
}
