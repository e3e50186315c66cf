/*
 * Hands the tapped row's adapter position to the activity's selectJourneyType; the row view and id
 * are not read.
 */
package com.lordatec.flycar.customer.activity;

import android.view.View;
import android.widget.AdapterView;

class JourneyTypeItemClickListener implements AdapterView.OnItemClickListener {

    final ChooseJourneyTypeActivity activity;

    JourneyTypeItemClickListener(ChooseJourneyTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        //选中某种用车类型后
        activity.selectJourneyType(position);
    }
}
