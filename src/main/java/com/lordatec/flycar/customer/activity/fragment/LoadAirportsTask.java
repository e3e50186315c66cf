/*
 * Loads the airport and station list for city code 310000 in the background and hands it to the
 * schedule fragment. loadAirports builds its own NetworkResponse around the provider's result.
 * onSuccess stores the list on the fragment and calls refresh. onFailure hides the content view
 * and the bottom bar.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.view.View;

import com.lordatec.common.exception.ApiException;
import com.lordatec.common.exception.ErrorCodeException;
import com.lordatec.flycar.customer.model.AirportPoi;
import com.lordatec.flycar.customer.net.NetworkResponse;
import com.lordatec.flycar.customer.provider.AirportPoiProvider;
import com.lordatec.flycar.customer.task.ContextNetTask;
import com.lordatec.flycar.customer.task.TaskProgressCallback;

import java.util.List;

class LoadAirportsTask extends ContextNetTask<Void, List<AirportPoi>> {
    final ScheduleInfoFragment fragment;

    protected LoadAirportsTask(ScheduleInfoFragment fragment, TaskProgressCallback progressCallback) {
        super(progressCallback);
        this.fragment = fragment;
    }

    protected NetworkResponse<List<AirportPoi>> loadAirports(Void... params) {
        NetworkResponse<List<AirportPoi>> networkResponse = new NetworkResponse<List<AirportPoi>>();
        try {
            List<AirportPoi> airportPois = AirportPoiProvider.getInstance(fragment.getActivity()).getAirportPois(310000);
            networkResponse.setSuccess(true);
            networkResponse.setData(airportPois);

        } catch (ErrorCodeException e) {
            networkResponse.setSuccess(false);
            networkResponse.setErrorCode(-1);
        } catch (ApiException e) {
            networkResponse.setSuccess(false);
            networkResponse.setErrorCode(-2);
        }

        return networkResponse;
    }

    @Override
    public void onFailure(int errorCode, List<AirportPoi> data) {
        fragment.contentView.setVisibility(View.GONE);
        fragment.bottomBar.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(List<AirportPoi> data) {
        fragment.airportPois = data;
        fragment.refresh();
    }

    @Override
    protected NetworkResponse<List<AirportPoi>> doInBackground(Void... params) {
        return loadAirports(params);
    }
}
