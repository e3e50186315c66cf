/*
 * Describes one business type code together with its qualification flag, moved by Gson and
 * Parcelable. It is Comparable so that BusinessInfo.getBusiTypes can sort a list of them by type
 * code. Ordering looks only at busiType, while equals and hashCode compare both busiType and
 * isAuth.
 */
package com.lordatec.flycar.customer.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class BusinessType implements Parcelable,Comparable<BusinessType>{

    /**
     * 业务类型
     */
    @Expose
    private int busiType;

    /**
     * 是否有资质
     */
    @Expose
    private int isAuth;

    public BusinessType(){

    }

    /**
     * Reads the two ints in the same order writeToParcel writes them.
     */
    protected BusinessType(Parcel in) {
        busiType = in.readInt();
        isAuth = in.readInt();
    }

    public static final Creator<BusinessType> CREATOR = new Creator<BusinessType>() {
        @Override
        public BusinessType createFromParcel(Parcel in) {
            return new BusinessType(in);
        }

        @Override
        public BusinessType[] newArray(int size) {
            return new BusinessType[size];
        }
    };

    @Override
    public int compareTo(BusinessType another) {
        // Orders ascending by busiType without using subtraction, whatever isAuth holds; for
        // example, 2 against 3 gives -1 and 3 against 3 gives 0. A null argument compares as 0.
        if (another != null){
            return busiType < another.busiType ? -1 : (busiType == another.busiType ? 0 : 1);
        } else {
            return 0;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BusinessType that = (BusinessType) o;

        if (busiType != that.busiType) return false;
        if (isAuth != that.isAuth) return false;

        return true;
    }

    /**
     * 业务类型
     */
    public int getBusiType() {
        return busiType;
    }

    /**
     * 是否有资质
     */
    public int getIsAuth() {
        return isAuth;
    }

    @Override
    public int hashCode() {
        int prime = 31;
        int result = 1;
        // Combines both fields, as equals does; for example, busiType 2 and isAuth 1 give 31 * (31
        // + 2) + 1 = 1024.
        result = prime * result + busiType;
        result = prime * result + isAuth;
        return result;
    }

    public void setBusiType(int businessType) {
        busiType = businessType;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(busiType);
        parcel.writeInt(isAuth);
    }
}
