/*
 * Binds each Lebo device to a row that shows its name and, for the selected row, a connecting or
 * connected marker. setSelectPos and setConnectionType only store values, and convert reads them
 * as each row is bound, so a change shows once rows are bound again.
 */
package com.galvarel.app.base.cast.engine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.baselib.R;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.List;

/**
 * The Lebo cast devices: the row at selectPos shows the connection state (1 connecting, 2
 * connected); the other rows show none.
 */
public class LeboCastDeviceRcvAdapter extends BaseQuickAdapter<LelinkServiceInfo, BaseViewHolder> {
    /**
     * The value -1 matches no position, so no row is marked until one is chosen.
     */
    private int selectPos = -1;
    private int connectionType;

    public LeboCastDeviceRcvAdapter(int layoutResId, List<LelinkServiceInfo> data) {
        super(layoutResId, data);
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    public void setConnectionType(int connectionType) {
        this.connectionType = connectionType;
    }

    @Override
    protected void convert(BaseViewHolder helper, LelinkServiceInfo item, int position) {
        TextView nameTv = (TextView) helper.getView(R.id.tv_device_name);
        ImageView loadingIv = (ImageView) helper.getView(R.id.iv_loading);
        ImageView deviceIconIv = (ImageView) helper.getView(R.id.iv_icon);
        nameTv.setText(item.getName());
        boolean selected = position == selectPos;
        // With selectPos 2 and connectionType 1, row 2 shows the connecting image and its icon is
        // unselected. With connectionType 2 it shows the success image and the icon is selected.
        // Type 0 makes row 2 look like the rest.
        if (selected && connectionType == 1) {
            loadingIv.setVisibility(View.VISIBLE);
            loadingIv.setImageResource(R.mipmap.connecting);
            deviceIconIv.setSelected(false);
        } else if (selected && connectionType == 2) {
            loadingIv.setVisibility(View.VISIBLE);
            loadingIv.setImageResource(R.mipmap.connect_success);
            deviceIconIv.setSelected(true);
        } else {
            // INVISIBLE, unlike GONE, keeps the marker's space, so every row keeps the same
            // layout.
            loadingIv.setVisibility(View.INVISIBLE);
            deviceIconIv.setSelected(false);
        }
    }
}
