/*
 * Binds rows exactly as InfoZoneCollectionAdapter does but with other layouts: after the parent
 * constructor runs, each type key from 0 to 6 is registered again here, so these layouts replace
 * the parent's.
 */
package com.galvarel.app.news.information.ui.personal.adapter.info;

import android.content.Context;

import com.galvarel.app.news.R;

import java.util.List;

import unnamed.InfoItem;

public class InfoZoneCollectionAdapterNew extends InfoZoneCollectionAdapter {

    public InfoZoneCollectionAdapterNew(Context mContext, List<InfoItem> mData, String personId) {
        super(mContext, mData, personId);


        //单图
        addItemType(0, R.layout.item_info_title_2);
        int resourceIdBoxImgTextHead = R.layout.item_collect_type_img;

        addItemType(1, resourceIdBoxImgTextHead);

        //多图
        int resourceIdBigImgs = R.layout.item_collect_type_imgs_2;
        // Types 2 to 4 still share a single layout, as they do in the parent.
        addItemType(2, resourceIdBigImgs);

        addItemType(3, resourceIdBigImgs);

        addItemType(4, resourceIdBigImgs);

        //视频
        int resourceIdVideo = R.layout.item_collect_type_video_2;
        addItemType(6, resourceIdVideo);

        addItemType(5, resourceIdVideo);

    }
}
