/*
 * Reacts to edits in the position search box. Clearing the box marks the activity as having no
 * text, rebuilds the options menu, hides the main content and shows the search content. Non-empty
 * text starts a search through the activity. Only afterTextChanged does any work.
 */
package com.lordatec.flycar.customer.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.lordatec.flycar.customer.common.util.StringUtil;

class ChoosePositionTextWatcher implements TextWatcher {

    final ChoosePositionActivity activity;

    ChoosePositionTextWatcher(ChoosePositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (StringUtil.isEmpty(s)) {
            activity.hasText = false;
            // Forces the options menu to be rebuilt so it can reflect hasText now being false.
            activity.invalidateOptionsMenu();
            activity.mainContentView.setVisibility(View.GONE);
            activity.searchContentView.setVisibility(View.VISIBLE);
        } else {
            // The first non-empty change only sets textWatchReady and runs no search. Every later
            // non-empty change calls search with the full current text.
            if (activity.textWatchReady) {
                activity.search(s.toString(), true);
            } else {
                activity.textWatchReady = true;
            }
        }
    }
}
