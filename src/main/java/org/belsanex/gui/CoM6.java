package org.belsanex.gui;

import java.awt.Cursor;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JWindow;

class CoM6 extends JWindow {
	final BotChrome byte_;

	CoM6(final BotChrome chrome, final String url) {
		super(chrome.frame.get());
		this.byte_ = chrome;
		final JLabel link = new JLabel(url);
		link.setBorder(BorderFactory.createEmptyBorder(4, 8, 4, 8));
		link.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		link.addMouseListener(new CoM6$1(this, url));
		add(link);
		pack();
		final JFrame frame = chrome.frame.get();
		setLocation(frame.getX(), frame.getY() + frame.getHeight());
		chrome.notice.set(this);
		setVisible(true);
	}
}
