/*
 * Base for activities that pair with a BasePresenter. onCreate runs after the base-class setup and
 * sets the layout from getLayoutId, then calls parseArguments with the launching intent's extras
 * (null if it has none), initViews and initData in that order. onDestroy unsubscribes all of the
 * presenter's subscriptions before the base teardown.
 */
package com.lordatec.flycar.customer.activity;

import android.app.Activity;
import android.os.Bundle;

import com.lordatec.flycar.customer.presenter.BasePresenter;

import rx.Observable;
import rx.android.app.AppObservable;

public abstract class BaseMVVMActivity<T extends BasePresenter> extends AbsBaseActivity {

    protected T presenter;

    protected void setPresenter(T presenter) {

        this.presenter = presenter;

    }

    /**
     * Wraps the observable with RxAndroid's AppObservable.bindActivity, which ties its emissions
     * to this activity.
     */
    public static <T> Observable<T> bindToActivity(Activity activity, Observable<T> observable) {

        return AppObservable.bindActivity(activity, observable);

    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void parseArguments(Bundle argument);
    
    /**
     * Views exist when this runs, because setContentView comes first in onCreate. Arguments are
     * parsed before views and data are set up, so both can use them.
     */
    private void initialize(Bundle savedInstanceState) {

        // Receives the extras of the launching intent.
        parseArguments(getIntent().getExtras());

        initViews();

        initData();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(this.getLayoutId());

        initialize(savedInstanceState);

    }

    @Override
    protected void onDestroy() {

        // A presenter is optional; subclasses that never call setPresenter skip this step.
        if (this.presenter != null) {
            this.presenter.unsubscribeAll();
        }

        super.onDestroy();

    }

}
