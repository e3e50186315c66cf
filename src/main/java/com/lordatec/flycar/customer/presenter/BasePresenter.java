package com.lordatec.flycar.customer.presenter;

import rx.subscriptions.CompositeSubscription;

/**
 * Base of the screen presenters: keeps the subscriptions a presenter starts, so the screen can drop
 * them all when it is destroyed.
 */
public abstract class BasePresenter {

    private CompositeSubscription subscriptions = new CompositeSubscription();

    public void unsubscribeAll() {
        subscriptions.clear();
    }
}
