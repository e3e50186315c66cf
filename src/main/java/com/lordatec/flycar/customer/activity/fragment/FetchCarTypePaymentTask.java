package com.lordatec.flycar.customer.activity.fragment;

import android.view.View;

import com.lordatec.flycar.customer.common.util.CollectionUtil;
import com.lordatec.flycar.customer.net.request.GetCarTypePaymentResult;
import com.lordatec.flycar.customer.task.CarTypePaymentTask;
import com.lordatec.flycar.customer.task.TaskProgressCallback;

class FetchCarTypePaymentTask extends CarTypePaymentTask {
    final ScheduleChooseCarFragment chooseCarFragment;

    protected FetchCarTypePaymentTask(ScheduleChooseCarFragment chooseCarFragment, TaskProgressCallback progressCallback) {
        super(progressCallback);
        this.chooseCarFragment = chooseCarFragment;
    }

    @Override
    public void onCarTypePaymentResult(int errorCode, GetCarTypePaymentResult response) {
        // Only codes 125 and 126 change the screen; other failures just clear the task reference.
        if (errorCode == 125) {
            chooseCarFragment.showEmptyState();
        } else if (errorCode == 126) {
            chooseCarFragment.showErrorState();
        }

        // Cleared so a later retry sees no active fetch.
        chooseCarFragment.fetchTask = null;
    }

    @Override
    public void onCarTypePaymentLoaded(GetCarTypePaymentResult response) {
        // A null response keeps fetchTask set and reports error -1 through the progress callback.
        if (response != null) {
            // An empty list shows the empty state, and the bottom bar stays hidden.
            if (CollectionUtil.isEmpty(response.getCarTypePaymentList())) {
                chooseCarFragment.showEmptyState();
            } else {
                chooseCarFragment.carTypeAdapter.setCarTypes(response.getCarTypePaymentList());
                chooseCarFragment.carTypeListView.setAdapter(chooseCarFragment.carTypeAdapter);
                chooseCarFragment.bottomBar.setVisibility(View.VISIBLE);
            }
            chooseCarFragment.fetchTask = null;
        } else {
            progressCallback.dismissOnError(-1);
        }
    }
}
