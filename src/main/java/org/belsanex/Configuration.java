/*
 * Sets OS to else_ when os.name starts with mac, and to OTHER otherwise.
 */
package org.belsanex;

public final class Configuration {
	public static final OperatingSystem OS = System.getProperty("os.name", "").toLowerCase().startsWith("mac") ? OperatingSystem.else_ : OperatingSystem.OTHER;
}
