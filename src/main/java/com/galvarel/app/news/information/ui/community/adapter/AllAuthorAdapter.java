/*
 * Binds each author row in item_author: the nickname, then popularity, follower and post counts
 * each prefixed by its label string, the avatar image, and the follow button's selected state.
 */
package com.galvarel.app.news.information.ui.community.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.news.R;
import com.galvarel.app.news.information.ui.community.bean.AuthorBeanList;

import java.util.List;

import unnamed.ImageLoader2;
import unnamed.ResourceUtils;

public class AllAuthorAdapter extends BaseQuickAdapter<AuthorBeanList.ListBean, BaseViewHolder> {
    private Context mContext;
    public AllAuthorAdapter(Context mContext, @Nullable List<AuthorBeanList.ListBean> data) {
        super(R.layout.item_author, data);
        this.mContext = mContext;
    }
    
    @Override
    protected void convert(BaseViewHolder helper, AuthorBeanList.ListBean item, int position) {
        ImageView mIvHead = helper.getView(R.id.ivUserHeader);
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_populars, ResourceUtils.getString(R.string.info_look_live_num) + item.getPopularity());
        helper.setText(R.id.tv_fans, ResourceUtils.getString(R.string.info_fan_num) + item.getFollowerCount());
        helper.setText(R.id.tv_post_count, ResourceUtils.getString(R.string.info_notice_num) + item.getPostCount());
        TextView tv_attention = helper.getView(R.id.tv_attention);
        // The follow button, avatar and name are registered as child-click targets, so taps reach
        // the host's item-child listener with the row position instead of being handled here.
        helper.addOnClickListener(R.id.tv_attention).addOnClickListener(R.id.ivUserHeader)
                .addOnClickListener(R.id.tv_name);
        ImageLoader2.load(mContext, item.getHeadImgUrl(), mIvHead);
        // Set on every bind, so a recycled row never keeps the previous author's state.
        tv_attention.setSelected(item.isIsAttention());
    }
}
