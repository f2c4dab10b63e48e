package com.calveren.entity;

import java.util.List;

/**
 * The user's messages as MESSAGE_LIST returns them.
 */
public class MessageEntity {
    private List<NewsListBean> newsList;

    public List<NewsListBean> getNewsList() {
        return newsList;
    }

    public static class NewsListBean {
        private String newsTitle;
        private String newsTime;
        /**
         * "0" unread, "1" read.
         */
        private String readStatus;

        public String getNewsTitle() {
            return newsTitle;
        }

        public String getNewsTime() {
            return newsTime;
        }

        public String getReadStatus() {
            return readStatus;
        }
    }
}
