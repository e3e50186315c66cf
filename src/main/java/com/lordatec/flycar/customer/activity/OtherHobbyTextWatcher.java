/*
 * After each edit, works out how much of the 50-unit limit is left and writes it into
 * SelectHobbyActivity's lengthTextView.
 */
package com.lordatec.flycar.customer.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.FormatUtils;

/**
 * Shows how much of the 50-character other-hobby text is left.
 */
class OtherHobbyTextWatcher implements TextWatcher {

    final SelectHobbyActivity activity;

    OtherHobbyTextWatcher(SelectHobbyActivity activity) {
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
        // The count uses FormatUtils.getByteLength, not the character count. The result goes
        // negative once the text passes 50.
        int length = 50 - FormatUtils.getByteLength(s.toString());
        activity.lengthTextView.setText(activity.getString(R.string.other_hobby_text_length, length));
    }
}
