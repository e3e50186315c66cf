/*
 * Turns a protobuf list of message briefs into RTPushAction objects and keeps the list's id beside
 * them. PushResponseFactory creates an empty instance and calls parse. After that, the id and
 * actions travel through a Parcel, id first and then the typed list.
 */
package com.lordatec.common.push.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.lordatec.common.push.message.MsgBrief;
import com.lordatec.common.push.message.MsgBriefListProto;
import com.lordatec.common.push.model.RTPushAction;
import com.lordatec.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.List;

public class ActionResponse implements IPushResponse {

    private String id;
    private List<RTPushAction> actions;

    /**
     * Leaves id and actions null until parse or the Parcel constructor runs, so getActions returns
     * null before then.
     */
    public ActionResponse(){}
    public ActionResponse(Parcel source){
        this.id = source.readString();
        this.actions = source.createTypedArrayList(RTPushAction.CREATOR);
    }

    public List<RTPushAction> getActions() {
        return actions;
    }

    @Override
    public void parse(byte[] buffer) throws InvalidProtocolBufferException {

        // parseFrom runs before any field is touched, so a malformed buffer throws and leaves the
        // previous id and actions in place.
        MsgBriefListProto actionList = MsgBriefListProto.parseFrom(buffer);
        List<MsgBrief> actionBriefs = actionList.getItemList();
        // A fresh list on every call, so parsing twice drops the earlier actions instead of
        // appending to them.
        this.actions = new ArrayList<RTPushAction>();

        if(actionBriefs != null){
            for(MsgBrief brief : actionBriefs){
                RTPushAction action = new RTPushAction();
                action.setDigest(brief.getContent());
                action.setMessage(brief.getUrl());
                action.setId(brief.getTitle());
                action.setPriority(brief.getCount());
                action.setStartTime(brief.getTime());
                action.setType(brief.getType());
                this.actions.add(action);
            }
        }
        this.id = actionList.getId();
    }

    public String getPackageId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel ,int flags){
        parcel.writeString(this.id);
        parcel.writeTypedList(actions);
    }
    public static final Parcelable.Creator<ActionResponse> CREATOR = new ActionResponseCreator();


}
