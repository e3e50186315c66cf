/*
 * Robolectric tests of the validators and area look-ups the personal screens use. Validator's
 * checks take an EditText, show a toast on failure and return whether the text passed. The area
 * tests query AreaQuery and CityProvider against the area data the tests run with.
 */
package com.lordatec.flycar.customer.activity;

import android.content.Context;
import android.widget.EditText;

import com.lordatec.common.provider.AreaQuery;
import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.Validator;
import com.lordatec.flycar.customer.provider.CityProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The checks and look-ups the personal screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class PersonalRulesTest {
    /**
     * The application context, used both to build the EditText under check and for the area
     * queries.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void phoneAndNameChecks() {
        EditText edit = new EditText(context);
        edit.setText("13800000000");
        // Eleven digits starting 138 pass, and ten digits fail with the input_mobile_error toast.
        assertTrue(Validator.checkMobile(edit));
        edit.setText("1380000000");
        assertFalse(Validator.checkMobile(edit));
        assertEquals(context.getString(R.string.input_mobile_error), ShadowToast.getTextOfLatestToast());
        edit.setText(" ");
        // With true as the second argument a blank field passes, so that argument lets the number
        // be left out.
        assertTrue(Validator.checkMobile(edit, true));

        edit.setText("张三丰");
        assertTrue(Validator.checkName(edit));
        // 21 letters count as 11 characters: one more than a name may have.
        edit.setText("abcdefghijklmnopqrstu");
        assertFalse(Validator.checkName(edit));
        // Too long a name gives this literal toast, and an empty one gives the
        // input_name_null_error resource below.
        assertEquals("请输入真实的姓名", ShadowToast.getTextOfLatestToast());
        edit.setText("");
        assertFalse(Validator.checkName(edit));
        assertEquals(context.getString(R.string.input_name_null_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void areaLookups() {
        assertEquals(310000, AreaQuery.getProvinceIdByName(context, "上海市"));
        assertEquals(440300, AreaQuery.getCityIdByName(context, "深圳市"));
        // An unknown city name gives 0, not an exception.
        assertEquals(0, AreaQuery.getCityIdByName(context, "火星市"));
        assertEquals("广东省", AreaQuery.getProvinceNameById(context, 440000));
        assertArrayEquals(new String[] {"广州市", "深圳市"}, AreaQuery.getCityNamesByProvince(context, 440000));
        // The area data here holds seven provinces, and Guangdong lists exactly Guangzhou and
        // Shenzhen in that order.
        assertEquals(7, AreaQuery.getProvinceNames(context).length);

        CityProvider cities = CityProvider.getInstance(context);
        // A known area code wins over a name that disagrees with it: "021" gives 310000 although
        // the name is Beijing.
        assertEquals("310000", cities.resolveCityCode("021", "北京市"));
        // An unknown code falls back to the city name, which gives 440300 for Shenzhen.
        assertEquals("440300", cities.resolveCityCode("9999", "深圳市"));
        // An unknown name also yields "310000", so that is the answer when nothing matches.
        assertEquals("310000", cities.getCityCodeByName("火星市"));
    }
}
