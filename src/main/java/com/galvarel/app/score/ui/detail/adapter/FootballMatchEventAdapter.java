/*
 * Adapter for MatchTeamInfo2 rows whose layout the caller passes in; convert binds nothing, so
 * rows show the layout as inflated. matchEventIcon maps a football event code to an icon resource.
 */
package com.galvarel.app.score.ui.detail.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.score.R;

import unnamed.MatchTeamInfo2;

public class FootballMatchEventAdapter extends BaseQuickAdapter<MatchTeamInfo2, BaseViewHolder> {
    private Context context;

    public FootballMatchEventAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchTeamInfo2 item, int position) {
    }

    /**
     * 获取比赛事件图标
     */
    private int matchEventIcon(int matchType, String desc) {
        // Codes not listed below keep the default ks icon.
        int resId = R.mipmap.ks;
        switch (matchType) {
            case 8:
                resId = R.mipmap.dq;
                break;
            // Code 9 uses the goal icon unless desc contains 乌龙球, which switches it to wl; a null
            // or empty desc keeps the goal icon.
            case 9:
                resId = R.mipmap.icon_jinqiu_2;
                if (!TextUtils.isEmpty(desc) && desc.contains("乌龙球")) {
                    resId = R.mipmap.wl;
                }
                break;
            case 18:
                resId = R.mipmap.huangpai;
                break;
            case 21:
                resId = R.mipmap.honghuang;
                break;
            case 22:
                resId = R.mipmap.hongpai;
                break;
            case 23:
                resId = R.mipmap.hr;
                break;
            case 30:
                resId = R.mipmap.jq;
                break;
            case 34:
                resId = R.mipmap.jj;
                break;
        }
        return resId;
    }
}
