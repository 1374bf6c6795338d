/*
 * Handles a click on the notice link: records a page view, opens the link's address in a browser
 * and closes the notice.
 */
package org.belsanex.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import org.belsanex.bot.cache.CacheWorker;
import org.belsanex.misc.GoogleAnalytics;

class NoticeLinkListener extends MouseAdapter {
	final String url;
	final NoticeWindow notice;
	NoticeLinkListener(NoticeWindow notice, String url) {
		this.notice = notice;
		this.url = url;
	}

	public void mouseClicked(final MouseEvent e) {
		final GoogleAnalytics ua = GoogleAnalytics.getInstance();
		ua.pageview(CacheWorker.false__3(""), "");
		BotChrome.openURL(this.url);
		// getAndSet(null) clears the window's notice reference before disposing, so the window no
		// longer points at a closed notice.
		notice.chrome.notice.getAndSet(null).dispose();
	}
}
