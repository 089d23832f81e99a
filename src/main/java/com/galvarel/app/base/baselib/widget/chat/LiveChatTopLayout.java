/*
 * Builds the strip of chat-mode controls (plain text, horn, text colour, barrage) that sits above
 * a live-room chat input and shows which mode is active. initView inflates the views, sets up a
 * horizontal colour list whose clicks select a colour, and starts in plain-text mode. Each select
 * or apply method first calls resetTopIcons and usually resetBarrage, then marks its own control,
 * so only one mode looks active at a time. The colour list field and selectedIndex are shared by
 * the click handler, clearClickState and setTextColors, which keeps the chosen colour marked when
 * the list is refreshed.
 */
package com.galvarel.app.base.baselib.widget.chat;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.base.adapter.LiveChatColorAdapter;
import com.galvarel.app.base.baselib.data.match.ChatTxtColor;
import com.galvarel.app.base.baselib.data.match.LivePackData;
import com.galvarel.app.baselib.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ImageLoader2;
import unnamed.NobilityIconHelper;
import unnamed.ToastUtils;

public class LiveChatTopLayout extends LinearLayout {
    private RelativeLayout textColorLayout;
    private RecyclerView textColorList;
    /**
     * Becomes true once setTextColors sees any colour with a non-empty nobility, and is then
     * passed to the adapter; nothing here sets it back to false.
     */
    protected boolean vip = false;
    /**
     * This is the list handed to the adapter's constructor; setTextColors clears and refills this
     * same object instead of assigning a new one.
     */
    private List<ChatTxtColor.ColorList> colorList = new ArrayList<>();
    private LiveChatColorAdapter colorAdapter;
    private ImageView textIcon, colorIcon, hornIcon;
    private TextView hornShowText;
    private TextView barrageText;
    private View divider1;
    private View barrageView;
    private LinearLayout barrageImgLayout;
    private TextView barrageNameText;
    private ImageView barrageLeftIcon, barrageMidIcon, barrageRightIcon;
    private TextView barrageLevelText;
    private View divider2;
    private OnChatColorItemSelectListener selectListener;
    /**
     * Position of the chosen colour, or -1 for none; set by an item click, cleared by
     * clearClickState, and re-applied by setTextColors when a new list arrives.
     */
    private int selectedIndex = -1;

    public LiveChatTopLayout(Context context) {
        this(context, null);
    }

    public LiveChatTopLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here, so initView runs exactly once per instance.
     */
    public LiveChatTopLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void hideTextColorLayout() {
        if (textColorLayout != null) {
            textColorLayout.setVisibility(GONE);
        }
    }

