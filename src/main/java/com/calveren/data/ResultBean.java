/*
 * Holds a signed response as eight strings and exposes three of them through getters, while
 * toString prints all eight.
 */
package com.calveren.data;

public class ResultBean {

    private String sign;
    private String signData;
    private String signType;
    private String plainData;
    private String version;
    private String charset;
    private String respCode;
    private String respMesg;


    /**
     * Only signData, respCode and respMesg have getters, and no field has a setter, so the other
     * five fields are visible only through toString.
     */
    public String getSignData() {
        return signData;
    }

    public String getRespCode() {
        return respCode;
    }

    public String getRespMesg() {
        return respMesg;
    }

    @Override
    public String toString() {
        return "ResultBean{" +
                "sign='" + sign + '\'' +
                ", signData='" + signData + '\'' +
                ", signType='" + signType + '\'' +
                ", plainData='" + plainData + '\'' +
                ", version='" + version + '\'' +
                ", charset='" + charset + '\'' +
                ", respCode='" + respCode + '\'' +
                ", respMesg='" + respMesg + '\'' +
                '}';
    }
}
