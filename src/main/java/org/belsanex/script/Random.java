/*
 * getDelay gives 40 to 99 ms, since nextInt(60) yields 0 to 59; nextDouble lies in [0, 1).
 */
package org.belsanex.script;

import java.util.concurrent.ThreadLocalRandom;

public final class Random {
	public static int getDelay() {
		return 40 + ThreadLocalRandom.current().nextInt(60);
	}

	public static double nextDouble() {
		return ThreadLocalRandom.current().nextDouble();
	}
}
