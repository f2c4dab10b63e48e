/*
 * Mutable bean of six string fields, each with a plain getter and setter and no validation.
 */
package com.calveren.entity;

public class VersionEntity {

    /**
     * isCurrVersion and isForceUpdate are strings rather than booleans, so callers test them by
     * comparing text, and a null counts as neither true nor false.
     */
    private String isCurrVersion;
    private String isForceUpdate;
    private String updateTips;
    private String appUpdateUrl;
    private String updateVersion;
    /**
     * Unlike the public fields of the wrapper classes, respCode here is private and reached only
     * through its accessors.
     */
    private String respCode;

    public String getRespCode() {
        return respCode;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public String getUpdateVersion() {
        return updateVersion;
    }

    public void setUpdateVersion(String updateVersion) {
        this.updateVersion = updateVersion;
    }

    public String getIsCurrVersion() {
        return isCurrVersion;
    }

    public void setIsCurrVersion(String isCurrVersion) {
        this.isCurrVersion = isCurrVersion;
    }

    public String getIsForceUpdate() {
        return isForceUpdate;
    }

    public void setIsForceUpdate(String isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }

    public String getAppUpdateUrl() {
        return appUpdateUrl;
    }

    public void setAppUpdateUrl(String appUpdateUrl) {
        this.appUpdateUrl = appUpdateUrl;
    }

    public String getUpdateTips() {
        return updateTips;
    }

    public void setUpdateTips(String updateTips) {
        this.updateTips = updateTips;
    }
}
