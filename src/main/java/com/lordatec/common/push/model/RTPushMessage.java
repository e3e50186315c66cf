/*
 * Holds one pushed message and moves it through a Parcel. MessageResponse builds it from a
 * protobuf brief using the setters. The Parcel constructor and writeToParcel copy nine fields in a
 * matching fixed order, including simple and hasRead, which have no setters. The getters after
 * toString give second names to stored fields, such as getExpireTime for endTime.
 */
package com.lordatec.common.push.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RTPushMessage implements Parcelable {

    private String id;
    private int type;
    private String typeName;
    private String digest;
    private long startTime;
    private long endTime;

    private int priority;
    /**
     * Private with no setter, so it gets a value only through the Parcel constructor.
     */
    private String simple;

    /**
     * Has no setter or getter; it stays 0 unless the Parcel constructor reads another value.
     */
    private int hasRead = 0;

    public RTPushMessage(){}

    /**
     * Reads in the same order writeToParcel writes: id, type, digest, startTime, endTime,
     * priority, typeName, simple, hasRead. Both longs sit between digest and priority, so a new
     * field has to be added at the same position in both methods.
     */
    public RTPushMessage(Parcel source){
        this.id = source.readString();
        this.type = source.readInt();
        this.digest = source.readString();
        this.startTime = source.readLong();
        this.endTime = source.readLong();
        this.priority = source.readInt();
        this.typeName = source.readString();
        this.simple = source.readString();
        this.hasRead = source.readInt();
    }

    public String getId() {
        return id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public String getDigest() {
        return digest;

    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
    public long getStartTime() {
        return startTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Public static CREATOR field that Android uses to unmarshal RTPushMessage; it calls the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<RTPushMessage> CREATOR = new RTPushMessageCreator();

    public long getEndTime() {
        return endTime;
    }

    public int getPriority() {
        return priority;
    }

    public String getTypeName() {
        return typeName;
    }

    @Override
    public String toString() {
        return "RTPushMessage{" +
                "id='" + id + '\'' +
                ", type=" + type +
                ", typeName='" + typeName + '\'' +
                ", digest='" + digest + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", priority=" + priority +
                ", simple='" + simple + '\'' +
                ", hasRead=" + hasRead +
                '}';
    }

    public String getTitle() {
        return typeName;
    }

    public String getContent() {
        return digest;
    }

    public long getTime() {
        return startTime;
    }

    public long getExpireTime() {
        return endTime;
    }

    public int getExtras() {
        return priority;
    }

    @Override
    public void writeToParcel(Parcel parcel ,int flags){
        parcel.writeString(id);
        parcel.writeInt(type);
        parcel.writeString(digest);
        parcel.writeLong(startTime);
        parcel.writeLong(endTime);
        parcel.writeInt(priority);
        parcel.writeString(typeName);
        parcel.writeString(simple);
        parcel.writeInt(hasRead);
    }
}
