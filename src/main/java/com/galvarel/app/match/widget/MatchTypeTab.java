/*
 * Shows up to four game tabs as cards, one for each game whose GameTypeSwitch flag is on, in the
 * fixed order LOL, DOTA, CS, KOG. Construction fills three parallel lists (descs, normalIcons,
 * selectedIcons) whose index i belongs to card i+1. refreshTabs then shows and labels the cards,
 * and setViewState highlights the first one. A card click re-highlights that card and passes the
 * desc at its index to the registered listener. After construction, num equals the size of each
 * list.
 */
package com.galvarel.app.match.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.skin.supportappcompat.widget.SkinCompatFrameLayout;
import com.galvarel.app.base.baselib.data.MatchEnum;
import com.galvarel.app.match.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.GameTypeSwitch;
import unnamed.AppLogger;

public class MatchTypeTab extends SkinCompatFrameLayout {
    private FrameLayout ll_root;
    private ConstraintLayout cardLayout1;
    private ConstraintLayout cardLayout2;
    private ConstraintLayout cardLayout3;
    private ConstraintLayout cardLayout4;
    private TextView nameView1;
    private TextView nameView2;
    private TextView nameView3;
    private TextView nameView4;
    private ImageView bgView1;
    private ImageView bgView2;
    private ImageView bgView3;
    private ImageView bgView4;
    private ImageView iconView1;
    private ImageView iconView2;
    private ImageView iconView3;
    private ImageView iconView4;
    /**
     * Parallel lists where index i of descs, normalIcons and selectedIcons all describe card i+1;
     * they are filled only in initView.
     */
    private List<String> descs = new ArrayList<>();
    private List<Integer> normalIcons = new ArrayList<>();
    private List<Integer> selectedIcons = new ArrayList<>();
    /**
     * May stay null, in which case card clicks only change the highlight.
     */
    private MatchTabSelectedListener selectedListener;

    private int num = 0;//实际显示游戏数量

