package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;

/**
 * The screen size that the start picture is chosen for.
 */
public class GetStartPictureParam {
	@Expose
	private int screenWidth;
	@Expose
	private int screenHeight;

	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	public void setScreenHeight(int screenHeight) {
		this.screenHeight = screenHeight;
	}
}
