package com.calveren.widget.web;

public interface WebCallback {
    void jumpRn(String str, String args);

    void setTitle(String str);

    void setRightIconVisible(String imgUrl, String str, String jumpUrl);

    void showServiceAlert();

    void jsNotify(int str);

}
