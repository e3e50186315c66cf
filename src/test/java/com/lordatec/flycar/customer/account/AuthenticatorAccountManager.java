/*
 * Replaces AccountManager.getAuthToken under Robolectric with a synchronous version. A token
 * already set for the account and type is answered at once. Otherwise askAuthenticator builds the
 * first matching service, binds it and calls its IAccountAuthenticator binder; the answer lands in
 * an Answer object and is cached when it holds a token. The result comes back in Done, a future
 * that is already complete, and the callback and handler arguments are not used.
 */
package com.lordatec.flycar.customer.account;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;

import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the account authenticator under Robolectric, as Android's account service does
 * it: an auth token that is not cached is asked from the authenticator service that the manifest
 * declares (action android.accounts.AccountAuthenticator), through the binder it returns, and is
 * cached when the answer holds one.
 */
@Implements(AccountManager.class)
public class AuthenticatorAccountManager extends ShadowAccountManager {

    @Implementation
    @Override
    protected AccountManagerFuture<Bundle> getAuthToken(Account account, String authTokenType, Bundle options,
            boolean notifyAuthFailure, AccountManagerCallback<Bundle> callback, Handler handler) {
        // A cached token is answered with the same three keys an authenticator answer carries.
        String token = peekAuthToken(account, authTokenType);
        Bundle result;
        if (token != null) {
            result = new Bundle();
            result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
            result.putString(AccountManager.KEY_AUTHTOKEN, token);
        } else {
            // A null options bundle is replaced by an empty one before it reaches the
            // authenticator.
            result = askAuthenticator(account, authTokenType, options == null ? new Bundle() : options);
            // Only answers holding a token are cached. Error answers and a null result pass
            // through uncached, so the next call asks again.
            if (result != null && result.containsKey(AccountManager.KEY_AUTHTOKEN)) {
                setAuthToken(account, authTokenType, result.getString(AccountManager.KEY_AUTHTOKEN));
            }
        }
        // The result is null when the app declares no authenticator service.
        return new Done(result);
    }

    private Bundle askAuthenticator(Account account, String authTokenType, Bundle options) {
        Application app = RuntimeEnvironment.getApplication();
        // Limited to the app's own package, so only its own authenticator is found.
        Intent intent = new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(app.getPackageName());
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(intent, PackageManager.GET_META_DATA);
        if (services.isEmpty()) {
            return null;
        }
        try {
            // Granted so that a caller permission check on the authenticator side passes.
            shadowOf(app).grantPermissions(Manifest.permission.ACCOUNT_MANAGER);
            @SuppressWarnings("unchecked")
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(services.get(0).serviceInfo.name);
            // As on a device, the service is created and bound on the main thread; the call runs on the caller's.
            FutureTask<IBinder> bind = new FutureTask<IBinder>(() -> Robolectric.buildService(type, intent).create().get().onBind(intent));
            // On the main thread the bind runs at once, because posting it and then blocking in
            // bind.get would stall the looper that has to run it. On any other thread, bind.get
            // waits until the main looper runs the post.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                bind.run();
            } else {
                new Handler(Looper.getMainLooper()).post(bind);
            }
            Answer answer = new Answer();
            // Answer's result is read as soon as getAuthToken returns, so only an answer given
            // during the call is returned; onRequestContinued leaves it null.
            IAccountAuthenticator.Stub.asInterface(bind.get()).getAuthToken(answer, account, authTokenType, options);
            return answer.result;
        } catch (Exception e) {
            // Any failure, checked or not, comes back unchecked.
            throw new IllegalStateException(e);
        }
    }

    private static class Answer extends IAccountAuthenticatorResponse.Stub {
        Bundle result;

        @Override
        public void onResult(Bundle value) {
            result = value;
        }

        @Override
        public void onRequestContinued() {
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            // An error becomes a bundle with the standard error keys. Having no auth token key, it
            // is never cached.
            result = new Bundle();
            result.putInt(AccountManager.KEY_ERROR_CODE, errorCode);
            result.putString(AccountManager.KEY_ERROR_MESSAGE, errorMessage);
        }
    }

    /**
     * Cannot be cancelled, and both getResult forms return at once, ignoring the timeout.
     */
    private static class Done implements AccountManagerFuture<Bundle> {
        private final Bundle result;

        Done(Bundle result) {
            this.result = result;
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            return false;
        }

        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public boolean isDone() {
            return true;
        }

        @Override
        public Bundle getResult() {
            return result;
        }

        @Override
        public Bundle getResult(long timeout, TimeUnit unit) {
            return result;
        }
    }
}
