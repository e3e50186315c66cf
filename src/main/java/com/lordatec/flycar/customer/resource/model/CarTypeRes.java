/*
 * Holds one car type as read from JSON by Gson, with its passenger count, picture, recommend
 * level, id and name. Each field is mapped to its JSON key through @SerializedName, so a Java
 * field can be renamed without breaking parsing as long as the annotation stays.
 */
package com.lordatec.flycar.customer.resource.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lordatec.flycar.customer.model.PictureInfo;

public class CarTypeRes {
	@Expose
	@SerializedName("passengerNum")
	private int passengerNum;
	/**
	 * Filled from the JSON key "pictureUrlApp", which holds a PictureInfo object rather than a
	 * plain URL string.
	 */
	@Expose
	@SerializedName("pictureUrlApp")
	private PictureInfo pictureInfo;
	@Expose
	@SerializedName("rmdLevel")
	private int recommendLevel;

	@Expose
	@SerializedName("carTypeId")
	private int typeId;

	@Expose
	@SerializedName("carTypeName")
	private String typeName;

	public int getPassengerNum() {
		return passengerNum;
	}

	public PictureInfo getPictureInfo() {
		return pictureInfo;
	}

	public int getRecommendLevel() {
		return recommendLevel;
	}

	public int getTypeId() {
		return typeId;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setPassengerNum(int passengerNum) {
		this.passengerNum = passengerNum;
	}

	public void setPictureInfo(PictureInfo pictureInfo) {
		this.pictureInfo = pictureInfo;
	}

	public void setRecommendLevel(int recommendLevel) {
		this.recommendLevel = recommendLevel;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	@Override
	public String toString() {
		// Prints the fields in a different order from their declaration; pictureInfo is rendered
		// through PictureInfo's own toString.
		return "CarTypeRes{" +
				"typeId=" + typeId +
				", typeName='" + typeName + '\'' +
				", recommendLevel=" + recommendLevel +
				", pictureInfo=" + pictureInfo +
				", passengerNum=" + passengerNum +
				'}';
	}
}
