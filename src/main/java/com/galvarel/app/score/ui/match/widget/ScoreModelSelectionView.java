/*
 * Lets the user pick one of three score display modes (0, 1, 2) and one of two match sort orders.
 * It reads both from Constants.ScoreSetConstant and writes both back to it and to SpUtil.
 * initViews inflates the layout, wires the click handlers and ends with restoreSelection, which
 * rebuilds the shared selectionState from the stored settings and repaints the rows. Each option
 * click changes selectionState, stores it at once and repaints through updateScoreModeUi or
 * updateSortUi. The cancel and OK buttons only hand selectionState to the listener with false or
 * true, and show() calls restoreSelection again so each showing starts from the stored values.
 */
package com.galvarel.app.score.ui.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.github.skin.supportappcompat.widget.SkinCompatLinearLayout;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.score.utils.Constants;
import com.galvarel.app.score.R;

import unnamed.AnchorSwitchUtils;
import unnamed.ClickTracker;
import unnamed.SpUtil;

public class ScoreModelSelectionView extends SkinCompatLinearLayout {
    private RelativeLayout scoreModeContainer;
    private LinearLayout scoreModeLayout;
    private TextView scoreModeText;
    private ImageView scoreModeIcon;
    
    private LinearLayout scoreOddsLayout;
    private TextView scoreOddsText;
    private ImageView scoreOddsIcon;
    
    private LinearLayout cornerOddsLayout;
    private TextView cornerOddsText;
    private ImageView cornerOddsIcon;
    
    private TextView sortByTimeText;
    private TextView sortByLeagueText;
    private TextView sortCancelText;
    private TextView sortOkText;
    
    /**
     * Receives the cancel and OK result; it may stay null, and then those two buttons report
     * nothing.
     */
    private OnScoreModeSelectionListener selectionListener;
    /**
     * Holds the choice made in this view. It is replaced by a new object on every
     * restoreSelection, so a reference kept from an earlier callback will not see later changes.
     */
    private SelectionState selectionState;
    
    public ScoreModelSelectionView(Context context) {
        super(context);
        initViews();
    }

    public ScoreModelSelectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ScoreModelSelectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
    
    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with this as root attaches the layout's views to this LinearLayout, so every
        // findViewById below searches inside it.
        View view = inflater.inflate(R.layout.score_model_selection_view, this);
        
        // 初始化比分模式视图
        scoreModeText = view.findViewById(R.id.tvScoreMode);
        scoreOddsText = view.findViewById(R.id.tvScoreOdds);
        // The label is set in code as a fixed prefix followed by StringChartEncrypt.zhi_shu; the
        // corner label below is built the same way.
        scoreOddsText.setText("比分" + StringChartEncrypt.zhi_shu);
        cornerOddsText = view.findViewById(R.id.tvCornerOdds);
        cornerOddsText.setText("角球" + StringChartEncrypt.zhi_shu);
        
        scoreModeIcon = view.findViewById(R.id.ivScoreMode);
        scoreOddsIcon = view.findViewById(R.id.ivScoreOdds);
        cornerOddsIcon = view.findViewById(R.id.ivCornerOdds);
        
        scoreModeLayout = view.findViewById(R.id.llScoreMode);
        scoreOddsLayout = view.findViewById(R.id.llScoreOdds);
        cornerOddsLayout = view.findViewById(R.id.llCornerOdds);
        
        // 初始化排序视图
        sortByTimeText = view.findViewById(R.id.tvSortByTime);
        sortByLeagueText = view.findViewById(R.id.tvSortByLeague);
        sortCancelText = view.findViewById(R.id.tvSortCancel);
        sortOkText = view.findViewById(R.id.tvSortOk);
        scoreModeContainer = view.findViewById(R.id.rl_score_mode);
        
