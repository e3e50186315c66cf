/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.lordatec.flycar.customer.view.adapter;

class PlaceholderAdapter {
	
}
