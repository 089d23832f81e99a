/*
 * Shows a list of share targets, with one icon and label per ShareItem. Taps on each row's root
 * view go to the adapter's child-click listener. Types 0 to 4 pick the icon and label, and any
 * other type shows the same as type 0. The last row gets a 20 dp bottom margin and every other row
 * gets zero, which also resets recycled rows.
 */
package com.galvarel.app.news.information.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.news.R;

import java.util.List;

import unnamed.DensityUtils;
import unnamed.ResourceUtils;
import unnamed.ShareItem;

public class InfoShareAdapter extends BaseQuickAdapter<ShareItem, BaseViewHolder> {

    public InfoShareAdapter(@Nullable List<ShareItem> data) {
        super(R.layout.item_share_item_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareItem item, int position) {
        // Null entries are left unbound.
        if (item == null) {
            return;
        }
        final int type = item.getType();

        ImageView ivInfoShareIcon = helper.getView(R.id.iv_info_share_icon);
        TextView tvInfoShareType = helper.getView(R.id.tv_info_share_type);
        int[] childClickViewIds = new int[]{
                R.id.ll_share_root_view
        };
        // Registering the root as a child-click view sends its taps to the adapter's
        // OnItemChildClickListener instead of a listener set here.
        helper.addOnClickListener(childClickViewIds);

        int title_loc;
        switch (type) {
            // Placing default on case 0 makes any unknown type show the first target, so title_loc
            // is always assigned before use.
            default:
            case 0:
                ivInfoShareIcon.setBackgroundResource(R.drawable.icon_info_share_weibo);
                title_loc = R.string.info_sina_com;
                break;
            case 1:
                ivInfoShareIcon.setBackgroundResource(R.drawable.icon_info_share_weixin);
                title_loc = R.string.info_wechat_friend;
                break;
            case 2:
                ivInfoShareIcon.setBackgroundResource(R.drawable.icon_info_share_friend_circle);
                title_loc = R.string.info_wechat_friend_circle;
                break;
            case 3:
                ivInfoShareIcon.setBackgroundResource(R.drawable.icon_info_share_qq);
                title_loc = R.string.info_qq_friend;
                break;
            case 4:
                ivInfoShareIcon.setBackgroundResource(R.drawable.icon_info_share_zone);
                title_loc = R.string.info_qq_space;
                break;
        }
        tvInfoShareType.setText(ResourceUtils.getString(title_loc));

        View shareRootView = helper.getView(R.id.ll_share_root_view);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) shareRootView.getLayoutParams();
        // With five items, position 4 gets 20 dp and positions 0 to 3 get 0.
        int mBottomMargin = position == getItemCount() - 1 ? DensityUtils.dp2px(20f) : 0;
        lp.bottomMargin = mBottomMargin;

    }
}
