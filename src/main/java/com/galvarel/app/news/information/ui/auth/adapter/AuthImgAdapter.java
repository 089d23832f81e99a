/*
 * Binds image entries into rows. An entry with a null path shows the add placeholder with the
 * delete button hidden; any other entry loads its image with delete shown. Tapping delete hands
 * the adapter's whole data list and the row's bound position to the listener set through
 * setOnDataChangedListener, which is left to do the removal.
 */
package com.galvarel.app.news.information.ui.auth.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.news.R;

import java.util.List;

import unnamed.AppContextHolder;
import unnamed.AuthImageData;
import unnamed.DensityUtils;
import unnamed.ImageLoader2;
import unnamed.ScreenUtils2;

public class AuthImgAdapter extends BaseQuickAdapter<AuthImageData, BaseViewHolder> {

    private int itemWidth;
    private OnImageDeleteListener listener = null;
    public AuthImgAdapter() {
        super(R.layout.item_auth_img);
        // Three columns share the screen width less 36dp; for example, a 1080px screen at density
        // 3 gives (1080 - 108) / 3 = 324px.
        itemWidth = (ScreenUtils2.getScreenWidth(AppContextHolder.getContext()) - DensityUtils.dp2px(36.0F)) / 3; // 间隔宽度自行修改

    }

    @Override
    protected void convert(BaseViewHolder helper, AuthImageData item, final int position) {
        ImageView ivImg = helper.getView(R.id.ivAuthImg);
        ImageView ivDelete = helper.getView(R.id.ivDelete);
        //占位图是默认添加图标 @mipmap/gx_gj
        if (item.getPath() == null) {
            ivImg.setScaleType(ImageView.ScaleType.FIT_XY);
            ivImg.setImageResource(R.mipmap.gx_gj);
            ivDelete.setVisibility(View.GONE);
        } else {
            ivImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader2.load(mContext,item.getPath(),ivImg,R.mipmap.gx_gj);
            ivDelete.setVisibility(View.VISIBLE);
        }

        // The position is the one captured when this row was bound, and with no listener set the
        // tap does nothing.
        ivDelete.setOnClickListener(v -> {
            List<AuthImageData> data = getData();
            if(listener != null){
                listener.onImageDelete(data,position);
            }
        });
    }
    public interface OnImageDeleteListener {
        void onImageDelete(List<AuthImageData> data,int position);
    }

    public void setOnDataChangedListener(OnImageDeleteListener listener) {
        this.listener = listener;
    }
}
