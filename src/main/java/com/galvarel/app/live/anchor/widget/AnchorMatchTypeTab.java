/*
 * Draws a bar of up to four fixed tab slots and fills them in order with football, basketball,
 * tennis and baseball tabs, each only when SportTypeConfig enables that sport. init inflates the
 * layout, builds three parallel lists (names, normal icons, selected icons), shows the used slots
 * and selects the first. Clicking a slot highlights it through setViewState and reports its name
 * to the listener. Taps on the container outside the slots reach onInterceptClick, which only
 * logs.
 */
package com.galvarel.app.live.anchor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvarel.app.live.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppLogger;
import unnamed.SportTypeConfig;

public class AnchorMatchTypeTab extends FrameLayout {

    private FrameLayout rootLayout;

    private ConstraintLayout tabLayout1;

    private ConstraintLayout tabLayout2;

    private ConstraintLayout tabLayout3;

    private ConstraintLayout tabLayout4;

    private TextView tabName1;

    private TextView tabName2;

    private TextView tabName3;

    private TextView tabName4;

    private ImageView tabBg1;

    private ImageView tabBg2;

    private ImageView tabBg3;

    private ImageView tabBg4;

    private ImageView tabIcon1;

    private ImageView tabIcon2;

    private ImageView tabIcon3;

    private ImageView tabIcon4;

    /**
     * Index i of tabNames, normalIcons and selectedIcons all describe slot i + 1; init appends to
     * all three together.
     */
    private List<String> tabNames = new ArrayList<>();

    private List<Integer> normalIcons = new ArrayList<>();

    private List<Integer> selectedIcons = new ArrayList<>();

    /**
     * Count of enabled sports, 0 to 4; it decides how many slots are shown and which list indexes
     * are read.
     */
    private int tabCount = 0;

    private OnMatchTabSelectedListener selectedListener;

    public AnchorMatchTypeTab(@NonNull Context context) {
        super(context);
        init(context);
    }

    public AnchorMatchTypeTab(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AnchorMatchTypeTab(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Order matters: views are looked up before the lists are built, updateTabs needs the lists,
     * and setViewState runs last.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_match_type_tab, this, true);

        rootLayout = findViewById(R.id.ll_root);

        tabLayout1 = findViewById(R.id.cl1);
        tabLayout2 = findViewById(R.id.cl2);
        tabLayout3 = findViewById(R.id.cl3);
        tabLayout4 = findViewById(R.id.cl4);

        tabName1 = findViewById(R.id.tvName1);
        tabName2 = findViewById(R.id.tvName2);
        tabName3 = findViewById(R.id.tvName3);
        tabName4 = findViewById(R.id.tvName4);

        tabBg1 = findViewById(R.id.iv_bg1);
        tabBg2 = findViewById(R.id.iv_bg2);
        tabBg3 = findViewById(R.id.iv_bg3);
        tabBg4 = findViewById(R.id.iv_bg4);

        tabIcon1 = findViewById(R.id.iv_icon1);
        tabIcon2 = findViewById(R.id.iv_icon2);
        tabIcon3 = findViewById(R.id.iv_icon3);
        tabIcon4 = findViewById(R.id.iv_icon4);

        // Disabled sports leave no gap: with football off, basketball takes slot 1 and index 0.
        if (SportTypeConfig.isFootballEnabled()) {
            tabCount++;
            tabNames.add("足球");
            normalIcons.add(R.drawable.icon_zuqiu_n);
            selectedIcons.add(R.drawable.icon_zuqiu_s);
        }

        if (SportTypeConfig.isBasketballEnabled()) {
            tabCount++;
            tabNames.add("篮球");
            normalIcons.add(R.drawable.icon_lanqiu_n);
            selectedIcons.add(R.drawable.icon_lanqiu_s);
        }

        if (SportTypeConfig.isTennisEnabled()) {
            tabCount++;
            tabNames.add("网球");
            normalIcons.add(R.drawable.icon_wamgqiu_n);
            selectedIcons.add(R.drawable.icon_wamgqiu_s);
        }

        if (SportTypeConfig.isBaseballEnabled()) {
            tabCount++;
            tabNames.add("棒球");
            normalIcons.add(R.drawable.icon_bangqiu_n);
            selectedIcons.add(R.drawable.icon_bangqiu_s);
        }

        // Two or three tabs switch the root background; one or four keep the layout's default.
        if (tabCount == 2 || tabCount == 3) {
            rootLayout.setBackgroundResource(R.drawable.icon_match_type_bg_2);
        }

        updateTabs();

        tabLayout1.setOnClickListener(this::onTab1Clicked);
        tabLayout2.setOnClickListener(this::onTab2Clicked);
        tabLayout3.setOnClickListener(this::onTab3Clicked);
        tabLayout4.setOnClickListener(this::onTab4Clicked);
        // Makes the container clickable, so taps between slots go to onInterceptClick.
        setOnClickListener(AnchorMatchTypeTab::onInterceptClick);

        // Selects slot 1 at start; with zero tabs selectedIcons.get(0) throws and setViewState
        // catches it.
        setViewState(1);
    }

