/*
 * Holds a car's id, vehicle number, model name and two colour codes. Gson fills it from JSON,
 * mapping carModeName to modeName and carColor to color, and Android passes it between components
 * as a Parcelable. The Parcel constructor reads the fields in the order writeToParcel writes them.
 * A static helper separately tests a business type code.
 */
package com.lordatec.flycar.customer.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CarInfo implements Parcelable{
    @Expose
    private int carId;
    @Expose
    private String vehicleNumber;

    @Expose
    @SerializedName("carModeName")
    private String modeName;

    @Expose
    @SerializedName("carColor")
    private int color;

    @Expose
    private int innerColor;

    public CarInfo() {

    }

    /**
     * Must stay in step with writeToParcel: int, string, string, int, int.
     */
    public CarInfo(Parcel in) {
        carId = in.readInt();
        vehicleNumber = in.readString();
        modeName = in.readString();
        color = in.readInt();
        innerColor = in.readInt();
    }


    public int getCarId() {
        return carId;
    }


    public int getColor() {
        return color;
    }

    public int getInnerColor() {
        return innerColor;
    }

    public String getModeName() {
        return modeName;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setInnerColor(int innerColor) {
        this.innerColor = innerColor;
    }

    public void setModeName(String modeName) {
        this.modeName = modeName;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    @Override
    public String toString() {
        return "CarInfo [carId=" + carId + ", vehicleNumber=" + vehicleNumber + ", modeName=" + modeName + ", color="
                + color + ", innerColor=" + innerColor + "]";
    }

    /**
     * 是否为好华e车（业务类型为2或3）
     */
    public static boolean isHaohuaECar(int busiTypes) {
        // Only the codes 2 and 3 return true; for example, 1 or 4 returns false. No CarInfo
        // instance is needed.
        if (busiTypes == 3 || busiTypes == 2) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(carId);
        dest.writeString(vehicleNumber);
        dest.writeString(modeName);
        dest.writeInt(color);
        dest.writeInt(innerColor);
    }

    /**
     * Used by the framework to rebuild a CarInfo from a Parcel through the public Parcel
     * constructor.
     */
    public static final Creator<CarInfo> CREATOR = new Creator<CarInfo>() {
        @Override
        public CarInfo createFromParcel(Parcel in) {
            return new CarInfo(in);
        }

        @Override
        public CarInfo[] newArray(int size) {
            return new CarInfo[size];
        }
    };
}
