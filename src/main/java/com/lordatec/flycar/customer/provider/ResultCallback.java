/*
 * Receives the final recognized text from VoiceInput once the last speech result has arrived.
 */
package com.lordatec.flycar.customer.provider;

public interface ResultCallback {
    void onResult(String text);
}
