package com.lordatec.flycar.customer.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcelable;

import com.lordatec.flycar.customer.model.MessageInfo;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.net.client.CustomerApi;
import com.lordatec.flycar.customer.net.request.GetOrderRecordResult;
import com.lordatec.flycar.customer.provider.MessageCountProvider;
import com.lordatec.flycar.customer.provider.PreferenceStore;

import rx.Observable;
import rx.android.content.ContentObservable;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * The home screen's streams: the unread message count, the count of finished trips not yet rated,
 * login changes and newly saved messages. Pushing into unreadRefreshes or orderRefreshes reloads
 * the matching count; a change of the message store reloads the unread count too.
 */
public class MessagePresenter extends BasePresenter {

    private static final String MESSAGE_CHANGED = "com.lordatec.flycar.customer.messageInfoChanged";
    private static final String LOGIN_CHANGED = "com.lordatec.flycar.customer.loginStatusChanged";

    public final PublishSubject<Void> unreadRefreshes = PublishSubject.create();
    public final PublishSubject<Void> orderRefreshes = PublishSubject.create();

    private final Context context;

    public MessagePresenter(Context context) {
        this.context = context.getApplicationContext();
    }

    public Observable<Integer> getUnreadCounts() {
        Observable<Object> changes = ContentObservable.fromLocalBroadcast(context, new IntentFilter(MESSAGE_CHANGED)).cast(Object.class);
        return unreadRefreshes.cast(Object.class).mergeWith(changes)
                .observeOn(Schedulers.io())
                .map(any -> MessageCountProvider.getInstance(context).getUnreadTotal());
    }

    /**
     * Counts the first page of order records whose rating flag is not set, keyed as the trip
     * badge of the personal page keys it. A failed request counts none.
     */
    public Observable<Integer> getUnpaidCounts() {
        return orderRefreshes.observeOn(Schedulers.io()).map(any -> {
            NetworkResponse<GetOrderRecordResult> response = CustomerApi.getInstance(context).getOrderRecord(1, 30, 1);
            int count = 0;
            if (response.isSuccess() && response.getData() != null && response.getData().getOderIdItemList() != null) {
                PreferenceStore prefStore = new PreferenceStore(context);
                for (GetOrderRecordResult.OderIdItem item : response.getData().getOderIdItemList()) {
                    if (!prefStore.getBoolean("_1_" + item.getOrderId(), false)) {
                        count++;
                    }
                }
            }
            return count;
        });
    }

    public Observable<Void> getLoginChanges() {
        return ContentObservable.fromLocalBroadcast(context, new IntentFilter(LOGIN_CHANGED)).map(intent -> (Void) null);
    }

    /**
     * Each message of each store change, in the order saved.
     */
    public Observable<MessageInfo> getMessages() {
        return ContentObservable.fromLocalBroadcast(context, new IntentFilter(MESSAGE_CHANGED))
                .flatMap(intent -> {
                    Parcelable[] list = intent.getParcelableArrayExtra("messageInfoList");
                    return list == null ? Observable.<Parcelable>empty() : Observable.from(list);
                })
                .cast(MessageInfo.class);
    }
}
