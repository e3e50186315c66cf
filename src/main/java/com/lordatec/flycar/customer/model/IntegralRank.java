/*
 * Holds a user's points ranking, parsed from JSON by Gson and passed between components as a
 * Parcelable. diffIntegral is a nullable Integer, while Parcel stores plain ints. So writeToParcel
 * writes -1 for null, and the Parcel constructor turns a read -1 back into null. The two counts
 * travel as ordinary ints after it, in the same order on both sides.
 */
package com.lordatec.flycar.customer.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * 积分排名消息.
 */
public class IntegralRank implements Parcelable {

    /**
     * 距离上一名差多少分.
     */
    @Expose
    private Integer diffIntegral;

    /**
     * 有多少人在你之后.
     */
    @Expose
    private int behindUserCount;

    /**
     * 总共有多少人.
     */
    @Expose
    private int totalUserCount;

    public IntegralRank() {
    }

    public IntegralRank(Parcel src) {
        // Autoboxes the raw int before the -1 check below.
        diffIntegral = src.readInt();
        // -1 在 Parcel 中表示 null
        diffIntegral = diffIntegral == -1 ? null : diffIntegral;
        behindUserCount = src.readInt();
        totalUserCount = src.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 返回有多少人在你之后.
     */
    public int getBehindUserCount() {
        return behindUserCount;
    }

    /**
     * 返回离上一名差多少分.
     */
    public Integer getDiffIntegral() {
        // Can return null, so callers must check before unboxing into an int.
        return diffIntegral;
    }

    /**
     * 返回总共有多少人.
     */
    public int getTotalUserCount() {
        return totalUserCount;
    }

    /**
     * 设置有多少人在你之后.
     */
    public void setBehindUserCount(int behindUserCount) {
        this.behindUserCount = behindUserCount;
    }

    /**
     * 设置离上一名差多少分.
     */
    public void setDiffIntegral(Integer diffIntegral) {
        this.diffIntegral = diffIntegral;
    }

    /**
     * 设置总共有多少人.
     */
    public void setTotalUserCount(int totalUserCount) {
        this.totalUserCount = totalUserCount;
    }

    @Override
    public String toString() {
        return "IntegralRank [diffIntegral="
        + diffIntegral + ", behindUserCount="
        + behindUserCount + ", totalUserCount="
        + totalUserCount + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Unboxes only when non-null, so null never reaches intValue; null is written as -1, and
        // 40 as 40.
        dest.writeInt(diffIntegral == null ? -1 : diffIntegral);
        dest.writeInt(behindUserCount);
        dest.writeInt(totalUserCount);
    }

    /**
     * Found by Android under the name CREATOR; delegates to IntegralRankCreator.
     */
    public static final Parcelable.Creator<IntegralRank> CREATOR = new IntegralRankCreator();

}
