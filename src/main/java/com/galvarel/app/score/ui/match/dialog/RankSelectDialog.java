/*
 * Shows two option pickers at the bottom of the screen, each filled from a list of strings and
 * preselected by a value, and reports the chosen pair on confirm. initView finds the views, and
 * initData reads the lists and values from the arguments and configures the pickers, so it needs
 * the pickers already found; setListener then wires the buttons and the first picker. Scrolling
 * the first picker passes its item and the second picker to selectOptionListener, so the caller
 * can change the second picker's options. Confirm passes both picked strings to selectListener and
 * closes.
 */
package com.galvarel.app.score.ui.match.dialog;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galvarel.app.base.common.base.BaseDialogFragment;
import com.galvarel.app.base.common.widget.picker.OptionPickerView;
import com.galvarel.app.base.skin.SkinManager;
import com.galvarel.app.score.R;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.functions.Function2;

import unnamed.ClickTracker;
import unnamed.OnOptionsSelectedListener;

public class RankSelectDialog extends BaseDialogFragment {

    private TextView cancelTv;
    private TextView confirmTv;
    private List<String> data1;
    private List<String> data2;
    private OptionPickerView<String> pickerView1;
    private OptionPickerView<String> pickerView2;
    private String select1;
    private String select2;

    /**
     * Gets the two confirmed strings; its Integer result is ignored.
     */
    private Function2<String, String, Integer> selectListener;
    /**
     * Gets the first picker's new item and the second picker each time the first picker reports a
     * selection; its result is ignored.
     */
    private Function2<String, OptionPickerView<String>, Integer> selectOptionListener;

    public RankSelectDialog() {
    }

    /**
     * Both lists must be non-null. A select value that is not found leaves that picker at its
     * default position. The lists and values are also kept in the arguments, so a dialog that the
     * system builds again (after a rotation, say) through the constructor without arguments still
     * has them; the listeners are not, so its confirm only closes it.
     */
    public RankSelectDialog(List<String> data1, List<String> data2, String select1, String select2, Function2<String, String, Integer> selectListener, Function2<String, OptionPickerView<String>, Integer> selectOptionListener) {
        this.data1 = data1;
        this.data2 = data2;
        this.select2 = select2;
        this.select1 = select1;
        this.selectListener = selectListener;
        this.selectOptionListener = selectOptionListener;
        Bundle args = new Bundle();
        args.putSerializable("data1", (Serializable) data1);
        args.putSerializable("data2", (Serializable) data2);
        args.putString("select1", select1);
        args.putString("select2", select2);
        setArguments(args);
    }

    /**
     * Both pickers get the same look: text size 16, seven visible rows, a divider of height 1, no
     * wrap-around scrolling, and light or dark text chosen by the skin's dark mode.
     */
    private void initPickerView() {
        pickerView1.setData(data1);
        pickerView1.setSelectedTextSize(16, true);
        pickerView1.setAutoFitTextSize(true);
        if (SkinManager.getInstance().isDarkMode()){
            pickerView1.setSelectedItemTextColorRes(R.color.color_ffffff);
            pickerView1.setNormalItemTextColorRes(R.color.grey_99);
        }else{
            pickerView1.setSelectedItemTextColorRes(R.color.color_222222);
            pickerView1.setNormalItemTextColorRes(R.color.color_4a4a4a);
        }
        pickerView1.setNormalTextSize(16, true);
        pickerView1.setVisibleItems(7);
        pickerView1.setShowDivider(true);
        pickerView1.setDividerColorRes(R.color.color_divider);
        pickerView1.setDividerHeight(1f);
        pickerView1.getOptionsWv1().setCyclic(false);

        pickerView2.setData(data2);
        pickerView2.setSelectedTextSize(16, true);
        pickerView2.setAutoFitTextSize(true);
        if (SkinManager.getInstance().isDarkMode()){
            pickerView2.setSelectedItemTextColorRes(R.color.color_ffffff);
            pickerView2.setNormalItemTextColorRes(R.color.grey_99);
        }else{
            pickerView2.setSelectedItemTextColorRes(R.color.color_222222);
            pickerView2.setNormalItemTextColorRes(R.color.color_4a4a4a);
        }
        pickerView2.setNormalTextSize(16, true);
        pickerView2.setVisibleItems(7);
        pickerView2.setShowDivider(true);
        pickerView2.setDividerColorRes(R.color.color_divider);
        pickerView2.setDividerHeight(1f);
        pickerView2.getOptionsWv1().setCyclic(false);

        // Each picker moves to the first entry equal to its select value. With duplicates the
        // earliest one wins, and a null select value matches nothing.
        for (int i = 0; i < data1.size(); i++) {
            if (data1.get(i).equals(select1)) {
                pickerView1.setOpt1SelectedPosition(i);
                break;
            }
        }
        for (int i = 0; i < data2.size(); i++) {
            if (data2.get(i).equals(select2)) {
                pickerView2.setOpt1SelectedPosition(i);
                break;
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.score_dialog_rank_select;
    }

    @Override
    protected void initData() {
        // The arguments are read again here and replace the fields the constructor set, so a new
        // dialog and a rebuilt one take the same path.
        data1 = (List<String>) getArguments().getSerializable("data1");
        data2 = (List<String>) getArguments().getSerializable("data2");
        select1 = getArguments().getString("select1");
        select2 = getArguments().getString("select2");
        initPickerView();
    }

    @Override
    protected void initView() {
        pickerView1 = (OptionPickerView<String>) findView(R.id.opv_dialog_round_select1);
        pickerView2 = (OptionPickerView<String>) findView(R.id.opv_dialog_round_select2);
        cancelTv = (TextView) findView(R.id.tv_dialog_round_cancel);
        confirmTv = (TextView) findView(R.id.tv_dialog_round_confirm);

        setBottom(true);
        setFullScreen(true);
    }

    @Override
    protected void setListener() {
        cancelTv.setOnClickListener(v -> {
            dismiss();
        });
        confirmTv.setOnClickListener(v -> {
            // The click is tracked even when no listener is set.
            ClickTracker.INSTANCE.track();
            if (selectListener != null) {
                // The picked items are read from the pickers at confirm time, so they replace the
                // preselected values. The dialog closes either way.
                select1 = pickerView1.getOpt1SelectedData();
                select2 = pickerView2.getOpt1SelectedData();
                if (selectListener != null) {
                    selectListener.invoke(select1, select2);
                }
            }
            dismiss();
        });
        // Only the first picker reports changes; the second picker's choice is read only on
        // confirm.
        pickerView1.setOnOptionsSelectedListener(new OnOptionsSelectedListener<String>() {
            @Override
            public void onOptionsSelected(int options1, @Nullable String opt1Data, int options2, @Nullable String opt2Data, int options3, @Nullable String opt3Data) {
                if (selectOptionListener != null) {
                    selectOptionListener.invoke(opt1Data, pickerView2);
                }
            }
        });
    }

}
