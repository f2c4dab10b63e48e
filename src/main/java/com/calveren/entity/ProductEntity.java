/*
 * Serializable item holding a type string, a logo string and a selection flag.
 */
package com.calveren.entity;

import java.io.Serializable;

public class ProductEntity implements Serializable{

    private String prdType;
    private String logoUrl;
    /**
     * Because the field is public, direct access and the accessor pair read and write the same
     * flag.
     */
    public boolean isSelected = false;

    /**
     * name is stored in prdType and icon in logoUrl; there is no no-argument constructor.
     */
    public ProductEntity(String name, String icon) {
        this.prdType = name;
        this.logoUrl = icon;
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

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
