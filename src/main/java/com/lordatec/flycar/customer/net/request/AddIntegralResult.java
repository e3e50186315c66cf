/*
 * Reply model for the add-integral call, holding the integral gained, the new total and an
 * IntegralRank, with plain getters and setters.
 */
package com.lordatec.flycar.customer.net.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lordatec.flycar.customer.model.IntegralRank;

public class AddIntegralResult {

    /**
     * Read from the JSON key "incomeIntgral" exactly as spelled there, so the Java field can be
     * renamed freely but the key string cannot change without breaking the mapping.
     */
    @Expose @SerializedName("incomeIntgral")
    private int incomeIntegral;
    @Expose
    private int totalIntegral;
    @Expose @SerializedName("integralRank")
    private IntegralRank integralRank;

    public int getIncomeIntegral() {
        return incomeIntegral;
    }

    public IntegralRank getIntegralRank() {
        return integralRank;
    }

    public int getTotalIntegral() {
        return totalIntegral;
    }

    public void setIncomeIntegral(int incomeIntegral) {
        this.incomeIntegral = incomeIntegral;
    }

    public void setIntegralRank(IntegralRank integralRank) {
        this.integralRank = integralRank;
    }

    public void setTotalIntegral(int totalIntegral) {
        this.totalIntegral = totalIntegral;
    }
}
