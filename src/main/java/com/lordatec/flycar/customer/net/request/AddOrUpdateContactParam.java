/*
 * Body object for AddOrUpdateContactRequest, which hands it over as the JSON entity. It gathers
 * the contact's name, phone, hobby codes, free-text hobby, urgent contact and sex, with plain
 * accessors.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;

public class AddOrUpdateContactParam {

    @Expose
    private String contactsName;
    @Expose
    private String contactsPhone;
    /**
     * The array reference is stored and returned as is, so later changes to the caller's array
     * also show in this object.
     */
    @Expose
    private int[] contactsHobbies;
    @Expose
    private String otherHobby;
    /**
     * Defaults to 2 when the setter is never called, so callers that need another value must call
     * setEnterFlag.
     */
    @Expose private int enterFlag = 2;
    /**
     * Boxed so it can be null when no earlier contact id is set, where a primitive int would
     * default to 0.
     */
    @Expose private Integer oldContactId;
    @Expose private String urgentName;
    @Expose private String urgentTel;
    /**
     * Primitive, so it reads 0 until setSex is called.
     */
    @Expose private int sex;

    public int[] getContactsHobbies() {
        return contactsHobbies;
    }

    public String getContactsName() {
        return contactsName;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public int getEnterFlag() {
        return enterFlag;
    }

    public Integer getOldContactId() {
        return oldContactId;
    }

    public String getOtherHobby() {
        return otherHobby;
    }

    public int getSex() {
        return sex;
    }

    public String getUrgentName() {
        return urgentName;
    }

    public String getUrgentTel() {
        return urgentTel;
    }

    public void setContactsHobbies(int[] contactsHobbies) {
        this.contactsHobbies = contactsHobbies;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public void setContactsPhone(String contactsPhone) {
        this.contactsPhone = contactsPhone;
    }

    public void setEnterFlag(int enterFlag) {
        this.enterFlag = enterFlag;
    }

    public void setOldContactId(Integer oldContactId) {
        this.oldContactId = oldContactId;
    }

    public void setOtherHobby(String otherHobby) {
        this.otherHobby = otherHobby;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUrgentName(String urgentName) {
        this.urgentName = urgentName;
    }

    public void setUrgentTel(String urgentTel) {
        this.urgentTel = urgentTel;
    }
}
