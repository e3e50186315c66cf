/*
 * Shares the page described by the fragment's circleShareInfo (title, text, picture and link)
 * through WeChatShare, then closes the dialog.
 */
package com.lordatec.flycar.customer.view.dialog;

import android.view.View;

import com.lordatec.flycar.customer.common.util.WeChatShare;

class ShareTimelineClickListener implements View.OnClickListener {

    final ShareDialogFragment fragment;

    ShareTimelineClickListener(ShareDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The session listener makes the same call with friendShareInfo and false; the data source
        // and this final flag are the only differences.
        WeChatShare.shareWebpage(fragment.getActivity(), fragment.circleShareInfo.getTitle(), fragment.circleShareInfo.getArticle(),
                fragment.circleShareInfo.getPicture(), fragment.circleShareInfo.getLink(), true);

        fragment.dismissAllowingStateLoss();
    }
}
