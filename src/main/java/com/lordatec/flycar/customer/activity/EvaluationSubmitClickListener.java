/*
 * Connects the submit button of EvaluationActivity to its submitEvaluation method; nothing is
 * checked here, so each click calls it.
 */
package com.lordatec.flycar.customer.activity;

import android.view.View;

class EvaluationSubmitClickListener implements View.OnClickListener {
    final EvaluationActivity activity;

    EvaluationSubmitClickListener(EvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // All validation and task start-up happen in submitEvaluation.
        activity.submitEvaluation();
    }
}
