/*
 * sleep swallows the interruption but sets the interrupt flag again, so callers can still see it.
 */
package org.belsanex.script;

public final class Condition {
	public static void sleep(final int millis) {
		try {
			Thread.sleep(millis);
		} catch (final InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
