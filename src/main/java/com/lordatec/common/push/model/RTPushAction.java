/*
 * Holds one pushed action and carries it across Android component or process boundaries as a
 * Parcelable. ActionResponse fills it field by field from a protobuf brief. writeToParcel and the
 * Parcel constructor move the same seven fields in one fixed order, so the two must change
 * together. The getters after toString are second names for fields already stored, such as getTime
 * for startTime.
 */
package com.lordatec.common.push.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RTPushAction implements Parcelable {

    private String id;
    private int type;
    private String typeName;
    private String digest;
    private long startTime;

    private int priority;
    private String message;

    public RTPushAction(){}

    /**
     * Reads fields in exactly the order writeToParcel writes them: id, type, digest, startTime,
     * priority, typeName, message. Reordering either side shifts every later value into the wrong
     * field.
     */
    public RTPushAction(Parcel source){
        this.id = source.readString();
        this.type = source.readInt();
        this.digest = source.readString();
        this.startTime = source.readLong();
        this.priority = source.readInt();
        this.typeName = source.readString();
        this.message = source.readString();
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

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returning 0 marks the parcel as holding no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds instances from a
     * Parcel; it hands the Parcel to the constructor above.
     */
    public static final Parcelable.Creator<RTPushAction> CREATOR = new RTPushActionCreator();

    public int getPriority() {
        return priority;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "RTPushAction{" +
                "id='" + id + '\'' +
                ", type=" + type +
                ", typeName='" + typeName + '\'' +
                ", digest='" + digest + '\'' +
                ", startTime=" + startTime +
                ", priority=" + priority +
                ", message='" + message + '\'' +
                '}';
    }

    /**
     * The brief's title, which ActionResponse keeps as the id, names the order an action is about.
     */
    public String getOrderId() {
        return id;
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

    /**
     * Returns priority, which ActionResponse fills from the brief's count, so a brief with count 3
     * gives 3 here.
     */
    public int getExtras() {
        return priority;
    }

    /**
     * The brief's url field carries the action's data (the order as JSON).
     */
    public String getPayload() {
        return message;
    }

    @Override
    public void writeToParcel(Parcel parcel ,int flags){
        parcel.writeString(id);
        parcel.writeInt(type);
        parcel.writeString(digest);
        parcel.writeLong(startTime);
        parcel.writeInt(priority);
        parcel.writeString(typeName);
        parcel.writeString(message);
    }
}
