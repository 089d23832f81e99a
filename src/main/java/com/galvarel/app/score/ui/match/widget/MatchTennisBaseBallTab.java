/*
 * Floating switcher between tennis and baseball, with a search icon. The selected sport's layout
 * gets a highlight background, a selected icon and a visible label, while the other sport is reset
 * to its plain icon with no label. A click on tennis or baseball first redraws that state and then
 * notifies the listener; a click on search only notifies. The chosen description is kept in
 * selectedDesc so that applySkin can redraw the same state after a skin change.
 */
package com.galvarel.app.score.ui.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvarel.app.base.baselib.data.MatchEnum;
import com.galvarel.app.score.R;

import unnamed.AppLogger;
import unnamed.Skinnable;

public class MatchTennisBaseBallTab extends FrameLayout implements Skinnable {

    private LinearLayout tennisLayout;

    private LinearLayout baseballLayout;

    private ImageView searchIcon;

    private ImageView tennisIcon;

    private ImageView baseballIcon;

    private TextView tennisText;

    private TextView baseballText;

    /**
     * Starts as tennis, but the constructors never call setViewState. Until a click or applySkin,
     * the look comes from the layout alone.
     */
    private String selectedDesc = MatchEnum.TENNIS_BALL.desc;

    private TennisBaseBallTabSelectedListener listener;

    public MatchTennisBaseBallTab(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public MatchTennisBaseBallTab(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MatchTennisBaseBallTab(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_match_tenis_base_ball_tab, this, true);
        tennisLayout = findViewById(R.id.ll_wangqiu);
        baseballLayout = findViewById(R.id.ll_bangqiu);
        tennisText = findViewById(R.id.tv_wangqiu);
        baseballText = findViewById(R.id.tv_bangqiu);
        tennisIcon = findViewById(R.id.iv_wangqiu);
        baseballIcon = findViewById(R.id.iv_bangqiu);
        searchIcon = findViewById(R.id.iv_search);
        tennisText.setText(MatchEnum.TENNIS_BALL.desc);
        baseballText.setText(MatchEnum.BASE_BALL.desc);
        tennisLayout.setOnClickListener(this::onTennisClick);
        searchIcon.setOnClickListener(this::onSearchClick);
        baseballLayout.setOnClickListener(this::onBaseballClick);
        // The background click listener takes clicks that land between the child views so they do
        // not pass to views underneath; it only logs.
        setOnClickListener(MatchTennisBaseBallTab::onIntercept);
    }

    private void onTennisClick(View view) {
        setViewState(MatchEnum.TENNIS_BALL.desc);
        if (listener != null) {
            listener.onTabSelected(MatchEnum.TENNIS_BALL.desc, MatchEnum.TENNIS_BALL.code);
        }
    }

    /**
     * Search leaves selectedDesc and the highlight unchanged.
     */
    private void onSearchClick(View v) {
        if (listener != null) {
            listener.onTabSelected(MatchEnum.SEARCH.desc, MatchEnum.SEARCH.code);
        }
    }

    private void onBaseballClick(View view) {
        setViewState(MatchEnum.BASE_BALL.desc);
        if (listener != null) {
            listener.onTabSelected(MatchEnum.BASE_BALL.desc, MatchEnum.BASE_BALL.code);
        }
    }

    private static void onIntercept(View view) {
        AppLogger.log("拦截事件");
    }

    /**
     * Resets both sports to the unselected look before highlighting the matching one, so at most
     * one sport is highlighted. A desc that matches neither sport, such as the search description,
     * leaves both unselected. desc must not be null, because equals is called on it.
     */
    private void setViewState(String desc) {
        selectedDesc = desc;
        tennisLayout.setBackground(null);
        baseballLayout.setBackground(null);
        tennisText.setVisibility(GONE);
        baseballText.setVisibility(GONE);
        // Image resources are set again on every call. Calling this method again, as applySkin
        // does, therefore resolves each drawable anew.
        tennisIcon.setImageResource(R.drawable.icon_wangqiu_n);
        baseballIcon.setImageResource(R.drawable.icon_bangqiu_n);
        searchIcon.setImageResource(R.drawable.icon_search_n);
        if (desc.equals(MatchEnum.TENNIS_BALL.desc)) {
            tennisLayout.setBackgroundResource(R.drawable.icon_suspend_bg);
            tennisIcon.setImageResource(R.drawable.icon_wangqiu_s);
            tennisText.setVisibility(VISIBLE);
        } else if (desc.equals(MatchEnum.BASE_BALL.desc)) {
            baseballLayout.setBackgroundResource(R.drawable.icon_suspend_bg);
            baseballIcon.setImageResource(R.drawable.icon_bangqiu_s);
            baseballText.setVisibility(VISIBLE);
        } else if (desc.equals(MatchEnum.SEARCH.desc)) {
        }
    }

    @Override
    public void applySkin() {
        // Replays the last chosen state rather than falling back to a default.
        setViewState(selectedDesc);
    }

    public void setOnMatchTabSelectedListener(MatchTennisBaseBallTab.TennisBaseBallTabSelectedListener listener) {
        this.listener = listener;
    }

    public interface TennisBaseBallTabSelectedListener {
        void onTabSelected(String title, int type);
    }

}
