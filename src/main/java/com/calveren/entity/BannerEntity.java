package com.calveren.entity;

import java.util.List;

public class BannerEntity {

    private List<BannerListBean> bannerList;

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public static class BannerListBean {
        /**
         * Comma-separated "size|url" entries, e.g. "s|a.png,m|b.png,l"; the link opened on a tap
         * is adFunUrl.
         */
        private String adPicUrl;
        private String adFunUrl;

        public String getAdPicUrl() {
            return adPicUrl;
        }

        public String getAdFunUrl() {
            return adFunUrl;
        }
    }
}
