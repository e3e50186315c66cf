/*
 * Callbacks that CarTypeAdapter fires with the tapped row's payment for its voucher, book-now and
 * points controls.
 */
package com.lordatec.flycar.customer.view.adapter;

import com.lordatec.flycar.customer.model.CarTypePayment;

public interface CarTypeActionListener {

    void onPreferenceVoucherClick(CarTypePayment payment); 
    
    void onBookNowClick(CarTypePayment payment); 
    
    void onIncreaseLevelClick(CarTypePayment payment); 
    
}
