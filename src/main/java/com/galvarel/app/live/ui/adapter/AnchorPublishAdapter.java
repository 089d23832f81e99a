package com.galvarel.app.live.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.data.live.data.entity.CommunityImageVideoItem;
import com.galvarel.app.live.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader2;

/**
 * The pictures or the video of an anchor's new post, as a grid: each cell shows its picture (a video its cover)
 * with a delete button; the "add" cell (type 1003) at the end opens the picker. Cells of type 1001 are pictures,
 * 1002 a video.
 */
public class AnchorPublishAdapter extends BaseQuickAdapter<CommunityImageVideoItem, BaseViewHolder> {

    private static final int TYPE_ADD = 1003;

    public AnchorPublishAdapter() {
        super(R.layout.live_item_anchor_publish, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityImageVideoItem item, int position) {
        boolean isAdd = item.getItemType() == TYPE_ADD;
        ImageView image = helper.getView(R.id.iv_publish_image);
        helper.getView(R.id.image_add).setVisibility(isAdd ? View.VISIBLE : View.GONE);
        helper.getView(R.id.image_del).setVisibility(isAdd ? View.GONE : View.VISIBLE);
        image.setVisibility(isAdd ? View.GONE : View.VISIBLE);
        if (!isAdd) {
            String path = item.faceFile != null ? item.faceFile.getAbsolutePath() : item.filePath;
            ImageLoader2.loadImage(mContext, path, image);
        }
        helper.addOnClickListener(R.id.image_add);
        helper.addOnClickListener(R.id.image_del);
    }

    public boolean hasAdd() {
        List<CommunityImageVideoItem> data = getData();
        return !data.isEmpty() && data.get(data.size() - 1).getItemType() == TYPE_ADD;
    }

    public void addAdd() {
        if (!hasAdd()) {
            addData(new CommunityImageVideoItem(0, "", 0, 0, TYPE_ADD));
        }
    }

    public void removeAdd() {
        if (hasAdd()) {
            remove(getData().size() - 1);
        }
    }
}
