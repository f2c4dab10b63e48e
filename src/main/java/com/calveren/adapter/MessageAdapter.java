package com.calveren.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calveren.R;
import com.calveren.entity.MessageEntity;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageEntity.NewsListBean, BaseViewHolder> {

    public MessageAdapter(List<MessageEntity.NewsListBean> data) {
        super(R.layout.item_message,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageEntity.NewsListBean item) {
        //新闻时间
        String newsTime = item.getNewsTime();
        //是否已读 ：0：未读
        String readStatus = item.getReadStatus();
        // Only a status of exactly "0" means unread and gets the highlighted icon; null, empty or
        // any other value shows the gray icon.
        if ("0".equals(readStatus)){
            helper.setImageResource(R.id.iv_icon_message,R.drawable.icon_mine_message);
        }else{
            helper.setImageResource(R.id.iv_icon_message,R.drawable.icon_message_gray);
        }
        helper.setText(R.id.tv_message_time,newsTime);
        helper.setText(R.id.tv_message_title,item.getNewsTitle());
    }
}
