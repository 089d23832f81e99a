/*
 * Bottom-anchored, full-screen dialog that shows a list of strings in a single non-cyclic wheel
 * picker and reports the confirmed choice to a listener. Callers chain setTittle, setContentList
 * and setOnSelectListener before the dialog builds its content, because initPickerView reads the
 * list and title only once. initView looks up the views that initPickerView and setListener then
 * use, so it must run before both. Confirm hands the picked string and its index in contentList to
 * the listener and then dismisses; cancel only dismisses.
 */
package com.galvarel.app.news.information.ui.dialog;

import android.text.TextUtils;
import android.widget.TextView;

import com.galvarel.app.base.common.base.BaseDialogFragment;
import com.galvarel.app.base.common.widget.picker.OptionPickerView;
import com.galvarel.app.base.skin.SkinManager;
import com.galvarel.app.news.R;

import java.util.List;

import unnamed.ClickTracker;
import unnamed.NumberFormatUtils2;

/**
 * 字符串列表选择弹窗
 */

public class StringSelectDialog extends BaseDialogFragment {

    private OptionPickerView<String> pickerView;
    private TextView cancelTv;
    private TextView confirmTv;
    private TextView tvTitle;

    /**
     * Supplied by setContentList; when it is null the picker is left unconfigured.
     */
    private List<String> contentList;
    /**
     * Entry to preselect, compared with TextUtils.equals against each list entry.
     */
    private String content;
    private String mTittle;

    private OnSelectListener selectListener;




    /*****************************************************************************************初始化**/
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_string_select;
    }

    @Override
    protected void initData() {
        initPickerView();
    }

    /**
     * 初始化PickerView
     */
    private void initPickerView() {
        // Without data nothing is configured, not even the title.
        if (contentList == null) {
            return;
        }

        // The title view keeps its layout text unless a title was given.
        if (!NumberFormatUtils2.isEmpty(mTittle)) {
            tvTitle.setText(mTittle);
        }

        pickerView.setData(contentList);
        pickerView.setTextSize(16, true);
        pickerView.setAutoFitTextSize(true);

        // Selected and normal item colours follow the current skin: light text on the dark skin
        // and slate tones otherwise.
        if (SkinManager.getInstance().isDarkSkin()) {
            pickerView.setSelectedItemTextColorRes(R.color.color_ccffffff);
            pickerView.setNormalItemTextColorRes(R.color.color_66ffffff);
        }else {
            pickerView.setSelectedItemTextColorRes(R.color.color_505B71);
            pickerView.setNormalItemTextColorRes(R.color.color_9BA7BD);
        }

        pickerView.setLineSpacing(16, true);
        pickerView.setVisibleItems(7);
        pickerView.setShowDivider(true);
        pickerView.setDividerColorRes(R.color.color_skin_match_line_top);
        pickerView.setDividerHeight(1f);
        pickerView.getOptionsWv1().setCyclic(false);

        if (content == null) {
            return;
        }

        // Selects the first entry equal to content. For example, the list ["A","B","A"] with
        // content "A" selects position 0; with no match the picker keeps its default position.
        for (int i =0 ; i< contentList.size();i++) {
            if (TextUtils.equals(contentList.get(i), content)) {
                pickerView.setOpt1SelectedPosition(i);
                break;
            }
        }
    }

    @Override
    protected void initView() {
        pickerView = findView(R.id.opv_dialog_date_select);
        cancelTv = findView(R.id.tv_dialog_season_cancel);
        confirmTv = findView(R.id.tv_dialog_season_confirm);
        tvTitle = findView(R.id.tvTitle);

        // 放在最底部
        setBottom(true);
        // 全屏
        setFullScreen(true);
    }

    @Override
    protected void setListener() {
        cancelTv.setOnClickListener(v -> dismiss());

        confirmTv.setOnClickListener(v -> {
            ClickTracker.instance.track();
            if (selectListener != null) {
                // indexOf returns the first equal entry, so with duplicate strings the reported
                // position is that of the first copy, and it is -1 if the string is not in the
                // list.
                String content = pickerView.getOpt1SelectedData();
                selectListener.onItemSelected(content, contentList.indexOf(content));
            }
            // Dismisses whether or not a listener is set.
            dismiss();
        });
    }



    /*****************************************************************************************监听回调**/

    /**
     * 设置选择回调监听
     */
    public StringSelectDialog setOnSelectListener(OnSelectListener selectListener) {
        // Returns this so setters can be chained.
        this.selectListener = selectListener;
        return this;
    }


    /**
     * 选择监听
     */
    public interface OnSelectListener {
        /**
         * 选择回调
         * @param content 选择结果
         * @param position 选择位置
         */
        void onItemSelected(String content, int position);
    }




    /*****************************************************************************************setter**/



    public StringSelectDialog setTittle(String tittle) {
        mTittle = tittle;
        return this;
    }

    public StringSelectDialog setContentList(List<String> contentList) {
        this.contentList = contentList;
        return this;
    }


}
