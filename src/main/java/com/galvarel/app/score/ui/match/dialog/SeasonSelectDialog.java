/*
 * Bottom, full-screen dialog showing one wheel picker of MatchLibSeason items; when confirm is
 * tapped it hands the item under the wheel to a SeasonSelectListener. Callers supply the list, the
 * listener and an optional current season through chained setters. initData styles and fills the
 * picker, then moves it to the season whose id matches the current one.
 */
package com.galvarel.app.score.ui.match.dialog;

import android.text.TextUtils;
import android.widget.TextView;

import com.galvarel.app.base.baselib.api.data.MatchLibSeason;
import com.galvarel.app.base.common.base.BaseDialogFragment;
import com.galvarel.app.base.common.widget.picker.OptionPickerView;
import com.galvarel.app.base.skin.SkinManager;
import com.galvarel.app.score.R;
import com.galvarel.app.score.R;
import com.galvarel.app.score.R;

import java.util.List;

import unnamed.ClickTracker;

public class SeasonSelectDialog extends BaseDialogFragment {

    private OptionPickerView<MatchLibSeason> pickerView;
    private TextView cancelTv;
    private TextView confirmTv;

    private List<MatchLibSeason> seasonList;
    private SeasonSelectListener selectListener;
    /**
     * Used only to find the starting wheel position; the reported result comes from the picker
     * itself.
     */
    private MatchLibSeason selectSeason;

    @Override
    protected int getLayoutId() {
        return R.layout.score_dialog_season_select;
    }

    @Override
    protected void initView() {
        pickerView = (OptionPickerView) findView(R.id.opv_dialog_date_select);
        cancelTv = (TextView) findView(R.id.tv_dialog_season_cancel);
        confirmTv = (TextView) findView(R.id.tv_dialog_season_confirm);
        setBottom(true);
        setFullScreen(true);
    }

    @Override
    protected void initData() {
        initPickerView();
    }

    @Override
    protected void setListener() {
        cancelTv.setOnClickListener(view -> dismiss());
        // Reads the picker's current item at tap time, so the listener gets whatever is centred,
        // not selectSeason.
        confirmTv.setOnClickListener(view -> {
            ClickTracker.Companion.trackClick();
            if (selectListener != null) {
                MatchLibSeason season = pickerView.getOpt1SelectedData();
                selectListener.onSeasonSelected(season);
            }
            dismiss();
        });
    }

    private void initPickerView() {
        // With no list the picker stays empty and unstyled, and confirm then reports whatever
        // getOpt1SelectedData gives for an empty picker.
        if (seasonList == null) {
            return;
        }
        pickerView.setData(seasonList);
        pickerView.setTextSize(16, true);
        pickerView.setAutoFitTextSize(true);
        if (SkinManager.getInstance().isNightMode()) {
            pickerView.setSelectedItemTextColorRes(R.color.color_ccffffff);
            pickerView.setNormalItemTextColorRes(R.color.color_66ffffff);
        } else {
            pickerView.setSelectedItemTextColorRes(R.color.color_505B71);
            pickerView.setNormalItemTextColorRes(R.color.color_9BA7BD);
        }
        pickerView.setLineSpacing(16, true);
        pickerView.setVisibleItems(7);
        pickerView.setShowDivider(true);
        pickerView.setDividerColorRes(com.galvarel.app.score.R.color.color_skin_match_line_top);
        pickerView.setDividerHeight(1);
        pickerView.getOptionsWv1().setCyclic(false);

        // TextUtils.equals treats two null ids as equal, and the first match wins. If no id
        // matches, the picker keeps the position it had after setData.
        if (selectSeason == null) return;
        for (int i = 0; i < seasonList.size(); i++) {
            if (TextUtils.equals(seasonList.get(i).getSeasonId(), selectSeason.getSeasonId())) {
                pickerView.setOpt1SelectedPosition(i);
                break;
            }
        }
    }

    /**
     * Read when initData binds the picker, so it needs to be set before that runs.
     */
    public SeasonSelectDialog setSeasonList(List<MatchLibSeason> seasonList) {
        this.seasonList = seasonList;
        return this;
    }

    public SeasonSelectDialog setOnSeasonSelectListener(SeasonSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    public SeasonSelectDialog setSelectSeason(MatchLibSeason season) {
        this.selectSeason = season;
        return this;
    }

    public interface SeasonSelectListener {
        void onSeasonSelected(MatchLibSeason season);
    }
}
