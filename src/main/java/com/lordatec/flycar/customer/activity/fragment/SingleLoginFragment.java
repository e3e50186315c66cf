/*
 * Login fragment variant that supplies the single-login layout to the shared login base class.
 */
package com.lordatec.flycar.customer.activity.fragment;

import com.lordatec.flycar.customer.R;

public class SingleLoginFragment extends AbsLoginFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_single_login;
    }
}
