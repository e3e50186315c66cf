/*
 * Supplies retry delays in milliseconds that grow with each failure until reset.
 */
package com.lordatec.common.push;

public class RetryBackoff {

	private int failureCount = 0;
	private long retryDelay = 15000;

	public RetryBackoff() {

	}

	public long nextDelay() {
		long value = retryDelay;

		// The calls return 15000, 15000, 30000, 60000, 105000 and so on. Growth stops after ten
		// calls, so the eleventh and later calls return 690000.
		if (failureCount < 10) {
			retryDelay += failureCount * 15 * 1000;
		}
		failureCount++;

		return value;
	}

	public void reset() {
		failureCount = 0;
		retryDelay = 15000;
	}
}