    public MatchTypeTab(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public MatchTypeTab(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MatchTypeTab(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Called by all three constructors, so the view lookups and list filling run exactly once per
     * instance.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_match_type_tab_new, this, true);
        ll_root = findViewById(R.id.ll_root);
        cardLayout1 = findViewById(R.id.cl1);
        cardLayout2 = findViewById(R.id.cl2);
        cardLayout3 = findViewById(R.id.cl3);
        cardLayout4 = findViewById(R.id.cl4);
        nameView1 = findViewById(R.id.tvName1);
        nameView2 = findViewById(R.id.tvName2);
        nameView3 = findViewById(R.id.tvName3);
        nameView4 = findViewById(R.id.tvName4);
        bgView1 = findViewById(R.id.iv_bg1);
        bgView2 = findViewById(R.id.iv_bg2);
        bgView3 = findViewById(R.id.iv_bg3);
        bgView4 = findViewById(R.id.iv_bg4);
        iconView1 = findViewById(R.id.iv_icon1);
        iconView2 = findViewById(R.id.iv_icon2);
        iconView3 = findViewById(R.id.iv_icon3);
        iconView4 = findViewById(R.id.iv_icon4);
        String bStr="";
        // Each enabled game appends to all three lists and bumps num, so cards are packed with no
        // gaps: with only DOTA and KOG enabled, card 1 shows DOTA and card 2 shows KOG.
        if (GameTypeSwitch.isLolEnabled()){
            if (TextUtils.isEmpty(bStr))
                bStr=MatchEnum.LOL.desc;
                num++;
                descs.add(MatchEnum.LOL.desc);
                normalIcons.add(R.drawable.icon_tab_lol);
                selectedIcons.add(R.drawable.icon_tab_lol_selec);
        }
        if (GameTypeSwitch.isDotaEnabled()){
            if (TextUtils.isEmpty(bStr))
                bStr=MatchEnum.DOTA.desc;
            num++;
            descs.add(MatchEnum.DOTA.desc);
            normalIcons.add(R.drawable.icon_tab_dota2);
            selectedIcons.add(R.drawable.icon_tab_dota2_selec);
        }
        if (GameTypeSwitch.isCsEnabled()){
            if (TextUtils.isEmpty(bStr))
                bStr=MatchEnum.CS.desc;
            num++;
            descs.add(MatchEnum.CS.desc);
            normalIcons.add(R.drawable.icon_tab_csgo);
            selectedIcons.add(R.drawable.icon_tab_csgo_selec);
        }
        if (GameTypeSwitch.isKogEnabled()) {
            if (TextUtils.isEmpty(bStr))
                bStr=MatchEnum.KOG.desc;
            num++;
            descs.add(MatchEnum.KOG.desc);
            normalIcons.add(R.drawable.icon_tab_kog);
            selectedIcons.add(R.drawable.icon_tab_kog_selec);
        }
        // Must run after the lists are filled, since it reads them to decide which cards to show.
        refreshTabs();

        cardLayout1.setOnClickListener(this::onCard1Click);
        cardLayout2.setOnClickListener(this::onCard2Click);
        cardLayout3.setOnClickListener(this::onCard3Click);
        cardLayout4.setOnClickListener(this::onCard4Click);
        // Clicks on the container outside the cards are consumed here and only logged.
        this.setOnClickListener(MatchTypeTab::onInterceptClick);
        // Highlights card 1 at start; with no game enabled selectedIcons is empty and nothing is
        // highlighted.
        setViewState(1);
    }

    /**
     * Hides all four cards first so that a card without a game stays GONE, then shows card i only
     * when num and the lists reach i; with num 3, cards 1 to 3 are visible and card 4 is gone.
     */
    private void refreshTabs() {
        cardLayout1.setVisibility(GONE);
        cardLayout2.setVisibility(GONE);
        cardLayout3.setVisibility(GONE);
        cardLayout4.setVisibility(GONE);
        if (num >= 1 && descs.size() >= 1 && normalIcons.size() >= 1) {
            cardLayout1.setVisibility(VISIBLE);
            nameView1.setText(descs.get(0));
            iconView1.setBackgroundResource(normalIcons.get(0));
        }
        if (num >= 2 && descs.size() >= 2 && normalIcons.size() >= 2) {
            cardLayout2.setVisibility(VISIBLE);
            nameView2.setText(descs.get(1));
            iconView2.setBackgroundResource(normalIcons.get(1));
        }
        if (num >= 3 && descs.size() >= 3 && normalIcons.size() >= 3) {
            cardLayout3.setVisibility(VISIBLE);
            nameView3.setText(descs.get(2));
            iconView3.setBackgroundResource(normalIcons.get(2));
        }
        if (num >= 4 && descs.size() >= 4 && normalIcons.size() >= 4) {
            cardLayout4.setVisibility(VISIBLE);
            nameView4.setText(descs.get(3));
            iconView4.setBackgroundResource(normalIcons.get(3));
        }
    }

    /**
     * A GONE card gets no clicks, so the descs index used here exists for any card that
     * refreshTabs made visible.
     */
    private void onCard1Click(View view) {
        setViewState(1);
        if (selectedListener != null)
            selectedListener.onTabSelected(descs.get(0));
    }

    private void onCard2Click(View view) {
        setViewState(2);
        if (selectedListener != null)
            selectedListener.onTabSelected(descs.get(1));
    }

    /**
     * Same pattern as the first card, for index 2.
     */
    private void onCard3Click(View view) {
        setViewState(3);
        if (selectedListener != null)
            selectedListener.onTabSelected(descs.get(2));
    }

    private void onCard4Click(View view) {
        setViewState(4);
        if (selectedListener != null)
            selectedListener.onTabSelected(descs.get(3));
    }

    /**
     * Static and stateless; it only logs, which keeps taps outside the cards from reaching views
     * below.
     */
    private static void onInterceptClick(View view) {
        AppLogger.log("拦截事件");
    }

    /**
     * Resets every card to unselected (name GONE, background INVISIBLE so it keeps its space,
     * normal icon), then for card n alone shows its background, its name and its selected icon. So
     * a name is visible only on the selected card. A state outside 1 to 4, or beyond the list
     * sizes, leaves every card unselected.
     */
    private void setViewState(int state) {
        nameView1.setVisibility(GONE);
        nameView2.setVisibility(GONE);
        nameView3.setVisibility(GONE);
        nameView4.setVisibility(GONE);
        bgView1.setVisibility(View.INVISIBLE);
        bgView2.setVisibility(View.INVISIBLE);
        bgView3.setVisibility(View.INVISIBLE);
        bgView4.setVisibility(View.INVISIBLE);
        if (num >= 1 && normalIcons.size() >= 1) {
            iconView1.setBackgroundResource(normalIcons.get(0));
        }
        if (num >= 2 && normalIcons.size() >= 2) {
            iconView2.setBackgroundResource(normalIcons.get(1));
        }
        if (num >= 3 && normalIcons.size() >= 3) {
            iconView3.setBackgroundResource(normalIcons.get(2));
        }
        if (num >= 4 && normalIcons.size() >= 4) {
            iconView4.setBackgroundResource(normalIcons.get(3));
        }
        // Only one branch can match, so at most one card is highlighted at a time.
        if (state == 1 && selectedIcons.size() >= 1) {
            bgView1.setVisibility(View.VISIBLE);
            nameView1.setVisibility(View.VISIBLE);
            iconView1.setBackgroundResource(selectedIcons.get(0));
        } else if (state == 2 && selectedIcons.size() >= 2) {
            bgView2.setVisibility(View.VISIBLE);
            nameView2.setVisibility(View.VISIBLE);
            iconView2.setBackgroundResource(selectedIcons.get(1));
        } else if (state == 3 && selectedIcons.size() >= 3) {
            bgView3.setVisibility(View.VISIBLE);
            nameView3.setVisibility(View.VISIBLE);
            iconView3.setBackgroundResource(selectedIcons.get(2));
        } else if (state == 4 && selectedIcons.size() >= 4) {
            bgView4.setVisibility(View.VISIBLE);
            nameView4.setVisibility(View.VISIBLE);
            iconView4.setBackgroundResource(selectedIcons.get(3));
        }
    }

    /**
     * Replaces any earlier listener; passing null stops callbacks.
     */
    public void setOnMatchTabSelectedListener(MatchTabSelectedListener listener) {
        this.selectedListener = listener;
    }

    /**
     * Number of enabled games, from 0 to 4, which is also the number of visible cards.
     */
    public int getNum() {
        return num;
    }

    /**
     * The argument is the MatchEnum desc string stored in descs for the clicked card.
     */
    public interface MatchTabSelectedListener {
        void onTabSelected(String code);
    }
}
