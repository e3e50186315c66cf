/*
 * Passes each result string it receives straight to ChoosePositionActivity.start, launched from
 * the fragment with the two fixed arguments 2 and 2.
 */
package com.lordatec.flycar.customer.activity.fragment;

import com.lordatec.flycar.customer.activity.ChoosePositionActivity;
import com.lordatec.flycar.customer.provider.ResultCallback;

class VoiceResultListener implements ResultCallback {
    final ScheduleInfoWithCarFragment fragment;

    VoiceResultListener(ScheduleInfoWithCarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String result) {
        ChoosePositionActivity.start(fragment, 2,
                2, result);
    }
}
