package com.calveren.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calveren.R;
import com.calveren.entity.PrdListEntity;
import com.calveren.utils.AmountUtils;
import com.calveren.utils.CommonUtils;
import com.calveren.utils.Dp2PxUtils;
import com.calveren.utils.ImageLoaderUtils;
import com.calveren.utils.LogUtils;

import java.util.List;

/**
 * 贷款列表适配器
 *
 */
public class PrdListAdapter extends BaseQuickAdapter<PrdListEntity.PrdListBean, BaseViewHolder> {
    private Context context;

    public PrdListAdapter(List<PrdListEntity.PrdListBean> data, Context context) {
        super(R.layout.item_borrow, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PrdListEntity.PrdListBean item) {

        LinearLayout parent = helper.getView(R.id.ll_prdDes);

        String prdDesc = item.getPrdDesc();
        // Rows are recycled, so old tags are cleared before new ones are added; a description
        // without "|" leaves the row with no tags.
        parent.removeAllViews();
        if (prdDesc.contains("|")) {
            // split takes a regex, so the bar is escaped; trailing empty parts are dropped, so
            // "a|b|" gives two tags.
            String arr[] = prdDesc.split("\\|");
            LogUtils.d("ww", arr.length);
            for (int i = 0; i < arr.length; i++) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 16, 0);
                TextView tv = new TextView(context);
                tv.setText(arr[i]);
                // 28 is treated as pixels and converted by px2sp, since setTextSize takes sp.
                tv.setTextSize(Dp2PxUtils.px2sp(context, 28.0F));
                tv.setTextColor(ContextCompat.getColor(context, R.color.color_00BC8D));
                tv.setBackgroundResource(R.drawable.shape_rect_assistant);
                tv.setLayoutParams(params);
                parent.addView(tv);
            }
        }

        String logoUrl = item.getLogoUrl();
        String url = CommonUtils.splitStr(logoUrl);
        // A null URL skips loading and clears the logo a recycled row still shows.
        if (url != null) {
            ImageLoaderUtils loaderUtils = new ImageLoaderUtils();
            loaderUtils.displayImage(context, url, (ImageView) helper.getView(R.id.riv_logo));
        } else {
            ((ImageView) helper.getView(R.id.riv_logo)).setImageDrawable(null);
        }

        helper.setText(R.id.tv_prdName, item.getPrdName());
        // A failing amount conversion is printed, and the row shows no amount.
        try {
            helper.setText(R.id.tv_prdAmt, AmountUtils.changeF2Y(item.getPrdLimitAmt()) + "元");
        } catch (Exception e) {
            e.printStackTrace();
            helper.setText(R.id.tv_prdAmt, "");
        }
    }
}