    protected void initView() {
        // Passing true attaches the inflated children to this layout, which is why the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_live_chat_top, this, true);
        textColorLayout = findViewById(R.id.rlTextColor);
        textColorList = findViewById(R.id.rvTextColor);
        textIcon = findViewById(R.id.ivText);
        colorIcon = findViewById(R.id.ivColor);
        hornIcon = findViewById(R.id.ivHorn);
        hornShowText = findViewById(R.id.tvHornShow);
        barrageText = findViewById(R.id.tvBarrage);
        divider1 = findViewById(R.id.divider1);
        barrageView = findViewById(R.id.vBarrage);
        //弹幕相关
        barrageImgLayout = (LinearLayout ) findViewById(R.id.llImgBarrage);
        barrageNameText = (TextView ) findViewById(R.id.tvBarrageName);
        barrageLeftIcon = (ImageView ) findViewById(R.id.ivBarrageLeft);
        barrageMidIcon= (ImageView ) findViewById(R.id.ivBarrageMid);
        barrageRightIcon = (ImageView ) findViewById(R.id.ivBarrageRight);
        barrageLevelText = (TextView) findViewById(R.id.tvBarrageLevel);
        divider2 = findViewById(R.id.divider2);
        LinearLayoutManager layoutManager= new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        textColorList.setLayoutManager(layoutManager);
        colorAdapter = new LiveChatColorAdapter(colorList);
        colorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a position that is no longer inside the current list.
                if(position < colorList.size()){
                    ChatTxtColor.ColorList colorItem = colorList.get(position);
                    String nobility = colorItem.getNobility();
                    // A colour can be picked only when its status is "1"; otherwise the selection
                    // is left unchanged, and a toast naming the nobility is shown only if that
                    // name is non-empty.
                    if(!"1".equals(colorItem.getStatus())){
                        if(!TextUtils.isEmpty(nobility)) {
                            ToastUtils.showToast(nobility +getContext().getString(R.string.caise_dumu));
                        }
                        return;
                    }
                    // The listener gets the item before the icon, flags and panel are updated.
                    if(selectListener != null){
                        selectListener.onColorItemSelected(colorItem);
                    }
                    applyTextColor(colorItem.getValue(), nobility);
                    // Keeps a single selection by clearing every flag and then setting only the
                    // clicked item's flag.
                    for (Iterator<ChatTxtColor.ColorList> it = colorList.iterator(); it.hasNext(); ) {
                        ChatTxtColor.ColorList newColorItem = it.next();
                        newColorItem.setClick(false);
                    }
                    colorList.get(position).setClick(true);
                    selectedIndex = position;
                    colorAdapter.notifyDataSetChanged();
                    // Closes the colour panel once a colour has been applied.
                    hideTextColorLayout();
                }
            }
        });
        textColorList.setAdapter(colorAdapter);
        // Plain-text mode is the starting state: text icon selected, colour icon greyed and no
        // barrage preview.
        selectText();
    }

    /**
     * Does not touch colorIcon; each caller sets that icon itself afterwards.
     */
    public void resetTopIcons(){
        if(textIcon != null){
            textIcon.setImageResource(R.drawable.ic_chat_text_un_select);
        }
        if(hornIcon != null){
            hornIcon.setImageResource(R.drawable.ic_chat_horn_un_select);
        }
        if(hornShowText != null){
            hornShowText.setVisibility(GONE);
        }
        hideTextColorLayout();
    }
    /**
     * Undoes setSelectBarrage by passing empty URLs to the three image views, hiding the level,
     * name, image strip and second divider, and showing the first divider and the plain barrage
     * label again.
     */
    public void resetBarrage(){
        if(barrageLevelText != null) {
            barrageLevelText.setText("");
            barrageLevelText.setVisibility(GONE);
        }
        if(barrageNameText != null) {
            barrageNameText.setText("");
            barrageNameText.setVisibility(GONE);
        }
        if(barrageLeftIcon != null){
            ImageLoader2.loadImage(getContext(), "", barrageLeftIcon);
        }
        if(barrageMidIcon != null){
            ImageLoader2.loadImage(getContext(), "", barrageMidIcon);
        }
        if(barrageRightIcon != null){
            ImageLoader2.loadImage(getContext(), "", barrageRightIcon);
        }
        if(barrageImgLayout != null){
            barrageImgLayout.setVisibility(GONE);
        }
        if(divider2 != null){
            divider2.setVisibility(GONE);
        }
        if(divider1 != null){
            divider1.setVisibility(VISIBLE);
        }
        if(barrageText != null){
            barrageText.setVisibility(VISIBLE);
        }
    }

    /**
     * selectedIndex is always cleared, but the flags and the refresh happen only when the adapter
     * has a non-empty data list.
     */
    public void clearClickState(){
        selectedIndex = -1;
        if(colorAdapter != null && colorAdapter.getData() != null && !colorAdapter.getData().isEmpty()){
            List<ChatTxtColor.ColorList> colorsAll = colorAdapter.getData();
            for(int i = 0; i < colorsAll.size(); i++){
                colorsAll.get(i).setClick(false);
            }
            colorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Puts the colour icon back to grey and clears the colour choice, but leaves any barrage
     * preview in place, unlike selectHorn and selectText.
     */
    public void resetColorState(){
        resetTopIcons();
        if(colorIcon != null) {
            colorIcon.setColorFilter(Color.parseColor("#999999"));
            colorIcon.setImageResource(R.drawable.ic_chat_text_color_un_select);
        }
        clearClickState();
    }

    public void showColorPanel(){
        showTextColorLayout();
    }
    /**
     * For a value such as "#FF0000" the icon keeps its unselected drawable and is tinted red. If
     * parsing throws, the tint is removed and the icon for the nobility is shown instead. Calling
     * resetBarrage here means choosing a colour removes any barrage preview.
     */
    public void applyTextColor(String colorValue, String nobility){
        resetTopIcons();
        resetBarrage();
        if(colorIcon != null) {
            try {
                colorIcon.setColorFilter(Color.parseColor(colorValue));
                colorIcon.setImageResource(R.drawable.ic_chat_text_color_un_select);
            } catch (Exception e) {
                // not a parseable color: fall back to the nobility icon
                int newIconResId = NobilityIconHelper.getIconResId(nobility);
                colorIcon.clearColorFilter();
                colorIcon.setImageResource(newIconResId);
            }
        }
    }

    /**
     * Clears colour and barrage state first, then marks the horn icon and shows its label.
     */
    public void selectHorn(){
        resetTopIcons();
        if(colorIcon != null) {
            colorIcon.setColorFilter(Color.parseColor("#999999"));
            colorIcon.setImageResource(R.drawable.ic_chat_text_color_un_select);
        }
        clearClickState();
        resetBarrage();
        if(hornIcon != null){
            hornIcon.setImageResource(R.drawable.ic_chat_horn_select);
        }
        if(hornShowText != null){
            hornShowText.setVisibility(VISIBLE);
        }
    }

    public void doNothing(){
    }

    /**
     * Same clearing steps as selectHorn, then marks the text icon; initView uses this for the
     * starting state.
     */
    public void selectText(){
        resetTopIcons();
        if(colorIcon != null) {
            colorIcon.setColorFilter(Color.parseColor("#999999"));
            colorIcon.setImageResource(R.drawable.ic_chat_text_color_un_select);
        }
        clearClickState();
        resetBarrage();
        if(textIcon != null){
            textIcon.setImageResource(R.drawable.ic_chat_text_select);
        }
    }


    /**
     * Does nothing until setTextColors has supplied at least one colour, so an empty panel is
     * never shown.
     */
    public void showTextColorLayout(){
        if(colorList != null && colorList.size() > 0){
            if(textColorLayout != null){
                textColorLayout.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Null listeners are ignored, so this setter and the other click setters below cannot remove a
     * listener that is already set.
     */
    public void setOnBarrageClickListener(View.OnClickListener listener){
        if(barrageView != null && listener != null){
            barrageView.setOnClickListener(listener);
        }
    }
    /**
     * Unlike the click setters, this one accepts null, which stops the colour-click callbacks.
     */
    public void setOnChatColorItemSelectListener(OnChatColorItemSelectListener listener){
        this.selectListener = listener;
    }

    public void setOnColorClickListener(View.OnClickListener listener){
        if(colorIcon != null && listener != null){
            colorIcon.setOnClickListener(listener);
        }
    }

    public void setOnHornClickListener(View.OnClickListener listener){
        if(hornIcon != null && listener != null){
            hornIcon.setOnClickListener(listener);
        }
    }
    public void setOnHornShowClickListener(View.OnClickListener listener){
        if(hornShowText != null && listener != null){
            hornShowText.setOnClickListener(listener);
        }
    }

    public void setOnTextClickListener(View.OnClickListener listener){
        if(textIcon != null && listener != null){
            textIcon.setOnClickListener(listener);
        }
    }

    /**
     * Shows the chosen barrage pack in place of the plain barrage label. For example, sorted 3,
     * name "ABCDEFGHIJ" and count 2 give the level "V3" and the label "ABCDEFGH...x2", because
     * names longer than 8 characters are cut to 8 plus "...".
     */
    public void setSelectBarrage(LivePackData packData){
        String level = "V" + packData.getSorted();
        if(barrageLevelText != null) {
            barrageLevelText.setText(level);
            barrageLevelText.setVisibility(VISIBLE);
        }
        // getDimension returns pixels as a float; the cast drops the fraction, and this value is
        // the minimum width of the middle image.
        int defaultWidth = (int)getResources().getDimension(R.dimen.dp_40);
        int maxWidth = defaultWidth;
        if(barrageNameText != null) {
            String name = packData.getName();
            if(!TextUtils.isEmpty(name) && name.length() > 8){
                name = name.substring(0, 8) + "...";
            }
            name += "x"+packData.getCount();
            barrageNameText.setText(name);
            barrageNameText.setVisibility(VISIBLE);
            // The label's drawn width in pixels; the middle piece is widened to this only when it
            // is larger than the minimum.
            int newWidth = (int)barrageNameText.getPaint().measureText(name);
            if(newWidth > defaultWidth){
                maxWidth = newWidth;
            }
        }
        if(barrageLeftIcon != null){
            ImageLoader2.loadImage(getContext(), packData.getColorBarrageLeftUrl(), barrageLeftIcon);
        }
        if(barrageMidIcon != null){
            // Stretching the middle image lets the left, middle and right pieces together span the
            // whole label.
            ViewGroup.LayoutParams layoutParams = barrageMidIcon.getLayoutParams();
            layoutParams.width = maxWidth;
            barrageMidIcon.setLayoutParams(layoutParams);
            ImageLoader2.loadImage(getContext(), packData.getColorBarrageBottomUrl(), barrageMidIcon);
        }
        if(barrageRightIcon != null){
            ImageLoader2.loadImage(getContext(), packData.getColorBarrageRightUrl(), barrageRightIcon);
        }
        if(barrageImgLayout != null){
            barrageImgLayout.setVisibility(VISIBLE);
        }
        if(divider2 != null){
            divider2.setVisibility(VISIBLE);
        }
        // Hides the first divider and plain label so the preview takes their place; resetBarrage
        // reverses these four changes.
        if(divider1 != null){
            divider1.setVisibility(GONE);
        }
        if(barrageText != null){
            barrageText.setVisibility(GONE);
        }
    }

    /**
     * A null or empty list is ignored and the previous colours stay. Otherwise all click flags are
     * cleared, and the flag at selectedIndex is set again if that index still falls inside the new
     * list.
     */
    public void setTextColors(List<ChatTxtColor.ColorList> list) {
        if(list == null || list.isEmpty()){
            return;
        }
        // Stops at the first item with a non-empty nobility.
        for(int i = 0; i < list.size(); i++){
            if(!TextUtils.isEmpty(list.get(i).getNobility())){
                vip = true;
                break;
            }
        }
        colorAdapter.setVip(vip);
        for (ChatTxtColor.ColorList colorItem : list) {
            colorItem.setClick(false);
        }
        try {
            if (selectedIndex != -1) {
                if (selectedIndex < list.size()) {
                    list.get(selectedIndex).setClick(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Copies the items into the shared list only when the recycler has an adapter, which
        // initView always sets before this can run.
        if (textColorList != null && textColorList.getAdapter() != null) {
            if (this.colorList == null) {
                this.colorList = new ArrayList<>();
            } else {
                this.colorList.clear();
            }
            this.colorList.addAll(list);
            textColorList.getAdapter().notifyDataSetChanged();
        }
    }
    /**
     * Receives the ColorList item after a click on a colour whose status is "1", before the strip
     * updates its own icons.
     */
    public interface OnChatColorItemSelectListener{
        void onColorItemSelected(ChatTxtColor.ColorList chatTxtColor);
    }
}
