package com.calveren.entity;

/**
 * The user's profile as USER_INFO returns it. isUnreadNews is text: "1" when unread messages
 * wait, "0" when none.
 */
public class UserEntity {
    private String realName;
    private String headImage;
    private String phone;
    private String isUnreadNews;

    public String getRealName() {
        return realName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getPhone() {
        return phone;
    }

    public String getIsUnreadNews() {
        return isUnreadNews;
    }

    public void setIsUnreadNews(String isUnreadNews) {
        this.isUnreadNews = isUnreadNews;
    }
}
