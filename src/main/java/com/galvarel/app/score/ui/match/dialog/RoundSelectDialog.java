/*
 * Bottom, full-screen dialog that lets the user pick a group, then a round within it, then a bo
 * entry within that round, using up to three linked single-column pickers; on confirm it reports
 * the three chosen indices to a RoundSelectListener. Callers pass the data and optional starting
 * indices through chained setters. initView works out how many columns the data needs and hides
 * the rest, and initData fills each visible column from getDate. The three select*Index fields are
 * the shared state: changing an upper column resets the lower indices to 0 and refills the lower
 * pickers, so they always list children of the current selection.
 */
package com.galvarel.app.score.ui.match.dialog;

import android.view.View;
import android.widget.TextView;

import com.galvarel.app.base.baselib.api.data.RoundInfo;
import com.galvarel.app.base.baselib.api.data.RoundItem;
import com.galvarel.app.base.common.base.BaseDialogFragment;
import com.galvarel.app.base.common.widget.picker.OptionPickerView;
import com.galvarel.app.base.skin.SkinManager;
import com.galvarel.app.score.R;
import com.galvarel.app.score.R;
import com.galvarel.app.score.R;

import java.util.LinkedList;
import java.util.List;

import unnamed.ClickTracker;

public class RoundSelectDialog extends BaseDialogFragment {

    private OptionPickerView<String> pickerView1;
    private OptionPickerView<String> pickerView2;
    private OptionPickerView<String> pickerView3;
    private TextView cancelTv;
    private TextView confirmTv;

    private List<RoundInfo> roundInfoList;
    /**
     * Depth of the data, from 0 to 3, set by the scan in initView and read by getDate to decide
     * which columns get data.
     */
    private int selectLevel;
    /**
     * Current position in each column, preset by setSelectRound and kept up to date by the picker
     * listeners.
     */
    private int selectGroupIndex = 0;
    private int selectRoundIndex = 0;
    private int selectBoIndex = 0;
    private RoundSelectListener selectListener;

    @Override
    protected int getLayoutId() {
        return R.layout.score_dialog_schedule_round_select;
    }

    @Override
    protected void initView() {
        cancelTv = (TextView) findView(R.id.tv_dialog_round_cancel);
        confirmTv = (TextView) findView(R.id.tv_dialog_round_confirm);
        pickerView1 = (OptionPickerView) findView(R.id.opv_dialog_round_select1);
        pickerView2 = (OptionPickerView) findView(R.id.opv_dialog_round_select2);
        pickerView3 = (OptionPickerView) findView(R.id.opv_dialog_round_select3);
        // Level 1: groups only, 2: groups and rounds, 3: groups, rounds and bo entries
        for (int i = 0; roundInfoList != null && i < roundInfoList.size(); i++) {
            // Math.max only ever raises the level, so one deeper group lifts the whole dialog.
            // With group A (rounds with empty boLists) and group B (one round with 2 bo entries),
            // the level is 3, and choosing A shows an empty third column. A null or empty list
            // leaves the level at 0.
            selectLevel = Math.max(selectLevel, 1);
            for (int j = 0; j < roundInfoList.get(i).getRoundList().size(); j++) {
                selectLevel = Math.max(selectLevel, 2);
                if (roundInfoList.get(i).getRoundList().get(j).boList.size() > 0) {
                    selectLevel = 3;
                }
            }
        }
        // Level 0 hides nothing. At levels 2 and 3, a single group hides the first column because
        // there is nothing to choose there, but at level 1 that only column stays visible.
        if (selectLevel == 1) {
            pickerView2.setVisibility(View.GONE);
            pickerView3.setVisibility(View.GONE);
        } else if(selectLevel == 2) {
            pickerView3.setVisibility(View.GONE);
            if (roundInfoList.size() == 1) {
                pickerView1.setVisibility(View.GONE);
            }
        } else if (selectLevel == 3) {
            if (roundInfoList.size() == 1) {
                pickerView1.setVisibility(View.GONE);
            }
        }
        // The single-column picker passes its position as opt1Index. selectGroupIndex must be set
        // before getDate(2) and getDate(3), which read it. The lower indices reset to 0 because
        // the old ones may not exist in the new group.
        pickerView1.setOnOptionsSelectedListener((opt1Index, opt1Text, opt2Index, opt2Text, opt3Index, opt3Text) -> {
            selectGroupIndex = opt1Index;
            selectRoundIndex = 0;
            selectBoIndex = 0;

            List<String> date2 = getDate(2);
            if (date2 != null) {
                SetPickerView(pickerView2, date2, selectRoundIndex);
            }
            List<String> date3 = getDate(3);
            if (date3 != null) {
                SetPickerView(pickerView3, date3, selectBoIndex);
            }
        });
        // Same pattern one level down: store the round position first, then rebuild the third
        // column from that round's bo entries.
        pickerView2.setOnOptionsSelectedListener((opt1Index, opt1Text, opt2Index, opt2Text, opt3Index, opt3Text) -> {
            selectRoundIndex = opt1Index;
            selectBoIndex = 0;

            List<String> date3 = getDate(3);
            if (date3 != null) {
                SetPickerView(pickerView3, date3, selectBoIndex);
            }
        });
        pickerView3.setOnOptionsSelectedListener((opt1Index, opt1Text, opt2Index, opt2Text, opt3Index, opt3Text) -> {
            selectBoIndex = opt1Index;
        });

        setBottom(true);
        setFullScreen(true);
    }

