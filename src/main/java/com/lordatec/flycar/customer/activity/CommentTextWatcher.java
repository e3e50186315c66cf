package com.lordatec.flycar.customer.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.FormatUtils;

/**
 * Shows the comment's length, counted as EvaluationActivity's 140 limit counts it.
 */
class CommentTextWatcher implements TextWatcher {
    final EvaluationActivity activity;

    CommentTextWatcher(EvaluationActivity activity) {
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
        activity.lengthText.setText(activity.getString(R.string.evaluation_text_length,
                FormatUtils.getByteLength(s.toString())));
    }
}
