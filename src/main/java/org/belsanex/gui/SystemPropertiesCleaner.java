package org.belsanex.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.belsanex.misc.Prn;

import z.Ja;
import z.xA;

class SystemPropertiesCleaner implements Runnable {
	private static final Logger LOGGER = Logger.getLogger(Ja.false__8(""));

	public SystemPropertiesCleaner() {
	}

	public void run() {
		processProperties();
		final List<String> keys = new ArrayList<>();
		for (final Object o : System.getProperties().keySet()) {
			final String s;
			if ((o instanceof String) && (s = (String) o).startsWith(Ja.false__8(""))) {
				keys.add(s);
			}
		}
		for (final String s : keys) {
			System.clearProperty(s);
		}
	}

	public static void processProperties() {
		final String key = System.getProperty(xA.false__3(""), "");
		final String value = System.getProperty(Ja.false__8(""), "");
		final String properties = System.getProperty(xA.false__3(""), "")
				+ Ja.false__8("") + key + xA.false__3("")
				+ value;
		final String entries[] = properties.split(Ja.false__8(""));
		final Prn p = Prn.false_();
		for (final String entry : entries) {
			final String kv[] = entry.split(xA.false__3(""), 2);
			if (kv[0].isEmpty() || kv.length < 2) {
				continue;
			}
			p.false__8();
			p.false__6(kv[0], kv[1]);
			LOGGER.info(p.false__2() ? (Ja.false__8("") + p.long_()) :
					(xA.false__3("") + kv[0]));
			if (p.false__2()) {
				return;
			}
		}
	}
}
