/*
 * A mutable pair of package-visible ints with public accessors. Both values stay zero until they
 * are set.
 */
package com.zoho.janalytics;

/**
 * Holds a pair of int values.
 */
public class UDCombination {

	int firstValue;
	int secondValue;

	public int getFirstValue() {
		return firstValue;
	}

	public void setFirstValue(int firstValue) {
		this.firstValue = firstValue;
	}

	public int getSecondValue() {
		return secondValue;
	}

	public void setSecondValue(int secondValue) {
		this.secondValue = secondValue;
	}
}
