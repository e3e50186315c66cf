/*
 * Groups attribute resource ids into int arrays, each named after the range of ids it holds. Each
 * array lists consecutive ids in ascending order. Together the eight arrays cover every id from
 * 0x7f010000 to 0x7f010021 exactly once.
 */
package com.lordatec.flycar.customer;

public final class StyleableIds {
	public static final int[] attrs08 = {
		0x7f010008
	};
	public static final int[] attrs21 = {
		0x7f010021
	};
	public static final int[] attrs00 = {
		0x7f010000
	};
	public static final int[] attrs0bTo16 = {
		0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016
	};
	public static final int[] attrs09To0a = {
		0x7f010009, 0x7f01000a
	};
	public static final int[] attrs01To07 = {
		0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007
	};
	public static final int[] attrs1dTo20 = {
		0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020
	};
	public static final int[] attrs17To1c = {
		0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c
	};
}
