package org.belsanex.misc;

import java.util.logging.Logger;

/** Stand-in for the analytics service: a page view is written to the log and sent nowhere. */
public final class GoogleAnalytics {
	private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();
	private static final Logger LOGGER = Logger.getLogger(GoogleAnalytics.class.getName());

	public static GoogleAnalytics getInstance() {
		return INSTANCE;
	}

	public void pageview(final String path, final String title) {
		LOGGER.info("page view " + path + " " + title);
	}
}
