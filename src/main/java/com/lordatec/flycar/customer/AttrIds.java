/*
 * Empty final class with no members.
 */
package com.lordatec.flycar.customer;

public final class AttrIds {
}
