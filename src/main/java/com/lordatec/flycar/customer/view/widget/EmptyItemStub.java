/*
 * Empty package-private class with no fields, methods or constructors declared.
 */
package com.lordatec.flycar.customer.view.widget;

class EmptyItemStub {

}
