/*
 * Shares the page described by the fragment's friendShareInfo (title, text, picture and link)
 * through WeChatShare, then closes the dialog.
 */
package com.lordatec.flycar.customer.view.dialog;

import android.view.View;

import com.lordatec.flycar.customer.common.util.WeChatShare;

class ShareSessionClickListener implements View.OnClickListener {

    final ShareDialogFragment fragment;

    ShareSessionClickListener(ShareDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The timeline listener makes the same call with circleShareInfo and true; the data source
        // and this final flag are the only differences.
        WeChatShare.shareWebpage(fragment.getActivity(), fragment.friendShareInfo.getTitle(), fragment.friendShareInfo.getArticle(),
                fragment.friendShareInfo.getPicture(), fragment.friendShareInfo.getLink(), false);

        fragment.dismissAllowingStateLoss();
    }
}
