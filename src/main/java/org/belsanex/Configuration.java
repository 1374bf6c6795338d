package org.belsanex;

public final class Configuration {
	public static final Boot$2 enum_ = System.getProperty("os.name", "").toLowerCase().startsWith("mac") ? Boot$2.else_ : Boot$2.OTHER;
}
