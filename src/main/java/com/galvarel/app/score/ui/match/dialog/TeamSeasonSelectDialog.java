/*
 * Bottom, full-screen dialog showing one wheel picker of MatchLibTeamSeason items; when confirm is
 * tapped it hands the item under the wheel to a TeamSeasonSelectListener. Callers supply the list,
 * the listener and an optional current season through chained setters. initData styles and fills
 * the picker, then moves it to the first entry whose year equals the current season's year. It
 * reuses the same layout and view ids as the plain season dialog.
 */
package com.galvarel.app.score.ui.match.dialog;

import android.text.TextUtils;
import android.widget.TextView;

import com.galvarel.app.base.baselib.api.data.MatchLibTeamSeason;
import com.galvarel.app.base.common.base.BaseDialogFragment;
import com.galvarel.app.base.common.widget.picker.OptionPickerView;
import com.galvarel.app.base.skin.SkinManager;
import com.galvarel.app.score.R;
import com.galvarel.app.score.R;
import com.galvarel.app.score.R;

import java.util.List;

import unnamed.ClickTracker;

public class TeamSeasonSelectDialog extends BaseDialogFragment {

    private OptionPickerView<MatchLibTeamSeason> pickerView;
    private TextView cancelTv;
    private TextView confirmTv;

    private List<MatchLibTeamSeason> seasonList;
    private TeamSeasonSelectListener selectListener;
    /**
     * Used only to find the starting wheel position; the reported result comes from the picker
     * itself.
     */
    private MatchLibTeamSeason selectSeason;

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
                MatchLibTeamSeason matchLibTeamSeason = pickerView.getOpt1SelectedData();
                selectListener.onTeamSeasonSelected(matchLibTeamSeason);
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

        if (selectSeason == null) return;
        for (int i = 0; i < seasonList.size(); i++) {
            // Matching is by year string rather than by id. Two null years count as equal under
            // TextUtils.equals, duplicate years select the first one, and no match leaves the
            // position set by setData.
            if (TextUtils.equals(seasonList.get(i).getYear(), selectSeason.getYear())) {
                pickerView.setOpt1SelectedPosition(i);
                break;
            }
        }
    }

    /**
     * Read when initData binds the picker, so it needs to be set before that runs.
     */
    public TeamSeasonSelectDialog setSeasonList(List<MatchLibTeamSeason> seasonList) {
        this.seasonList = seasonList;
        return this;
    }

    public TeamSeasonSelectDialog setOnSeasonSelectListener(TeamSeasonSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    public TeamSeasonSelectDialog setSelectSeason(MatchLibTeamSeason season) {
        this.selectSeason = season;
        return this;
    }

    /**
     * Receives the centred item on confirm; it is not called on cancel.
     */
    public interface TeamSeasonSelectListener {
        void onTeamSeasonSelected(MatchLibTeamSeason season);
    }
}
