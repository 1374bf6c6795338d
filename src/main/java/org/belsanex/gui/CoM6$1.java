package org.belsanex.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import org.belsanex.bot.cache.CacheWorker;
import org.belsanex.misc.GoogleAnalytics;

class CoM6$1 extends MouseAdapter {
	final String url;
	final CoM6 outer;
	CoM6$1(CoM6 outer1, String str) {
		outer = outer1;
		this.url = str;
	}

	public void mouseClicked(final MouseEvent e) {
		final GoogleAnalytics ua = GoogleAnalytics.getInstance();
		ua.pageview(CacheWorker.false__3(""), "");
		BotChrome.openURL(this.url);
		outer.byte_.notice.getAndSet(null).dispose();
	}
}
