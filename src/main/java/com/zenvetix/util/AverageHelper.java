package com.zenvetix.util;

/**
 * Running average of int samples (NetClient feeds it message delays in ms).
 */
public class AverageHelper {
	private String name = null;
	private long sum = 0;
	private int count = 0;

	public void setName(String name) {
		this.name = name;
	}

	public void average(int value) {
		sum += value;
		count++;
	}

	/**
	 * 0 until the first sample.
	 */
	public double getAverage() {
		return (count == 0) ? 0 : ((double) sum / count);
	}

	public void onRecycle() {
		name = null;
		sum = 0;
		count = 0;
	}

	@Override
	public String toString() {
		return (name == null ? "average" : name) + ": " + getAverage() + " (" + count + " samples)";
	}
}
