/*
 * Handles recognizer-dialog events for one VoiceInput. An error becomes a toast shown in the
 * owner's context. Each partial result is stored on the owner. Only when isLast is true is the
 * joined text passed to the owner's ResultCallback, and only if one is set.
 */
package com.lordatec.flycar.customer.provider;

import android.util.Log;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.lordatec.flycar.customer.common.util.ToastUtils;

class VoiceDialogListener implements RecognizerDialogListener {

    VoiceDialogListener(VoiceInput voiceInput) {
        super();
        owner = voiceInput;
    }

    final VoiceInput owner;

    @Override
    public void onError(SpeechError error) {
        ToastUtils.showToast(owner.context, error.getPlainDescription(true));

    }

    @Override
    public void onResult(RecognizerResult result, boolean isLast) {

        Log.d("devtester",
                result.getResultString() + ",isLast=" + isLast);
        owner.storeResult(result);
        if (isLast && owner.listener != null) {
            owner.listener.onResult(owner.getResultText());
        }
    }
}
