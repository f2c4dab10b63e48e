/*
 * Wraps a list of ShopItem records, each holding seven string fields about a store with plain
 * accessors. toString prints the list, and because ShopItem does not override toString, each
 * element appears as its class name and hash code.
 */
package com.calveren.entity;

import java.util.List;

public class ShopItemEntity {

    /**
     * Null until setStoreList is called; the getter returns the stored list itself, not a copy.
     */
    private List<ShopItem> storeList;

    public List<ShopItem> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<ShopItem> storeList) {
        this.storeList = storeList;
    }

    @Override
    public String toString() {
        return "ShopItemEntity{" + "storeList=" + storeList + '}';
    }

    /**
     * A non-static inner class, so each ShopItem needs an enclosing ShopItemEntity instance,
     * created as outer.new ShopItem(), and keeps a reference to it.
     */
    public class ShopItem    {
        private String storeNo;
        private String storeName;
        private String storeCity;
        private String storeSite;
        private String contactWay;
        /**
         * workTime and contactWay are free text; nothing here parses or checks them.
         */
        private String workTime;
        private String storeDesc;

        public String getStoreNo() {
            return storeNo;
        }

        public void setStoreNo(String storeNo) {
            this.storeNo = storeNo;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getStoreCity() {
            return storeCity;
        }

        public void setStoreCity(String storeCity) {
            this.storeCity = storeCity;
        }

        public String getStoreSite() {
            return storeSite;
        }

        public void setStoreSite(String storeSite) {
            this.storeSite = storeSite;
        }

        public String getContactWay() {
            return contactWay;
        }

        public void setContactWay(String contactWay) {
            this.contactWay = contactWay;
        }

        public String getWorkTime() {
            return workTime;
        }

        public void setWorkTime(String workTime) {
            this.workTime = workTime;
        }

        public String getStoreDesc() {
            return storeDesc;
        }

        public void setStoreDesc(String storeDesc) {
            this.storeDesc = storeDesc;
        }
    }
}
