/*
 * Shows a grid of avatar choices. Each icon URL is loaded at a fixed square size taken from a
 * dimension resource, and a selection overlay is shown only for the item flagged as selected.
 */
package com.galvarel.app.user.ui.account.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.user.R;

import java.util.List;

import unnamed.ImageLoader2;
import unnamed.ResourceUtils;
import unnamed.UserIcon;

public class UserIconListAdapter extends BaseQuickAdapter<UserIcon, BaseViewHolder> {

    public UserIconListAdapter(@Nullable List<UserIcon> data) {
        super(R.layout.user_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserIcon item, int position) {
        ImageLoader2.displayImageSize(mContext, item.getIconUrl(), (ImageView) helper.getView(R.id.iv_user_icon), (int) ResourceUtils.getDimenPx(R.dimen.dp_56), (int) ResourceUtils.getDimenPx(R.dimen.dp_56));
        // INVISIBLE rather than GONE keeps the overlay's space reserved, so the cell does not
        // change size when the selection moves.
        helper.getView(R.id.rl_user_icon_select).setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
    }
}
