/*
 * Login screen variant that reuses all of AbsLoginFragment's behavior with the block-login layout.
 */
package com.lordatec.flycar.customer.activity.fragment;

import com.lordatec.flycar.customer.R;

public class BlockLoginFragment extends AbsLoginFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_block_login;
    }
}
