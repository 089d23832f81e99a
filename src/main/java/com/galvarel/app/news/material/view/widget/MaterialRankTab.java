/*
 * A four-item ranking tab bar built on Selector. On each selection it shows a mix of three
 * decoration images and moves a background image right by dp_40 per position. It then passes the
 * position on to an outside listener. The current tab is read back through getTypeSelected.
 */
package com.galvarel.app.news.material.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvarel.app.base.common.widget.Selector;
import com.galvarel.app.news.R;

import unnamed.ResourceUtils;

public class MaterialRankTab extends FrameLayout {

    /**
     * 用来标记当前的tab，
     * 名家：0
     * 胜率：1
     * 回报：2
     * 连红：3
     */
    private Selector rankSelector;
    private ImageView leftImage;
    private ImageView rightImage;
    private ImageView centerImage;
    private ImageView bgImage;
    private Selector.OnItemClickListener itemClickListener;

    public MaterialRankTab(@NonNull Context context) {
        super(context);
        init(context);
    }

    public MaterialRankTab(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MaterialRankTab(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 加载布局并设置选项及切换监听
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.material_new_player_rank_tab, this, true);
        rankSelector = findViewById(R.id.selector_rank);
        leftImage = findViewById(R.id.iv_left);
        rightImage = findViewById(R.id.iv_right);
        centerImage = findViewById(R.id.iv_center);
        bgImage = findViewById(R.id.bg_01);
        leftImage.setVisibility(GONE);
        // 赋值selector文字
        rankSelector.setItems(ResourceUtils.getString(R.string.info_ming_jia),
                ResourceUtils.getString(R.string.info_match_win_rate),
                ResourceUtils.getString(R.string.info_match_in_return),
                ResourceUtils.getString(R.string.mtl_con_red));

        // Item 0 is selected before this class's listener is attached, so the image and offset
        // logic below cannot run for that first selection. The starting state comes from the
        // layout plus the leftImage hide above.
        rankSelector.setSelectItem(0);
        rankSelector.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemSelected(int selectPosition) {
                // All three images are hidden first, so a position outside 0 to 3 leaves them all
                // hidden.
                leftImage.setVisibility(GONE);
                centerImage.setVisibility(GONE);
                rightImage.setVisibility(GONE);
                switch (selectPosition) {
                    case 0:
                        leftImage.setVisibility(GONE);
                        centerImage.setVisibility(VISIBLE);
                        rightImage.setVisibility(VISIBLE);
                        break;
                    case 1:
                        rightImage.setVisibility(VISIBLE);
                        centerImage.setVisibility(GONE);
                        leftImage.setVisibility(GONE);
                        break;
                    case 2:
                        leftImage.setVisibility(VISIBLE);
                        centerImage.setVisibility(GONE);
                        rightImage.setVisibility(GONE);
                        break;
                    case 3:
                        rightImage.setVisibility(GONE);
                        centerImage.setVisibility(VISIBLE);
                        leftImage.setVisibility(VISIBLE);
                        break;
                }

                // The offset grows linearly with position: position 3 gives three times dp_40 as
                // bgImage's left margin, and position 0 puts it back at zero.
                int width = (int) (ResourceUtils.getDimension(R.dimen.dp_40) * selectPosition);
                setLayoutMargin(width);

                // The outer listener runs after the images and offset are updated, so it sees the
                // new state.
                if (itemClickListener != null) {
                    itemClickListener.onItemSelected(selectPosition);
                }
            }
        });
    }

    /**
     * 给选中的图片布局进行赋值
     */
    private void setLayoutMargin(int leftMargin) {
        if (bgImage != null){
            // bgImage's layout params must be FrameLayout.LayoutParams, or the cast fails.
            FrameLayout.LayoutParams layoutParams = (LayoutParams) bgImage.getLayoutParams();
            layoutParams.leftMargin = leftMargin;
            bgImage.setLayoutParams(layoutParams);
        }
    }

    /**
     * 获取当前选中的tab所代表是哪一个
     * @return int
     */
    public int getTypeSelected(){
        // Returns the Selector's current index, matching the 0 to 3 meaning documented on
        // rankSelector.
        return rankSelector.getCurrentSelected();
    }

    /**
     * 对菜单切换状态进行监听
     */
    public void setOnItemClickListener(Selector.OnItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }
}