    @Override
    protected void initData() {
        // Without data nothing is bound; getDate would call size() on the null list.
        if (roundInfoList == null) return;

        List<String> date1 = getDate(1);
        // Columns are filled top-down, so each getDate call sees the preset indices from
        // setSelectRound. A null result means the level is too shallow for that column, and the
        // picker is left empty.
        SetPickerView(pickerView1, date1, selectGroupIndex);

        List<String> date2 = getDate(2);
        if (date2 != null) {
            SetPickerView(pickerView2, date2, selectRoundIndex);
        }
        List<String> date3 = getDate(3);
        if (date3 != null) {
            SetPickerView(pickerView3, date3, selectBoIndex);
        }
    }

    @Override
    protected void setListener() {
        cancelTv.setOnClickListener(view -> dismiss());
        // Cancel dismisses with no callback. Confirm records the click, reports the current
        // indices if a listener is set, then dismisses.
        confirmTv.setOnClickListener(view -> {
            ClickTracker.Companion.trackClick();
            if (selectListener != null) {
                selectListener.onRoundSelected(selectGroupIndex, selectRoundIndex, selectBoIndex);
            }
            dismiss();
        });
    }

    /**
     * Binds data to a picker and applies the shared look: text size, day/night colours from
     * SkinManager, divider and seven visible rows. Because every column goes through this method,
     * a refilled column keeps the same style.
     */
    private void SetPickerView(OptionPickerView<String> pickerView, List<String> data, int index) {
        if (roundInfoList == null) return;
        pickerView.setData(data);
        pickerView.setTextSize(16, true);
        pickerView.setAutoFitTextSize(true);
        if (SkinManager.getInstance().isNightMode()) {
            pickerView.setSelectedItemTextColorRes(R.color.color_e6ffffff);
            pickerView.setNormalItemTextColorRes(R.color.white_99);
        } else {
            pickerView.setSelectedItemTextColorRes(R.color.color_2c2a29);
            pickerView.setNormalItemTextColorRes(R.color.grey_4a);
        }
        pickerView.setDividerColorRes(R.color.color_skin_match_line_top);
        pickerView.setLineSpacing(16, true);
        pickerView.setVisibleItems(7);
        pickerView.setShowDivider(true);
        pickerView.setDividerHeight(1);
        pickerView.getOptionsWv1().setCyclic(false);
        pickerView.getOptionsWv1().setCyclic(false);
        pickerView.setTextBoundaryMargin(20, true);
        // Clears the old selection when new data arrives, then moves to the requested index, which
        // is 0 after an upper column changes.
        pickerView.setResetSelectedPosition(true);
        pickerView.setOpt1SelectedPosition(index);
    }

    private void SetPickerViewData(OptionPickerView<String> pickerView, List<String> data) {
        pickerView.setData(data);
    }

    /**
     * Builds the label list for column i: 1 gives every group name, 2 gives the round names of the
     * selected group, and any other value gives the bo entries of the selected round. Columns 2
     * and 3 return null when selectLevel is below 2 or 3 respectively, which callers use to skip
     * that picker.
     */
    List<String> getDate(int i) {
        List<String> ret = null;
        if (i == 1) {
            ret = new LinkedList<>();
            for (int j = 0; j < roundInfoList.size(); j++) {
                ret.add(roundInfoList.get(j).getGroupName());
            }
        } else if (i == 2) {
            if (selectLevel > 1) {
                List<RoundItem> roundList = roundInfoList.get(selectGroupIndex).getRoundList();
                ret = new LinkedList<>();
                for (int j = 0; j < roundList.size(); j++) {
                    ret.add(roundList.get(j).round);
                }
            }
        } else {
            if (selectLevel > 2) {
                List<RoundItem> roundList = roundInfoList.get(selectGroupIndex).getRoundList();
                // A round index past the group's round count yields an empty list rather than an
                // exception; for example, preset round 3 in a group with 2 rounds shows an empty
                // third column.
                ret = selectRoundIndex < roundList.size() ? roundList.get(selectRoundIndex).boList : new LinkedList<String>();
            }
        }
        return ret;
    }

    public RoundSelectDialog setRoundInfoList(List<RoundInfo> roundInfoList) {
        this.roundInfoList = roundInfoList;
        return this;
    }

    /**
     * Starting indices read by initData. They are also what the listener receives for columns the
     * user never touches, including hidden ones.
     */
    public RoundSelectDialog setSelectRound(int groupIndex, int roundIndex, int boIndex) {
        this.selectGroupIndex = groupIndex;
        this.selectRoundIndex = roundIndex;
        this.selectBoIndex = boIndex;
        return this;
    }

    public RoundSelectDialog setOnSelectRoundListener(RoundSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    /**
     * Called on confirm with the current three indices; columns that are hidden or never moved
     * report their preset or reset value, 0 by default.
     */
    public interface RoundSelectListener {
        void onRoundSelected(int groupIndex, int roundIndex, int boIndex);
    }

    /**
     * Stays 0 until initView has scanned a non-empty list; after that it is 1 to 3.
     */
    public int getSelectLevel() {
        return selectLevel;
    }
}
