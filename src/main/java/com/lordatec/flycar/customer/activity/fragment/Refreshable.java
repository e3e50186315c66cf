package com.lordatec.flycar.customer.activity.fragment;

/**
 * Implemented by screens that react to a successful login. LoginTask calls onLoggedIn once the
 * login succeeds.
 */
public interface Refreshable {

    public void onLoggedIn();
}
