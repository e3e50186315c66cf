/*
 * Maps login error codes to an error screen: codes 9, 101, 119 and 107 open LoginErrorActivity
 * with modes 2, 1, 3 and 4 and return true. Any other code returns false, leaving it to the
 * caller.
 */
package com.lordatec.flycar.customer.account;

import android.content.Context;

import com.lordatec.flycar.customer.activity.LoginErrorActivity;

public class LoginErrorHandler {
    public static boolean handleLoginError(Context context, int errorCode) {
        if (errorCode == 9) {
            LoginErrorActivity.startLoginError(context, 2);
            return true;
        } else if (errorCode == 101) {
            LoginErrorActivity.startLoginError(context, 1);
            return true;
        } else if (errorCode == 119) {
            LoginErrorActivity.startLoginError(context, 3);
            return true;
        } else if (errorCode == 107) {
            LoginErrorActivity.startLoginError(context, 4);
            return true;
        }
        return false;
    }
}
