/*
 * Empty class that declares no fields, constructors or methods.
 */
package com.lordatec.flycar.customer.view.adapter;

class PlaceholderHolder2 {
}
