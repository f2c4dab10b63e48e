package com.calveren.data;

import android.content.Context;
import android.text.TextUtils;

import com.calveren.callback.ContactItemInterface;
import com.calveren.entity.CityItemEntity;
import com.calveren.entity.ShopItemEntity;
import com.calveren.utils.ACache;
import com.calveren.utils.CommonUtils;
import com.calveren.utils.JsonUtils;
import com.calveren.widget.cityview.pinyin.PinYin;

import java.util.ArrayList;
import java.util.List;

public class CityData {


    /**
     * 获取城市列表
     *
     * @return 城市列表
     */
    public static List<ContactItemInterface> getSampleContactList(Context context) {
        // Reads the store list cached under "cityList" as JSON.
        String cityList = ACache.get(context).getAsString("cityList");
        if (!TextUtils.isEmpty(cityList)) {
            ShopItemEntity shopItemEntity = JsonUtils.parseObject(cityList, ShopItemEntity.class);
            List<ContactItemInterface> list = new ArrayList<>();
            for (int i = 0; i < shopItemEntity.getStoreList().size(); i++) {
                String city = shopItemEntity.getStoreList().get(i).getStoreCity();
                // Stores with an empty city are skipped. A city shared by several stores is added
                // once per store, each time paired with its pinyin.
                if (!TextUtils.isEmpty(city)) {//判断城市列表里面城市名字是空的过滤掉
                    list.add(new CityItemEntity(city, PinYin.getPinYin(city)));
                }
            }
            return list;
        }else {
            // When nothing is cached, the city list is requested and the caller receives an empty
            // list; the screen is built again once the list has arrived.
            CommonUtils.getCityList(context);
            return new ArrayList<>();
        }
    }
}
