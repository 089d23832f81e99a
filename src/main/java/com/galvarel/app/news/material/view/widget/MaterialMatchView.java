/*
 * Shows a list of matches in a RecyclerView together with one prophecy result icon. setData stores
 * the sport id, the prophecy result and a visibility flag, swaps the adapter data and works out
 * the icon. MatchAdapter renders each row with shortened names and either a score or "vs". Tapping
 * a row opens match detail with the sport id from the latest setData call.
 */
package com.galvarel.app.news.material.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.news.R;
import com.galvarel.app.news.material.model.entity.MaterialConfigUtil;
import com.galvarel.app.news.material.model.entity.MaterialData;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringTruncator;
import unnamed.DateFormatUtils;
import unnamed.NumberUtils;
import unnamed.LiveRoomNavigator;

public class MaterialMatchView extends FrameLayout {
    private MatchAdapter adapter;
    private String prophecyResult;
    private ImageView prophecyIcon;
    /**
     * Defaults to "1" so that a click before setData still passes a sport id; setData overwrites
     * it with whatever value it is given.
     */
    private String sportId = "1";
    private boolean showProphecy;

    public MaterialMatchView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public MaterialMatchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MaterialMatchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.new_material_list_match_layout, this, true);
        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
        prophecyIcon = (ImageView) findViewById(R.id.iv_match_result);
        // With nested scrolling disabled, the list does not take part in nested scrolling, so an
        // enclosing scroll container handles the scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter = new MatchAdapter());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MaterialData.MaterialMatchData mDdata = null;
                // If the cast or the lookup fails, the error is logged and the click opens
                // nothing.
                try {
                    mDdata = (MaterialData.MaterialMatchData) adapter.getData().get(position);
                }catch (Exception e){
                    e.printStackTrace();
                }
                if (mDdata != null) {
                    LiveRoomNavigator.openMatchDetail(getContext(), NumberUtils.toInt(mDdata.getMatchId()), NumberUtils.toInt(sportId),"有料");
                }
            }
        });
    }

    /**
     * A null list is shown as empty. The icon is visible only when prophecyResult is not "0",
     * MaterialConfigUtil returns an icon id above zero, and showProphecy is true; for example, "0"
     * hides it even when showProphecy is true.
     */
    public void setData(List<MaterialData.MaterialMatchData> data, String sportId, String prophecyResult,boolean showProphecy) {
        if (adapter == null) {
            return;
        }
        List list = data == null ? new ArrayList() : data;
        this.showProphecy = showProphecy;
        this.prophecyResult = prophecyResult;
        this.sportId = sportId;
        adapter.setNewData(list);
        boolean flag = !"0".equals(prophecyResult);
        if (prophecyIcon != null) {
            if (flag) {
                prophecyIcon.setVisibility(VISIBLE);
                int iconId = MaterialConfigUtil.getProphecyResultIcon(prophecyResult);
                if (iconId > 0) {
                    prophecyIcon.setBackgroundResource(iconId);
                }else{
                    prophecyIcon.setVisibility(GONE);
                }
            } else {
                prophecyIcon.setVisibility(GONE);
            }
            // Applied last so that showProphecy false overrides every earlier visibility choice.
            if(!showProphecy){
                prophecyIcon.setVisibility(GONE);
            }
        }
    }


    private class MatchAdapter extends BaseQuickAdapter<MaterialData.MaterialMatchData, BaseViewHolder> {

        public MatchAdapter() {
            super(R.layout.item_material_list_match_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, MaterialData.MaterialMatchData item, int position) {
            if(item == null){
                return;
            }
            String name = item.getLeagueName();
            helper.setText(R.id.tv_league_name, StringTruncator.truncate(name, 4));
            helper.setText(R.id.tv_team_host, StringTruncator.truncate(item.getHostTeamName(), 5));
            helper.setText(R.id.tv_team_guest, StringTruncator.truncate(item.getGuestTeamName(), 5));

            helper.setText(R.id.tv_date, DateFormatUtils.format(NumberUtils.toLong(item.getMatchTime()), "MM-dd HH:mm"));
            if(3==item.getMatchStatus()||2==item.getMatchStatus()){
                helper.setText(R.id.tv_score, NumberUtils.toInt(item.getHostTeamScore()) + "-" + NumberUtils.toInt(item.getGuestTeamScore()));
                helper.setVisibleGone(R.id.tv_score, true);
                helper.setVisibleGone(R.id.tv_vs, false);
            }else{
                helper.setText(R.id.tv_vs, "vs");
                helper.setVisibleGone(R.id.tv_score, false);
                helper.setVisibleGone(R.id.tv_vs, true);
            }

        }


    }
}
