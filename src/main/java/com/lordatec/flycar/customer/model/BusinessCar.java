/*
 * Holds the live state of a car and its driver, such as position, speed, charge and mileage,
 * filled by Gson from JSON through the @Expose fields and passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor walk the same fields in the same fixed
 * order, with lon and lat as nullable boxed values in the middle, so any added field must be
 * written and read at the same position. isSimulate carries no @Expose and is not parceled.
 */
package com.lordatec.flycar.customer.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class BusinessCar implements Parcelable {

    /**
     * The Parcel constructor is package-private, so CREATOR is how other packages rebuild a car
     * from a parcel; newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<BusinessCar> CREATOR = new Parcelable.Creator<BusinessCar>() {
        @Override
        public BusinessCar createFromParcel(Parcel in) {
            return new BusinessCar(in);
        }

        @Override
        public BusinessCar[] newArray(int size) {
            return new BusinessCar[size];
        }
    };
    @Expose
    private String carNum;
    @Expose
    private int carTypeId;
    @Expose
    private String carTypeName;
    @Expose
    private double discover;
    /**
     * When driverId is missing from the JSON it reads as 0 rather than null, since it is a
     * primitive int.
     */
    @Expose
    private int driverId;
    @Expose
    private String driverName;
    /**
     * 电话
     */
    @Expose
    private String driverPhone;
    @Expose
    private String driverNo;
    /**
     * 评星
     */
    @Expose
    private int starLevel;
    /**
     * 工作状态
     */
    @Expose
    private int wordStatus;
    /**
     * 服务状态
     */
    @Expose
    private int serviceStatus;
    @Expose
    private int energyType;
    /**
     * soc and cspeed are primitive doubles parceled with writeDouble, so unlike lon and lat they
     * cannot hold null.
     */
    @Expose
    private double soc;
    /**
     * 经度
     */
    @Expose
    private Double lon;
    /**
     * 纬度
     */
    @Expose
    private Double lat;
    /**
     * mileage and the state fields below are primitives and default to 0 when missing from the
     * JSON.
     */
    @Expose
    private int mileage;
    /**
     * 点火状态
     */
    @Expose
    private int ignitionStatus;
    /**
     * 续航里程
     */
    @Expose
    private int continueVoyage;
    /**
     * 车速
     */
    @Expose
    private double cspeed;
    /**
     * 车位置定位状态
     */
    @Expose
    private int positionState;
    /**
     * 车当前方向
     */
    @Expose
    private int direction;
    /**
     * 当前车 vin
     */
    @Expose
    private String vin;
    /**
     * 充电状态
     */
    @Expose
    private int chargingState;
    /**
     * 最近一次采集时间
     */
    @Expose
    private long collectTime;
    /**
     * 是否是仿真数据
     */
    private boolean isSimulate = false;

    /**
     * Numeric fields start at zero and strings are null. lon and lat are also null until set.
     */
    public BusinessCar() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a read of the wrong type or at
     * the wrong position would misalign every later field. isSimulate is not read, so a car
     * rebuilt from a parcel has it false.
     */
    BusinessCar(Parcel in) {
        carNum = in.readString();
        carTypeId = in.readInt();
        carTypeName = in.readString();
        discover = in.readDouble();
        driverId = in.readInt();
        driverName = in.readString();
        driverPhone = in.readString();
        driverNo = in.readString();
        starLevel = in.readInt();
        wordStatus = in.readInt();
        serviceStatus = in.readInt();
        energyType = in.readInt();
        soc = in.readDouble();
        // lon and lat are read as nullable values, so a missing position stays null on the copy.
        lon = (Double) in.readValue(Double.class.getClassLoader());
        lat = (Double) in.readValue(Double.class.getClassLoader());
        mileage = in.readInt();
        ignitionStatus = in.readInt();
        continueVoyage = in.readInt();
        // cspeed follows continueVoyage; its read must stay readDouble to match writeDouble.
        cspeed = in.readDouble();
        positionState = in.readInt();
        direction = in.readInt();
        vin = in.readString();
        chargingState = in.readInt();
        // collectTime is the last entry, read with readLong to match writeLong.
        collectTime = in.readLong();
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings and numbers are parceled, with no file descriptors.
        return 0;
    }

    public String getCarNum() {
        return carNum;
    }

    public int getCarTypeId() {
        return carTypeId;
    }

    public String getCarTypeName() {
        return carTypeName;
    }

    public int getChargingState() {
        return chargingState;
    }

    public long getCollectTime() {
        return collectTime;
    }

    public int getContinueVoyage() {
        return continueVoyage;
    }

    /**
     * Returns 0.0 when no speed was set, since cspeed is a primitive double.
     */
    public double getCspeed() {
        return cspeed;
    }

    public int getDirection() {
        return direction;
    }

    public double getDiscover() {
        return discover;
    }

    public int getDriverId() {
        return driverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverNo() {
        return driverNo;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public int getEnergyType() {
        return energyType;
    }

    public int getIgnitionStatus() {
        return ignitionStatus;
    }

    /**
     * Returns null when no position was set or parceled, so callers must check before unboxing.
     */
    public Double getLat() {
        return lat;
    }

    public Double getLon() {
        return lon;
    }

    public int getMileage() {
        return mileage;
    }

    public int getPositionState() {
        return positionState;
    }

    public int getServiceStatus() {
        return serviceStatus;
    }

    public double getSoc() {
        return soc;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public String getVin() {
        return vin;
    }

    public int getWordStatus() {
        return wordStatus;
    }

    public boolean isSimulate() {
        return isSimulate;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public void setCarTypeId(int carTypeId) {
        this.carTypeId = carTypeId;
    }

    public void setCarTypeName(String carTypeName) {
        this.carTypeName = carTypeName;
    }

    public void setChargingState(int chargingState) {
        this.chargingState = chargingState;
    }

    public void setCollectTime(long collectTime) {
        this.collectTime = collectTime;
    }

    public void setContinueVoyage(int continueVoyage) {
        this.continueVoyage = continueVoyage;
    }

    public void setCspeed(double cspeed) {
        this.cspeed = cspeed;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setDiscover(double discover) {
        this.discover = discover;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setDriverNo(String driverNo) {
        this.driverNo = driverNo;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public void setEnergyType(int energyType) {
        this.energyType = energyType;
    }

    public void setIgnitionStatus(int ignitionStatus) {
        this.ignitionStatus = ignitionStatus;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
    }

    public void setPositionState(int positionState) {
        this.positionState = positionState;
    }

    public void setServiceStatus(int serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    /**
     * Only this setter changes the simulation flag, and the value stays local to this instance.
     */
    public void setSimulate(boolean isSimulate) {
        this.isSimulate = isSimulate;
    }

    public void setSoc(double soc) {
        this.soc = soc;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setWordStatus(int wordStatus) {
        this.wordStatus = wordStatus;
    }

    @Override
    public String toString() {
        // Builds a log string; lon and lat print as the word null when unset.
        return "BusinessCar [carNum=" + carNum + ", carTypeId=" + carTypeId + ", carTypeName=" + carTypeName
                + ", discover=" + discover + ", driverId=" + driverId + ", driverName=" + driverName
                + ", driverPhone=" + driverPhone + ", driverNo=" + driverNo + ", starLevel=" + starLevel
                + ", wordStatus=" + wordStatus + ", serviceStatus=" + serviceStatus
                + ", soc=" + soc + ", lon=" + lon + ", lat=" + lat + ", mileage=" + mileage
                + ", ignitionStatus=" + ignitionStatus + ", continueVoyage=" + continueVoyage + ", cspeed=" + cspeed
                + ", positionState=" + positionState + ", direction=" + direction + ", vin=" + vin
                + ", chargingState=" + chargingState + ", collectTime=" + collectTime + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes fields in a fixed sequence that the Parcel constructor mirrors: strings with
        // writeString, which accepts null, ints and doubles as primitives, and collectTime last as
        // a long.
        dest.writeString(carNum);
        dest.writeInt(carTypeId);
        dest.writeString(carTypeName);
        dest.writeDouble(discover);
        dest.writeInt(driverId);
        dest.writeString(driverName);
        dest.writeString(driverPhone);
        dest.writeString(driverNo);
        dest.writeInt(starLevel);
        dest.writeInt(wordStatus);
        dest.writeInt(serviceStatus);
        // energyType sits between serviceStatus and soc in both methods; inserting a field here
        // without the matching read would shift all later values.
        dest.writeInt(energyType);
        dest.writeDouble(soc);
        // lon and lat are boxed Doubles and are written with writeValue, which also carries null.
        dest.writeValue(lon);
        dest.writeValue(lat);
        dest.writeInt(mileage);
        dest.writeInt(ignitionStatus);
        dest.writeInt(continueVoyage);
        dest.writeDouble(cspeed);
        dest.writeInt(positionState);
        dest.writeInt(direction);
        dest.writeString(vin);
        dest.writeInt(chargingState);
        // collectTime is the final value; a field appended after it must also be read after
        // readLong in the constructor.
        dest.writeLong(collectTime);
    }
}
