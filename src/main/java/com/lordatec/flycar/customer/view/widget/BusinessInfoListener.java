/*
 * Single-method callback through which a view reports its newly selected business account.
 */
package com.lordatec.flycar.customer.view.widget;

import com.lordatec.flycar.customer.model.BusinessInfo;

public interface BusinessInfoListener {

    /**
     * 当前选中的账号变更时的回调。
     *
     * @param selected 变更后的选中账号
     */
    void onBusinessInfoChanged(BusinessInfo selected);

}
