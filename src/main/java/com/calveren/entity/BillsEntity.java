/*
 * Carries one bill record as a mutable bean whose every field, amounts and periods included, is a
 * String with a plain getter and setter. Nothing is validated or derived: a setter stores whatever
 * it is given, null included, and the getter returns it unchanged.
 */
package com.calveren.entity;

public class BillsEntity {

    private String applyId;
    private String prdName;
    private String intentPrdNm;
    private String jnlNo;
    /**
     * Amounts are text, so any sum or comparison needs the caller to parse them first, and a null
     * or non-numeric value reaches the caller as it was stored.
     */
    private String currRepayAmt;
    private String currRepayDay;
    private String repayPrincipal;
    private String repayInterest;
    private String repayOverdueFee;
    /**
     * currPeriod and totalPeriod are strings too, so comparing them as text puts "10" before "9";
     * parse them before ordering or comparing.
     */
    private String currPeriod;
    private String totalPeriod;
    /**
     * No set of allowed values is enforced for repayStatus; any string is accepted.
     */
    private String repayStatus;     //还款状态
    private String settleTotAmt;    //结清金额
    private String repayTotAmt;     //当期还款金额加结清金额总和

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getPrdName() {
        return prdName;
    }

    public void setPrdName(String prdName) {
        this.prdName = prdName;
    }

    public String getIntentPrdNm() {
        return intentPrdNm;
    }

    public void setIntentPrdNm(String intentPrdNm) {
        this.intentPrdNm = intentPrdNm;
    }

    public String getJnlNo() {
        return jnlNo;
    }

    public void setJnlNo(String jnlNo) {
        this.jnlNo = jnlNo;
    }

    public String getCurrRepayAmt() {
        return currRepayAmt;
    }

    public void setCurrRepayAmt(String currRepayAmt) {
        this.currRepayAmt = currRepayAmt;
    }

    public String getCurrRepayDay() {
        return currRepayDay;
    }

    public void setCurrRepayDay(String currRepayDay) {
        this.currRepayDay = currRepayDay;
    }

    public String getRepayPrincipal() {
        return repayPrincipal;
    }

    public void setRepayPrincipal(String repayPrincipal) {
        this.repayPrincipal = repayPrincipal;
    }

    public String getRepayInterest() {
        return repayInterest;
    }

    public void setRepayInterest(String repayInterest) {
        this.repayInterest = repayInterest;
    }

    public String getRepayOverdueFee() {
        return repayOverdueFee;
    }

    public void setRepayOverdueFee(String repayOverdueFee) {
        this.repayOverdueFee = repayOverdueFee;
    }

    public String getCurrPeriod() {
        return currPeriod;
    }

    public void setCurrPeriod(String currPeriod) {
        this.currPeriod = currPeriod;
    }

    public String getTotalPeriod() {
        return totalPeriod;
    }

    public void setTotalPeriod(String totalPeriod) {
        this.totalPeriod = totalPeriod;
    }

    public String getRepayStatus() {
        return repayStatus;
    }

    public void setRepayStatus(String repayStatus) {
        this.repayStatus = repayStatus;
    }

    public String getSettleTotAmt() {
        return settleTotAmt;
    }

    public void setSettleTotAmt(String settleTotAmt) {
        this.settleTotAmt = settleTotAmt;
    }

    public String getRepayTotAmt() {
        return repayTotAmt;
    }

    /**
     * The class never computes this total; the setter stores the given value without checking it
     * against currRepayAmt and settleTotAmt, so the caller must keep the three consistent.
     */
    public void setRepayTotAmt(String repayTotAmt) {
        this.repayTotAmt = repayTotAmt;
    }
}
