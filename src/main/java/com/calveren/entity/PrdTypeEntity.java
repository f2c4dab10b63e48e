/*
 * Holds three share settings as strings and a list of PrdTypeListBean entries, each carrying its
 * own selection flag. The flag starts false and changes only through setSelected, so selection
 * state travels with each entry instead of living in a separate structure.
 */
package com.calveren.entity;

import java.io.Serializable;
import java.util.List;

public class PrdTypeEntity {

    /**
     * minSaleShare, maxSaleShare and incShare are unparsed strings; this class does not check that
     * the minimum is at most the maximum.
     */
    private String minSaleShare;
    private String maxSaleShare;
    private String incShare;

    private List<PrdTypeListBean> prdTypeList;

    public String getMinSaleShare() {
        return minSaleShare;
    }

    public void setMinSaleShare(String minSaleShare) {
        this.minSaleShare = minSaleShare;
    }

    public String getMaxSaleShare() {
        return maxSaleShare;
    }

    public void setMaxSaleShare(String maxSaleShare) {
        this.maxSaleShare = maxSaleShare;
    }

    public String getIncShare() {
        return incShare;
    }

    public void setIncShare(String incShare) {
        this.incShare = incShare;
    }

    public List<PrdTypeListBean> getPrdTypeList() {
        return prdTypeList;
    }

    public void setPrdTypeList(List<PrdTypeListBean> prdTypeList) {
        this.prdTypeList = prdTypeList;
    }

    /**
     * As a static nested class it is Serializable on its own, so an entry can be serialized
     * without the outer PrdTypeEntity, which is not Serializable.
     */
    public static class PrdTypeListBean implements Serializable{
        private String prdType;
        private String logoUrl;
        private String prdTypeNm;

        private boolean isSelected = false;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getPrdTypeNm() {
            return prdTypeNm;
        }

        public void setPrdTypeNm(String prdTypeNm) {
            this.prdTypeNm = prdTypeNm;
        }

        public String getPrdType() {
            return prdType;
        }

        public void setPrdType(String prdType) {
            this.prdType = prdType;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }
    }
}
