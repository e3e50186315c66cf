/*
 * Declares an empty package-private class with no members.
 */
package com.lordatec.flycar.customer.view.adapter;

class EmptyHolder {
}
