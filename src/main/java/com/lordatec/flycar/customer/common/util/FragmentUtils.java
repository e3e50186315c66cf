/*
 * Creates a fragment from its class name and arguments and adds it to the container, using the
 * class name as its tag and, when asked, as its back-stack name. It then commits and returns the
 * new instance; the commit runs asynchronously.
 */
package com.lordatec.flycar.customer.common.util;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

public class FragmentUtils {
    public static Fragment addFragment(Activity activity, int fragmentContainerId,
                                       String className, Bundle args, boolean addToBackStack) {
        FragmentManager fm = activity.getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment f = Fragment.instantiate(activity, className, args);
        ft.add(fragmentContainerId, f, className);
        if (addToBackStack) {
            ft.addToBackStack(className);
        }
        ft.commit();
        return f;
    }
}
