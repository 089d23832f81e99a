/*
 * The builder-style setters supply the list, the preselected value and the listener before the
 * view is built. initView loads the list into a NumberPicker by index. Confirm passes the string
 * at the picker's current index to the listener and then dismisses; cancel only dismisses.
 */
package com.galvarel.app.match.ui.dialog;

import android.widget.NumberPicker;

import com.galvarel.app.match.R;
import com.galvarel.app.match.base.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one value out of a list (the data tab's kill and game-time thresholds); confirming hands the picked value
 * to the listener and closes the dialog.
 */
public class SinglePickDialog extends BaseDialogFragment {
    private List<String> dataList = new ArrayList<>();
    private String selectNum;
    private OnConfirmClickListener listener;
    private NumberPicker picker;

    /**
     * The list is stored as given and read by initView when the view is built, so it must be set
     * before then and must not be empty.
     */
    public SinglePickDialog setDataList(List<String> dataList) {
        this.dataList = dataList;
        return this;
    }

    public SinglePickDialog setSelectNum(String selectNum) {
        this.selectNum = selectNum;
        return this;
    }

    public SinglePickDialog setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_dialog_single_pick;
    }

    @Override
    protected void initView() {
        picker = findView(R.id.np_pick);
        // The picker works on indexes from 0 to size-1 and uses the strings as their labels; for
        // example, a list of 5 gives a maximum of 4.
        picker.setDisplayedValues(dataList.toArray(new String[0]));
        picker.setMinValue(0);
        picker.setMaxValue(dataList.size() - 1);
        // When selectNum is not found, indexOf gives -1, so Math.max falls back to the first
        // entry.
        int index = dataList.indexOf(selectNum);
        picker.setValue(Math.max(index, 0));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setListener() {
        findView(R.id.tv_pick_cancel).setOnClickListener(v -> dismiss());
        findView(R.id.tv_pick_confirm).setOnClickListener(v -> {
            // The listener is optional; without one, confirm only closes the dialog.
            if (listener != null) {
                listener.onConfirmClick(dataList.get(picker.getValue()));
            }
            dismiss();
        });
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(String num);
    }
}
