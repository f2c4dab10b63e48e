/*
 * Serializable holder of one order's number, product name, repayment type, period unit and loan
 * amount, read and written through plain getters and setters.
 */
package com.calveren.data;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances go through Java serialization as a whole.
 */
public class OrderBean implements Serializable {
    private String orderNo;
    private String prdName;
    private String repayType;
    private String periodUnit;
    /**
     * All five values, the amount included, are kept as strings, so no parsing or formatting
     * happens here.
     */
    private String loanAmt;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPrdName() {
        return prdName;
    }

    public void setPrdName(String prdName) {
        this.prdName = prdName;
    }

    public String getRepayType() {
        return repayType;
    }

    public void setRepayType(String repayType) {
        this.repayType = repayType;
    }

    public String getPeriodUnit() {
        return periodUnit;
    }

    public void setPeriodUnit(String periodUnit) {
        this.periodUnit = periodUnit;
    }

    public String getLoanAmt() {
        return loanAmt;
    }

    public void setLoanAmt(String loanAmt) {
        this.loanAmt = loanAmt;
    }
}
