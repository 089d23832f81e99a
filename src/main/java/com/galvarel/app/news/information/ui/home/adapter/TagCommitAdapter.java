/*
 * Shows tags as a title and an icon, using one of two layouts chosen at construction. putIn true
 * selects item_tag_side_in_put and false selects item_tag_in_side; the one-argument constructor
 * picks the latter. Taps on each row's root view go to the adapter's child-click listener.
 */
package com.galvarel.app.news.information.ui.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.news.R;

import java.util.ArrayList;

import unnamed.ImageLoader2;
import unnamed.TagItem;

public class TagCommitAdapter extends BaseQuickAdapter<TagItem, BaseViewHolder> {

    public TagCommitAdapter(@Nullable ArrayList<TagItem> data) {
        this(data, false);
    }

    public TagCommitAdapter(@Nullable ArrayList<TagItem> data, boolean putIn) {
        super(putIn ? R.layout.item_tag_side_in_put : R.layout.item_tag_in_side, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TagItem item, int position) {
        // Null tags are left unbound.
        if (item == null) {
            return;
        }
        TextView tv = helper.getView(R.id.tv_title_in_side);
        tv.setText(item.getTitle());

        ImageLoader2.loadIcon(mContext, item.getIconUrl(), (ImageView) helper.getView(R.id.iv_icon_in_side));

        // Registering the root as a child-click view sends its taps to the adapter's
        // OnItemChildClickListener.
        helper.addOnClickListener(R.id.rl_tag_root_view);

    }
}
