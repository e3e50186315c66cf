/*
 * Checks that ScheduleInfoWithCarFragment.updateInfoWindow fills a car info window from the
 * BusinessCar attached to a map marker. The test inflates the window layout itself and sets it on
 * the fragment, then builds a Marker without a map and calls updateInfoWindow. It reads back the
 * car number, the status text, the range and the call button's tag.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.model.BusinessCar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The window over a business car that was tapped on the map of the car-now screen. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleInfoWithCarFragmentTest {

    @Test
    public void aTappedCarShowsItsStateAndCarriesItsDriversPhone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScheduleInfoWithCarFragment fragment = new ScheduleInfoWithCarFragment();
        // As CarInfoWindowAdapter.getInfoWindow does before it fills the window for the marker.
        fragment.infoWindowView = View.inflate(activity, R.layout.view_car_status_info, null);
        BusinessCar car = new BusinessCar();
        car.setCarNum("沪A12345");
        car.setWordStatus(1);
        car.setServiceStatus(1);
        car.setDiscover(300);
        // A range of 230000 must show as "230.0km", which implies division by 1000 with one
        // decimal place.
        car.setContinueVoyage(230000);
        car.setDriverPhone("13900000000");
        Marker marker = new Marker(null, new MarkerOptions().position(new LatLng(31.23, 121.47)));
        marker.setObject(car);

        fragment.updateInfoWindow(marker);

        assertEquals("沪A12345", text(fragment, R.id.car_num));
        assertEquals("待命中", text(fragment, R.id.car_status_name));
        assertEquals("230.0km", text(fragment, R.id.car_distance));
        // The driver's phone is carried on the call button as its tag, not as visible text.
        assertEquals("13900000000", fragment.infoWindowView.findViewById(R.id.call_driver).getTag());
    }

    /**
     * Reads the text of a TextView in the fragment's info window by id.
     */
    private static String text(ScheduleInfoWithCarFragment fragment, int id) {
        return ((TextView) fragment.infoWindowView.findViewById(id)).getText().toString();
    }
}
