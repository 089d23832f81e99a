package com.galvarel.app.news.information.ui.detail;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.news.R;

import java.util.List;

import unnamed.ImageLoader2;

/**
 * The pictures of a comment, in a grid as wide as their number (up to three a row).
 */
public class CommentImgQuickAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CommentImgQuickAdapter(List<String> data) {
        super(R.layout.news_item_comment_img, data);
    }

    /** Lays the list out for the pictures and shows them. */
    public void autoFit(RecyclerView recyclerView, List<String> images) {
        int count = images == null || images.isEmpty() ? 1 : Math.min(images.size(), 3);
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), count));
        setNewData(images);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item, int position) {
        ImageLoader2.loadImage(mContext, item, helper.getView(R.id.news_comment_img));
    }
}
