/*
 * Wraps the single StartPicture the server returns under JSON key "stpic". The field stays null if
 * that key is missing, so callers must check it before use.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lordatec.flycar.customer.model.StartPicture;

public class GetStartPictureResult {
    @SerializedName("stpic")
    @Expose
    private StartPicture startPicture;

    public StartPicture getStartPicture() {
        return startPicture;
    }

    public void setStartPicture(StartPicture startPicture) {
        this.startPicture = startPicture;
    }
    
    
}
