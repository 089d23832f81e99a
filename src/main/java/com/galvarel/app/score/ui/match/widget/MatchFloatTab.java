/*
 * Floating filter bar of up to five buttons (all, host, away and two half-time buttons) for a
 * match list. The sport type passed to setSportType decides which enum codes the buttons report
 * and whether the half-time buttons exist. setSportType stores that type and then builds the views
 * and click listeners, so nothing inside is usable until it has run. Each click is counted by
 * ClickTracker and passed to the registered listener as a description and code. The same code then
 * goes to updateSelection, which selects the matching button with white text and gives the others
 * the skin text color.
 */
package com.galvarel.app.score.ui.match.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvarel.app.base.baselib.data.MatchEnum;
import com.galvarel.app.score.R;

import unnamed.AppLogger;
import unnamed.ClickTracker;
import unnamed.ColorResolver;
import unnamed.ViewClickListener;

public class MatchFloatTab extends FrameLayout {

    /**
     * Each button stays null until initViews runs from setSportType, so every method that touches
     * the buttons must be called after that.
     */
    private Button btnAll;

    private Button btnHostPlace;

    private Button btnAwayPlace;

    private Button btnHalfUp;

    private Button btnHalfDown;

    /**
     * When this is null, a click is only tracked: no callback fires and the selection does not
     * change, because updateSelection is called inside the null check.
     */
    private FloatTabSelectedListener listener;

    private Context context;

    /**
     * Read by initViews, by initListeners and again inside each handler at click time. A value of
     * 1 picks the football codes and 2 the basketball codes. Any other value makes the all, host
     * and away buttons report nothing.
     */
    private int sportType;