        // 设置点击事件
        scoreModeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.INSTANCE.after();
                selectionState.scoreModel = 0;
                Constants.ScoreSetConstant.Companion.setScore_model(selectionState.scoreModel);
                updateScoreModeUi(selectionState.scoreModel);
            }
        });
        
        scoreOddsLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.INSTANCE.after();
                selectionState.scoreModel = 1;
                Constants.ScoreSetConstant.Companion.setScore_model(selectionState.scoreModel);
                updateScoreModeUi(selectionState.scoreModel);
            }
        });
        
        cornerOddsLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.INSTANCE.after();
                selectionState.scoreModel = 2;
                Constants.ScoreSetConstant.Companion.setScore_model(selectionState.scoreModel);

                updateScoreModeUi(selectionState.scoreModel);
            }
        });
        
        // Sort by time is sortType 0 and is stored as match_sort true, both in Constants and in
        // SpUtil under f_matchSort; sort by league below is sortType 1 and false.
        sortByTimeText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.INSTANCE.after();
                selectionState.sortType = 0;
                Constants.ScoreSetConstant.Companion.setMatch_sort(true);
                SpUtil.putBoolean("f_matchSort",true);
                updateSortUi(selectionState.sortType);
            }
        });
        
        sortByLeagueText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.INSTANCE.after();
                Constants.ScoreSetConstant.Companion.setMatch_sort(false);
                SpUtil.putBoolean("f_matchSort",false);
                selectionState.sortType = 1;
                updateSortUi(selectionState.sortType);
            }
        });
        
        // Cancel reports isConfirm false but undoes nothing, because the mode and sort picked in
        // this view were already stored by the option clicks.
        sortCancelText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectionListener != null) {
                    selectionListener.onSelectionConfirmed(selectionState, false);
                }
            }
        });
        
        sortOkText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.INSTANCE.after();
                if (selectionListener != null) {
                    selectionListener.onSelectionConfirmed(selectionState, true);
                }
            }
        });
        
        // 初始化状态
        restoreSelection();
    }
    
    /**
     * Must run before any click, since every handler dereferences selectionState; that is why
     * initViews calls it last. Example: if getMatch_sort() returns false, sortType becomes 1 and
     * the league text is shown selected.
     */
    private void restoreSelection() {
        selectionState = new SelectionState();
        selectionState.scoreModel = Constants.ScoreSetConstant.Companion.getScore_model();
        selectionState.sortType = Constants.ScoreSetConstant.Companion.getMatch_sort()?0:1;

        updateScoreModeUi(selectionState.scoreModel);
        updateSortUi(selectionState.sortType);
        // Only the rl_score_mode container is toggled here, and isOpen is read again on each
        // restoreSelection, so a later show() picks up a change.
        if (AnchorSwitchUtils.isOpen()){
            scoreModeContainer.setVisibility(VISIBLE);
        }else {
            scoreModeContainer.setVisibility(GONE);
        }
    }
    
    /**
     * Writes the mode to SpUtil first, then marks exactly one of the three rows selected and swaps
     * each icon between its _h and _n drawable. A value outside 0 to 2 is still written to SpUtil
     * but leaves the rows as they were.
     */
    private void updateScoreModeUi(int scoreModel) {
        SpUtil.putInt("f_score_model", scoreModel);

        // 比分模式
        if (scoreModel == 0) {
            scoreModeLayout.setSelected(true);
            scoreModeText.setSelected(true);
            scoreModeIcon.setImageResource(R.drawable.icon_bifemoshi_bifen_h);
            
            scoreOddsText.setSelected(false);
            scoreOddsLayout.setSelected(false);
            scoreOddsIcon.setImageResource(R.drawable.icon_bifemoshi_zhishu_n);
            
            cornerOddsText.setSelected(false);
            cornerOddsLayout.setSelected(false);
            cornerOddsIcon.setImageResource(R.drawable.icon_bifemoshi_jiaoqiu_n);
        } 
        // 赔率模式
        else if (scoreModel == 1) {
            scoreModeText.setSelected(false);
            scoreModeLayout.setSelected(false);
            scoreModeIcon.setImageResource(R.drawable.icon_bifemoshi_bifen_n);
            
            scoreOddsText.setSelected(true);
            scoreOddsLayout.setSelected(true);
            scoreOddsIcon.setImageResource(R.drawable.icon_bifemoshi_zhishu_h);
            
            cornerOddsText.setSelected(false);
            cornerOddsLayout.setSelected(false);
            cornerOddsIcon.setImageResource(R.drawable.icon_bifemoshi_jiaoqiu_n);
        } 
        // 角球模式
        else if (scoreModel == 2) {
            scoreModeText.setSelected(false);
            scoreModeLayout.setSelected(false);
            scoreModeIcon.setImageResource(R.drawable.icon_bifemoshi_bifen_n);
            
            scoreOddsText.setSelected(false);
            scoreOddsLayout.setSelected(false);
            scoreOddsIcon.setImageResource(R.drawable.icon_bifemoshi_zhishu_n);
            
            cornerOddsText.setSelected(true);
            cornerOddsLayout.setSelected(true);
            cornerOddsIcon.setImageResource(R.drawable.icon_bifemoshi_jiaoqiu_h);
        }
    }
    
    /**
     * Any sortType other than 0 is treated as league sorting, so the two texts always end with
     * exactly one selected.
     */
    private void updateSortUi(int sortType) {
        if (sortType == 0) {
            sortByTimeText.setSelected(true);
            sortByTimeText.setSelected(true);
            sortByLeagueText.setSelected(false);
            sortByLeagueText.setSelected(false);
        } else {
            sortByTimeText.setSelected(false);
            sortByTimeText.setSelected(false);
            sortByLeagueText.setSelected(true);
            sortByLeagueText.setSelected(true);
        }
    }

    /**
     * Only hides the view; nothing is reported to the listener and the stored settings stay as
     * they are.
     */
    public void hide() {
        this.setVisibility(View.GONE);
    }

    /**
     * Restores after making the view visible, so settings changed elsewhere since the last showing
     * are reflected and the earlier selectionState object is replaced.
     */
    public void show() {
        this.setVisibility(View.VISIBLE);
        restoreSelection();
    }

    public void setOnScoreModeSelectionListener(OnScoreModeSelectionListener listener) {
        this.selectionListener = listener;
    }
    
    /**
     * Mutable holder passed to the listener; both fields start at 0, the first score mode and time
     * sorting.
     */
    public static class SelectionState {
        public int scoreModel;
        public int sortType;
        
        public SelectionState() {
            scoreModel = 0;
            sortType = 0;
        }
    }
    
    public interface OnScoreModeSelectionListener {
        /**
         * isConfirm is true for the OK button and false for cancel; state is this view's current
         * selectionState object.
         */
        void onSelectionConfirmed(SelectionState state, boolean isConfirm);
    }
}
