/*
 * Holds the code value, 1, that NetworkResponse treats as success.
 */
package com.lordatec.flycar.customer.net;

public class ResultCodes {
    public static int successCode = 1;
}