    public MatchFloatTab(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public MatchFloatTab(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MatchFloatTab(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setViewState(int matchType) {
    }

    /**
     * Must run after the buttons are assigned in initViews, or setting the listeners fails on null
     * fields.
     */
    private void initListeners() {
        btnAll.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                ClickTracker.instance.track();
                if (listener != null) {
                    if (1 == sportType) {
                        listener.onTabSelected(MatchEnum.MATCH_FOOTBALL_ALL.desc, MatchEnum.MATCH_FOOTBALL_ALL.code);
                        updateSelection(MatchEnum.MATCH_FOOTBALL_ALL.code);
                    } else if (2 == sportType) {
                        listener.onTabSelected(MatchEnum.MATCH_BASKETBALL_ALL.desc, MatchEnum.MATCH_BASKETBALL_ALL.code);
                        updateSelection(MatchEnum.MATCH_BASKETBALL_ALL.code);
                    }
                }
            }
        });
        btnHostPlace.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                ClickTracker.instance.track();
                if (listener != null) {
                    if (1 == sportType) {
                        listener.onTabSelected(MatchEnum.MATCH_FOOTBALL_HOST.desc, MatchEnum.MATCH_FOOTBALL_HOST.code);
                        updateSelection(MatchEnum.MATCH_FOOTBALL_HOST.code);
                    } else if (2 == sportType) {
                        listener.onTabSelected(MatchEnum.MATCH_BASKETBALL_HOST.desc, MatchEnum.MATCH_BASKETBALL_HOST.code);
                        updateSelection(MatchEnum.MATCH_BASKETBALL_HOST.code);
                    }
                }
            }
        });
        btnAwayPlace.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                ClickTracker.instance.track();
                if (listener != null) {
                    if (1 == sportType) {
                        listener.onTabSelected(MatchEnum.MATCH_FOOTBALL_AWAY.desc, MatchEnum.MATCH_FOOTBALL_AWAY.code);
                        updateSelection(MatchEnum.MATCH_FOOTBALL_AWAY.code);
                    } else if (2 == sportType) {
                        listener.onTabSelected(MatchEnum.MATCH_BASKETBALL_AWAY.desc, MatchEnum.MATCH_BASKETBALL_AWAY.code);
                        updateSelection(MatchEnum.MATCH_BASKETBALL_AWAY.code);
                    }
                }
            }
        });
        // Half-time handlers are attached only for sport type 1. For any other type these buttons
        // get no handler, so they do nothing even if shown later through setHalfUpVisible or
        // setHalfDownVisible.
        if (1 == sportType) {
            btnHalfUp.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    ClickTracker.instance.track();
                    if (listener != null) {
                        listener.onTabSelected(MatchEnum.MATCH_FOOTBALL_HALF_UP.desc, MatchEnum.MATCH_FOOTBALL_HALF_UP.code);
                        updateSelection(MatchEnum.MATCH_FOOTBALL_HALF_UP.code);
                    }
                }
            });
            btnHalfDown.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    ClickTracker.instance.track();
                    if (listener != null) {
                        listener.onTabSelected(MatchEnum.MATCH_FOOTBALL_HALF_DOWN.desc, MatchEnum.MATCH_FOOTBALL_HALF_DOWN.code);
                        updateSelection(MatchEnum.MATCH_FOOTBALL_HALF_DOWN.code);
                    }
                }
            });
        }
    }

    private void initViews() {
        // With attachToRoot true the returned view is this FrameLayout itself, so the lookups
        // below search its new children. Each call to setSportType inflates the layout once more.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_match_float_tab, this, true);
        btnAll = view.findViewById(R.id.btn_all);
        // The all button starts selected with white text, the same state updateSelection gives for
        // an all code, although no callback fires for this initial choice.
        btnAll.setSelected(true);
        btnAll.setTextColor(Color.parseColor("#ffffff"));
        btnHostPlace = view.findViewById(R.id.btn_host_place);
        btnAwayPlace = view.findViewById(R.id.btn_away_place);
        btnHalfUp = view.findViewById(R.id.btn_half_up);
        btnHalfDown = view.findViewById(R.id.btn_half_down);
        // For sport type 2 both half-time buttons are taken out of the layout with GONE.
        if (2 == sportType) {
            btnHalfUp.setVisibility(GONE);
            btnHalfDown.setVisibility(GONE);
        }
        initListeners();
        // Consume clicks on the tab background so they do not reach views underneath
        setOnClickListener(v -> onIntercept(v));
    }

    private static void onIntercept(View view) {
        AppLogger.log("拦截事件");
    }

    private void updateSelection(int type) {
        // A button is selected when the code matches either its football or its basketball value,
        // so one method serves both sports. For example, a MATCH_BASKETBALL_HOST code selects only
        // the host button and clears all and away.
        btnAll.setSelected(type == MatchEnum.MATCH_FOOTBALL_ALL.code || type == MatchEnum.MATCH_BASKETBALL_ALL.code);
        btnAll.setTextColor(type == MatchEnum.MATCH_FOOTBALL_ALL.code || type == MatchEnum.MATCH_BASKETBALL_ALL.code ? Color.parseColor("#ffffff") : ColorResolver.resolveColor(getContext(), R.color.skin_new_text_2c2a29_e6ffffff));
        btnHostPlace.setSelected(type == MatchEnum.MATCH_FOOTBALL_HOST.code || type == MatchEnum.MATCH_BASKETBALL_HOST.code);
        btnHostPlace.setTextColor(type == MatchEnum.MATCH_FOOTBALL_HOST.code || type == MatchEnum.MATCH_BASKETBALL_HOST.code ? Color.parseColor("#ffffff") : ColorResolver.resolveColor(getContext(), R.color.skin_new_text_2c2a29_e6ffffff));
        btnAwayPlace.setSelected(type == MatchEnum.MATCH_FOOTBALL_AWAY.code || type == MatchEnum.MATCH_BASKETBALL_AWAY.code);
        btnAwayPlace.setTextColor(type == MatchEnum.MATCH_FOOTBALL_AWAY.code || type == MatchEnum.MATCH_BASKETBALL_AWAY.code ? Color.parseColor("#ffffff") : ColorResolver.resolveColor(getContext(), R.color.skin_new_text_2c2a29_e6ffffff));
        // The half-time buttons are updated only for sport type 1. They are matched against the
        // fixed codes 115 and 116 rather than against enum fields.
        if (1 == sportType) {
            btnHalfUp.setSelected(type == 115);
            btnHalfUp.setTextColor(type == 115 ? Color.parseColor("#ffffff") : ColorResolver.resolveColor(getContext(), R.color.skin_new_text_2c2a29_e6ffffff));
            btnHalfDown.setSelected(type == 116);
            btnHalfDown.setTextColor(type == 116 ? Color.parseColor("#ffffff") : ColorResolver.resolveColor(getContext(), R.color.skin_new_text_2c2a29_e6ffffff));
        }
    }

    /**
     * Must be called after setSportType, because btnHalfDown is still null before that.
     */
    public void setHalfDownVisible(boolean visible) {
        btnHalfDown.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setHalfUpVisible(boolean visible) {
        btnHalfUp.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Can be set before or after setSportType, because the handlers read this field at click time.
     */
    public void setOnMatchTabSelectedListener(MatchFloatTab.FloatTabSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * The type is stored before initViews runs, because both the half-time visibility and the
     * attaching of listeners branch on it.
     */
    public void setSportType(int sportType) {
        this.sportType = sportType;
        initViews();
    }

    /**
     * Receives the enum desc as the title and the enum code as the type of the clicked filter.
     */
    public interface FloatTabSelectedListener {
        void onTabSelected(String title, int type);
    }

}
