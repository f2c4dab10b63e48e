package com.calveren.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calveren.R;
import com.calveren.entity.PrdTypeEntity;
import com.calveren.utils.CommonUtils;
import com.calveren.utils.ImageLoaderUtils;
import com.calveren.utils.LogUtils;

import java.util.List;

/**
 * 贷款大类型列表适配器
 *
 */
public class PrdTypeAdapter extends BaseQuickAdapter<PrdTypeEntity.PrdTypeListBean, BaseViewHolder> {
    private Context context;

    public PrdTypeAdapter(List<PrdTypeEntity.PrdTypeListBean> data, Context context) {
        super(R.layout.item_home, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PrdTypeEntity.PrdTypeListBean item) {
        LogUtils.d(TAG, item.isSelected() + "==");
        // url stays empty when logoUrl is null or empty, and displayImage is still called with it.
        String url = "";
        String logoUrl = item.getLogoUrl();
        if (!TextUtils.isEmpty(logoUrl)) {
            url = CommonUtils.splitStr(logoUrl);
        }
        helper.setText(R.id.tv_des, item.getPrdTypeNm());
        // Shows the selection marker for selected items and removes it from layout otherwise.
        helper.setGone(R.id.iv_select, item.isSelected());
        new ImageLoaderUtils().displayImage(context, url, (ImageView) helper.getView(R.id.iv_icon));
    }
}
