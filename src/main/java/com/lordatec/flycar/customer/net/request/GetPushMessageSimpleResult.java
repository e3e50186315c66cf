/*
 * Holds the parsed reply of the push message summary request: a list read from JSON key "msgs",
 * where each element is a SimpleMessage. Gson fills the fields directly, and the plain getters and
 * setters give app code access to them.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetPushMessageSimpleResult {
    /**
     * Stays null when the reply has no "msgs" key, so callers must check it before iterating.
     */
    @SerializedName("msgs")
    @Expose
    private List<SimpleMessage> simpleMessageList;

    public List<SimpleMessage> getSimpleMessageList() {
        return simpleMessageList;
    }

    public void setSimpleMessageList(List<SimpleMessage> simpleMessageList) {
        this.simpleMessageList = simpleMessageList;
    }

    public static class SimpleMessage {
        @Expose
        private int id;// 消息ID

        @Expose
        private String simple;// 简要信息


        @Expose
        private int isRich;// 是否是富媒体消息：0：否，1：是


        /**
         * Declared as a long so a 64-bit number from the server fits without overflow, which an
         * int would not allow.
         */
        @Expose
        private long time; // 下单时间

        @Expose
        private int msgSubTypeId; // 子类型id：1：个人推送消息，2：企业推送消息，3：本期活动，4：往期活动


        public int getId() {
            return id;
        }

        public int getIsRich() {
            return isRich;
        }

        public int getMsgSubTypeId() {
            return msgSubTypeId;
        }

        public String getSimple() {
            return simple;
        }

        public long getTime() {
            return time;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsRich(int isRich) {
            this.isRich = isRich;
        }

        public void setMsgSubTypeId(int msgSubTypeId) {
            this.msgSubTypeId = msgSubTypeId;
        }

        public void setSimple(String simple) {
            this.simple = simple;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
