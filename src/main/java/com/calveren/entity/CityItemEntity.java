package com.calveren.entity;

import com.calveren.callback.ContactItemInterface;

/**
 * One city of the city list: the Chinese name shown to the user and its full pinyin, which the
 * list is sorted and indexed by.
 */
public class CityItemEntity implements ContactItemInterface {
    private String nickName;
    private String fullName;

    public CityItemEntity(String nickName, String fullName) {
        this.nickName = nickName;
        this.fullName = fullName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFullName() {
        return fullName;
    }

    @Override
    public String getItemForIndex() {
        return fullName;
    }

    @Override
    public String getDisplayInfo() {
        return nickName;
    }
}
