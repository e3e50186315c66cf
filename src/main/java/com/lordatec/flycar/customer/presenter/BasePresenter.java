package com.lordatec.flycar.customer.presenter;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the screen presenters: keeps the subscriptions a presenter starts, so the screen can drop
 * them all when it is destroyed.
 */
public abstract class BasePresenter {

    private CompositeSubscription subscriptions = new CompositeSubscription();

    protected void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    public void unsubscribeAll() {
        subscriptions.clear();
    }
}
