/*
 * Shows a curve chart under a header of two teams' logos and names. Each constructor inflates the
 * layout into this view and binds the children once. Callers then pass match info for the header
 * and a list of EconomicXp points for the curve, or clear the curve. The host and away names set
 * in the header are also handed to the curve view.
 */
package com.galvarel.app.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galvarel.app.base.common.data.bean.MatchInfo;
import com.galvarel.app.match.R;
import com.galvarel.app.match.model.dota.EconomicXp;

import java.util.List;

import unnamed.ImageLoader2;

public class DotaCurveLayout extends LinearLayout {

    private CurveView curveView;
    private ImageView hostLogoView;
    private TextView hostNameTv;
    private ImageView awayLogoView;
    private TextView awayNameTv;

    public DotaCurveLayout(Context context) {
        super(context);
        initView();
    }

    public DotaCurveLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DotaCurveLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflating with this view as parent attaches the layout's children to it, which is why
     * findViewById can find them right after.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.match_header_dota_outs_curve, this);
        hostLogoView = findViewById(R.id.iv_host_team_logo);
        hostNameTv = findViewById(R.id.tv_host_team_name);
        awayLogoView = findViewById(R.id.iv_away_team_logo);
        awayNameTv = findViewById(R.id.tv_away_team_name);
        curveView = findViewById(R.id.cv_curve);
    }

    public void clearCurve() {
        if (curveView != null) {
            curveView.clear();
        }
    }

    /**
     * The list goes to the curve view unchanged.
     */
    public void setCurveData(List<EconomicXp> dataList) {
        if (curveView != null) {
            curveView.setDataList(dataList);
        }
    }

    public void setMatchInfo(MatchInfo matchInfo) {
        // A null match leaves the header and the curve's team names as they were.
        if (matchInfo == null) return;
        ImageLoader2.loadImage(getContext(), matchInfo.getHostLogo(), hostLogoView);
        hostNameTv.setText(matchInfo.getHostName());
        ImageLoader2.loadImage(getContext(), matchInfo.getAwayLogo(), awayLogoView);
        awayNameTv.setText(matchInfo.getAwayName());

        if (curveView != null) {
            curveView.setTeamNames(matchInfo.getHostName(), matchInfo.getAwayName());
        }
    }
}