    /**
     * Hides all four slots, then shows the first tabCount with their names and unselected icons; a
     * list shorter than tabCount is caught by the try.
     */
    private void updateTabs() {
        tabLayout1.setVisibility(GONE);
        tabLayout2.setVisibility(GONE);
        tabLayout3.setVisibility(GONE);
        tabLayout4.setVisibility(GONE);

        try {

            if (tabCount >= 1) {
                tabLayout1.setVisibility(VISIBLE);
                tabName1.setText(tabNames.get(0));
                tabIcon1.setImageResource(normalIcons.get(0));
            }

            if (tabCount >= 2) {
                tabLayout2.setVisibility(VISIBLE);
                tabName2.setText(tabNames.get(1));
                tabIcon2.setImageResource(normalIcons.get(1));
            }


            if (tabCount >= 3) {
                tabLayout3.setVisibility(VISIBLE);
                tabName3.setText(tabNames.get(2));
                tabIcon3.setImageResource(normalIcons.get(2));
            }

            if (tabCount >= 4) {
                tabLayout4.setVisibility(VISIBLE);
                tabName4.setText(tabNames.get(3));
                tabIcon4.setImageResource(normalIcons.get(3));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Highlights slot 1 and passes its name, not its index, to the listener; errors from the
     * listener are caught and printed.
     */
    private void onTab1Clicked(View view) {
        setViewState(1);

        if (null != selectedListener) {
            try {
                selectedListener.onTabSelected(tabNames.get(0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same as slot 1 but for index 1 of the lists.
     */
    private void onTab2Clicked(View view) {
        setViewState(2);

        if (null != selectedListener) {
            try {
                selectedListener.onTabSelected(tabNames.get(1));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same as slot 1 but for index 2 of the lists.
     */
    private void onTab3Clicked(View view) {
        setViewState(3);

        if (null != selectedListener) {
            try {
                selectedListener.onTabSelected(tabNames.get(2));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same as slot 1 but for index 3 of the lists.
     */
    private void onTab4Clicked(View view) {
        setViewState(4);

        if (null != selectedListener) {
            try {
                selectedListener.onTabSelected(tabNames.get(3));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Static and side-effect free apart from the log line; it exists so container taps have a
     * handler.
     */
    private static void onInterceptClick(View view) {
        AppLogger.log("拦截事件");
    }

    /**
     * Resets every slot first: names gone, backgrounds INVISIBLE so they keep their space, icons
     * back to normal. Then only the chosen slot shows its name, background and selected icon. An
     * index outside 1 to 4 leaves every slot unselected, and choosing a slot beyond tabCount
     * throws on selectedIcons, which is caught.
     */
    private void setViewState(int index) {
        try {
            tabName1.setVisibility(GONE);
            tabName2.setVisibility(GONE);
            tabName3.setVisibility(GONE);
            tabName4.setVisibility(GONE);

            tabBg1.setVisibility(INVISIBLE);
            tabBg2.setVisibility(INVISIBLE);
            tabBg3.setVisibility(INVISIBLE);
            tabBg4.setVisibility(INVISIBLE);

            if (tabCount >= 1) {
                tabIcon1.setImageResource(normalIcons.get(0));
            }
            if (tabCount >= 2) {
                tabIcon2.setImageResource(normalIcons.get(1));
            }
            if (tabCount >= 3) {
                tabIcon3.setImageResource(normalIcons.get(2));
            }
            if (tabCount >= 4) {
                tabIcon4.setImageResource(normalIcons.get(3));
            }

            if (index == 1) {
                tabBg1.setVisibility(VISIBLE);
                tabName1.setVisibility(VISIBLE);
                tabIcon1.setImageResource(selectedIcons.get(0));
            } else if (index == 2) {
                tabBg2.setVisibility(VISIBLE);
                tabName2.setVisibility(VISIBLE);
                tabIcon2.setImageResource(selectedIcons.get(1));
            } else if (index == 3) {
                tabBg3.setVisibility(VISIBLE);
                tabName3.setVisibility(VISIBLE);
                tabIcon3.setImageResource(selectedIcons.get(2));
            } else if (index == 4) {
                tabBg4.setVisibility(VISIBLE);
                tabName4.setVisibility(VISIBLE);
                tabIcon4.setImageResource(selectedIcons.get(3));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Number of enabled sports, equal to the number of visible slots.
     */
    public int getNum() {
        return tabCount;
    }

    /**
     * Only one listener is kept; a new call replaces the old one, and null stops the callbacks.
     */
    public void setOnMatchTabSelectedListener(OnMatchTabSelectedListener l) {
        this.selectedListener = l;
    }

    /**
     * Receives the chosen tab's display name, as built in init.
     */
    public interface OnMatchTabSelectedListener {
        void onTabSelected(String title);
    }
}
