package com.lordatec.flycar.customer.activity.fragment;

/**
 * Implemented by screens that register an exit receiver on request.
 */
public interface Refreshable {

    public void registerExitReceiver();
}
