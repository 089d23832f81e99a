/*
 * A list header with two controls: a mode switch between "by match count" and "by competition",
 * and a drop-down that picks one entry of the current mode's list. In count mode the list is a
 * fixed set of recent-match counts; otherwise it is the list given through setDataList. Both
 * controls report through OnSelectListener. The mode switch lets the listener refuse the change.
 * selectedIndex and byMatchOrder are the shared state that refreshHeader turns into the two header
 * texts.
 */
package com.galvarel.app.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvarel.app.base.common.widget.xpopup.core.BasePopupView;
import com.galvarel.app.base.common.widget.xpopup.enums.PopupPosition;
import com.galvarel.app.match.R;
import com.galvarel.app.match.ui.dialog.CompetetionDropDownDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.PopupCallback;
import unnamed.PopupHelper;

/**
 * 列表头部，赛事名称、场次选择
 */
public class PlayerExtHeaderLayout extends RelativeLayout {

    private TextView matchTypeText;
    private TextView typeNameText;
    private ImageView typeIcon;

    /**
     * Index into the current drop-down list. It is reset to 0 whenever the mode changes.
     */
    private int selectedIndex = 0;
    /**
     * Selects which list getDroDownData returns: true for the fixed count list, false for
     * dataList.
     */
    private boolean byMatchOrder = true;// 按场次
    private CompetetionDropDownDialog dropDownDialog;
    /**
     * The current popup is kept so that a second tap on the drop-down closes it instead of opening
     * another.
     */
    private BasePopupView popupView;

    /**
     * Used only in competition mode. It can be null until setDataList is called.
     */
    private List<String> dataList;

    private OnSelectListener selectListener;


    public PlayerExtHeaderLayout(Context context) {
        super(context);
        init();
    }

    public PlayerExtHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayerExtHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_player_ext_header_layout, this);
        matchTypeText = findViewById(R.id.tv_match_type);
        typeNameText = findViewById(R.id.tv_type_name);
        typeIcon = findViewById(R.id.iv_type_icon);

        // One tap target switches the mode; the other opens or closes the drop-down.
        findViewById(R.id.ll_match_type).setOnClickListener(v -> onMatchTypeClick(v));
        findViewById(R.id.fl_drop_down).setOnClickListener(v1 -> onDropDownClick(v1));

        // Fills the header texts from the default state: count mode with its first entry.
        refreshHeader();
    }

    private void onMatchTypeClick(View view) {
        // The listener is asked first, with the proposed new mode, position -1 and an empty value.
        // If it returns false, nothing changes. With no listener, the switch always happens.
        boolean handled = selectListener ==null ? true : selectListener.onSelect(!byMatchOrder, -1, "");
        if (handled) {
            byMatchOrder = !byMatchOrder;
            selectedIndex = 0;
            refreshHeader();
        }

    }

    private void onDropDownClick(View view) {
        showDropDown();
    }

    /**
     * Count mode builds a new five-entry list on every call. Competition mode returns dataList as
     * it is, which may be null or empty.
     */
    private List<String> getDroDownData() {
        if (!byMatchOrder) {
            return dataList;
        }
        List<String> droDownData = new ArrayList<>();
        droDownData.add("近 10 场");
        droDownData.add("近 20 场");
        droDownData.add("近 30 场");
        droDownData.add("近 40 场");
        droDownData.add("近 50 场");
        return droDownData;
    }

    /**
     * Stores the choice and shows it at once. The listener's return value is ignored here.
     */
    private void onItemSelected(int position, String item) {
        selectedIndex = position;
        typeNameText.setText(item);
        if (selectListener != null) {
            selectListener.onSelect(byMatchOrder, position, item);
        }
    }

    /**
     * Does nothing when the current list is null or empty. A tap while the popup is showing closes
     * it.
     */
    private void showDropDown() {
        if (getDroDownData() == null || getDroDownData().isEmpty()) return;
        if (popupView != null && popupView.isShow()) {
            popupView.dismiss();
            return;
        }

        // A new dialog is built on each opening, so it always lists the current mode's entries and
        // marks selectedIndex.
        dropDownDialog = new CompetetionDropDownDialog(getContext());
        dropDownDialog.setItems(getDroDownData(), selectedIndex);
        dropDownDialog.setOnSelectListener((position, item) -> onItemSelected(position, item));
        // The popup sits below typeNameText, offset by dp_5, and a touch outside does not close
        // it. The callback keeps the arrow icon selected while the popup is open.
        popupView = new PopupHelper.Builder(getContext())
                .dismissOnTouchOutside(false)
                .atView(typeNameText)
                .watchView(typeNameText)
                .offsetY(getContext().getResources().getDimensionPixelOffset(R.dimen.dp_5))
                .popupPosition(PopupPosition.Bottom)
                .setPopupCallback(new PopupCallback() {
                    @Override
                    public void onShow() {
                        typeIcon.setSelected(true);
                    }

                    @Override
                    public boolean onBackPressed() {
                        return false;
                    }

                    @Override
                    public void onDismiss() {
                        typeIcon.setSelected(false);
                    }
                })
                .asCustom(dropDownDialog);
        popupView.show();
    }

    /**
     * The entry text is updated only when selectedIndex is inside the list. Otherwise, and also
     * for a null list, the previous text stays.
     */
    public void refreshHeader() {
        matchTypeText.setText(byMatchOrder ? "按场次" : "按赛事");
        List<String> droDownData = getDroDownData();
        if (droDownData != null && droDownData.size() > selectedIndex) {
            typeNameText.setText(droDownData.get(selectedIndex));
        }
    }

    /**
     * Stores the list without redrawing. Call refreshHeader afterwards to show the entry at the
     * current index.
     */
    public void setDataList(List<String> dataList) {
        this.dataList = dataList;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * byOrder is the mode, and position and value are the chosen entry, or -1 and "" for a mode
     * switch. The returned value is used only for the mode switch.
     */
    public interface OnSelectListener {
        boolean onSelect(boolean byOrder, int position, String value);
    }
}
