/*
 * Pairs a userId with a list of PrdListBean records, each a mutable bean of eleven string fields.
 * The list is held by reference: getPrdList returns the same list object that was passed to
 * setPrdList, so edits made through it change this entity, and it stays null until setPrdList is
 * called.
 */
package com.calveren.entity;

import java.util.List;

public class PrdListEntity {

    private String userId;

    /**
     * No default list is created, so code iterating it must allow for null as well as an empty
     * list.
     */
    private List<PrdListBean> prdList;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<PrdListBean> getPrdList() {
        return prdList;
    }

    public void setPrdList(List<PrdListBean> prdList) {
        this.prdList = prdList;
    }

    /**
     * Static nested, so a PrdListBean can be created without a PrdListEntity instance and holds no
     * reference to one.
     */
    public static class PrdListBean {
        private String prdType;
        private String appCondtions;
        private String prdPeriod;
        private String periodUnits;
        private String bannerUrl;
        private String prdNo;
        private String prdDesc;
        private String logoUrl;
        private String prdName;
        /**
         * repayType, like prdType, is an unchecked string; this bean enforces no set of allowed
         * values.
         */
        private String repayType;
        /**
         * prdLimitAmt is text like every other field here, so a numeric limit must be parsed
         * before it is compared, and a null passes through the getter unchanged.
         */
        private String prdLimitAmt;

        public String getPrdType() {
            return prdType;
        }

        public void setPrdType(String prdType) {
            this.prdType = prdType;
        }

        public String getAppCondtions() {
            return appCondtions;
        }

        public void setAppCondtions(String appCondtions) {
            this.appCondtions = appCondtions;
        }

        public String getPrdPeriod() {
            return prdPeriod;
        }

        public void setPrdPeriod(String prdPeriod) {
            this.prdPeriod = prdPeriod;
        }

        public String getPeriodUnits() {
            return periodUnits;
        }

        public void setPeriodUnits(String periodUnits) {
            this.periodUnits = periodUnits;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        public String getPrdNo() {
            return prdNo;
        }

        public void setPrdNo(String prdNo) {
            this.prdNo = prdNo;
        }

        public String getPrdDesc() {
            return prdDesc;
        }

        public void setPrdDesc(String prdDesc) {
            this.prdDesc = prdDesc;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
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

        public String getPrdLimitAmt() {
            return prdLimitAmt;
        }

        public void setPrdLimitAmt(String prdLimitAmt) {
            this.prdLimitAmt = prdLimitAmt;
        }
    }
}
