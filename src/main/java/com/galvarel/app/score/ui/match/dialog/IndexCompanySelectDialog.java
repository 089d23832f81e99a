/*
 * A bottom dialog with a non-cyclic wheel of companies. The caller sets the list, the current
 * company and a listener through chained setters, and initData fills the wheel and moves it to the
 * current company. Confirm hands the wheel's selected company to the listener before closing.
 */
package com.galvarel.app.score.ui.match.dialog;

import android.text.TextUtils;
import android.widget.TextView;

import com.galvarel.app.base.common.base.BaseDialogFragment;
import com.galvarel.app.base.common.widget.picker.OptionPickerView;
import com.galvarel.app.base.score.data.CompanyWheel;
import com.galvarel.app.score.R;

import java.util.List;

/**
 * Single-wheel dialog for picking the odds company of the index history. The company passed to setSelectCompany is
 * preselected by matching book id.
 */
public class IndexCompanySelectDialog extends BaseDialogFragment {

    private OptionPickerView<CompanyWheel> pickerView;
    private TextView cancelTv;
    private TextView confirmTv;

    /**
     * The caller sets this before initData runs; with no list the wheel stays empty and nothing is
     * preselected.
     */
    private List<CompanyWheel> list;
    private OnCompanySelectListener selectListener;
    private CompanyWheel selectCompany;

    @Override
    protected int getLayoutId() {
        return R.layout.score_dialog_company_select;
    }

    @Override
    protected void initView() {
        // Raw cast, so the view's element type is not checked here.
        pickerView = (OptionPickerView) findView(R.id.opv_dialog_company_select);
        cancelTv = (TextView) findView(R.id.tv_dialog_company_cancel);
        confirmTv = (TextView) findView(R.id.tv_dialog_company_confirm);
        setBottom(true);
        setFullScreen(true);
    }

    @Override
    protected void initData() {
        if (list == null) return;
        pickerView.setData(list);
        // Seven rows are visible at once, and setCyclic(false) stops the wheel from wrapping from
        // the last company back to the first.
        pickerView.setVisibleItems(7);
        pickerView.getOptionsWv1().setCyclic(false);
        if (selectCompany == null) return;
        for (int i = 0; i < list.size(); i++) {
            // TextUtils.equals treats two nulls as equal; the first matching book id wins, and
            // with no match the wheel keeps its starting position.
            if (TextUtils.equals(list.get(i).getBookId(), selectCompany.getBookId())) {
                pickerView.setOpt1SelectedPosition(i);
                break;
            }
        }
    }

    @Override
    protected void setListener() {
        cancelTv.setOnClickListener(view -> dismiss());
        // Cancel closes without telling the listener; confirm reports the wheel's current item,
        // then closes whether or not a listener is set.
        confirmTv.setOnClickListener(view -> {
            if (selectListener != null) {
                selectListener.onCompanySelected(pickerView.getOpt1SelectedData());
            }
            dismiss();
        });
    }

    public IndexCompanySelectDialog setList(List<CompanyWheel> list) {
        this.list = list;
        return this;
    }

    public IndexCompanySelectDialog setOnCompanySelectListener(OnCompanySelectListener listener) {
        this.selectListener = listener;
        return this;
    }

    public IndexCompanySelectDialog setSelectCompany(CompanyWheel company) {
        this.selectCompany = company;
        return this;
    }

    public interface OnCompanySelectListener {
        void onCompanySelected(CompanyWheel wheel);
    }
}
