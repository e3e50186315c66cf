/*
 * Declares an empty package-private class with no members.
 */
package com.lordatec.flycar.customer.activity;

class EmptyHolder {

}
