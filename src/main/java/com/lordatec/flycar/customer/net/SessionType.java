/*
 * Session kinds an ApiRequest reports through getSessionType, including Null.
 */
package com.lordatec.flycar.customer.net;

public enum  SessionType {
    Personal,//个人
    Enterprise,//企业
    Null
}
