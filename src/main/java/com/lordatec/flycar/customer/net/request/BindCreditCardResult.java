/*
 * Reply to the card-binding call, holding an answerCode string and a describe text, each read from
 * the JSON key of the same name.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;

public class BindCreditCardResult {

    @Expose private String answerCode;

    @Expose private String describe;

    public String getAnswerCode() {
        return answerCode;
    }

    public String getDescribe() {
        return describe;
    }

    public void setAnswerCode(String answerCode) {
        this.answerCode = answerCode;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    /**
     * Renders both fields in single quotes, and a null field appears as the text null.
     */
    @Override
    public String toString() {
        return "BindCreditCardResult{" +
                "answerCode='" + answerCode + '\'' +
                ", describe='" + describe + '\'' +
                '}';
    }
}
