/*
 * Picks the splash screen's next step from each message's what code; codes other than 1, 2 and 3
 * do nothing.
 */
package com.lordatec.flycar.customer.activity;

import android.os.Handler;
import android.os.Message;

import com.lordatec.flycar.customer.account.AccountStore;

class LogoStartHandler extends Handler {

    final LogoActivity activity;

    LogoStartHandler(LogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 1 opens the introduction and 3 opens login or home, depending on whether
            // AccountStore reports a logged-in user; both then finish the splash, while 2 only
            // shows the background and keeps it open.
            case 1:
                IntroductionActivity.startByLogo(activity);
                activity.finish();
                break;
            case 2:
                activity.showBackground();
                break;
            case 3:
                if (!AccountStore.getInstance(activity).isLoggedIn()) {
                    LoginActivity.startLogin(activity);
                } else {
                    HomeActivity2.startHome(activity);
                }
                activity.finish();
                break;
        }
    }
}
