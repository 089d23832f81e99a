/*
 * Shows the current user's anchor level: the avatar, the current and next level images, a tip text
 * for reaching the next level, and a progress bar whose width follows the experience percentage.
 * There is also a fixed three-column grid of tips on how to gain experience. initView puts the bar
 * in a default state (8% width, "0%"). initData then fills the header from UserManager and fills
 * the grid. When the percentage is above 10, setAnimation drives setProgressView frame by frame
 * from 0 up to that value.
 */
package com.galvarel.app.user.ui.account.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.data.UserAnchor;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.common.base.BaseFragment;
import com.galvarel.app.user.R;
import com.galvarel.app.user.ui.account.activity.UserWealthActivity;
import com.galvarel.app.user.ui.account.adapter.WalletDescAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader2;
import unnamed.FontUtil;
import unnamed.UserManager;
import unnamed.WealthItem;

/**
 * 主播页面
 */
public class AnchorFragment extends BaseFragment {
    /**
     * vDescLayout and tvDesc act as one description overlay and are always shown or hidden
     * together.
     */
    private View vDescLayout;
    private ImageView showDesc;
    private ImageView ivIcon;
    private TextView tvProgress;
    private ImageView ivWenli;
    private RelativeLayout rlAnimation;
    private ImageView ivLevel;
    private TextView tvDesc;
    private ImageView ivGif;
    private TextView tvLevel;
    private ImageView ivNextLevel;
    private TextView tvLevelUp;
    private RelativeLayout rlProgress;
    private WalletDescAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.user_anchor_fragment_wealth;
    }

    @Override
    public void initVM() {

    }

    @Override
    protected void bindEvent() {
        showDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both lines read tvDesc's visibility before either one changes it, so the overlay
                // and the text always switch to the same state.
                vDescLayout.setVisibility(tvDesc.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                tvDesc.setVisibility(tvDesc.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });

        // Tapping the overlay only hides it; showing it again goes through showDesc.
        vDescLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvDesc.getVisibility() == View.VISIBLE) {
                    tvDesc.setVisibility(View.GONE);
                    vDescLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initView() {
        vDescLayout = findViewById(R.id.v_main_layout);
        showDesc = findViewById(R.id.iv_show_wealth);
        tvProgress = findViewById(R.id.tv_progress);
        tvProgress.setTypeface(FontUtil.getTypeface());
        ivIcon = findViewById(R.id.iv_wealth_icon);
        ivLevel = findViewById(R.id.iv_wealth_level);
        tvDesc = findViewById(R.id.tv_wealth_desc);
        ivGif = findViewById(R.id.iv_gif_view);
        tvLevel = findViewById(R.id.tv_current_level);
        ivNextLevel = findViewById(R.id.iv_next_level);
        tvLevelUp = findViewById(R.id.tv_level_up);
        rlProgress = findViewById(R.id.rl_progress);
        ivWenli = findViewById(R.id.iv_progress_wenli);
        rlAnimation = findViewById(R.id.rl_progress_ani);

        // A three-column grid with vertical scrolling turned off, so the three tip items lie
        // inside the parent instead of scrolling.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动的代码
                return false;
            }
        };
        RecyclerView tabList = findViewById(R.id.rv_wealth_tab);
        tabList.setLayoutManager(gridLayoutManager);
        adapter = new WalletDescAdapter(new ArrayList<>());
        tabList.setAdapter(adapter);

        ImageLoader2.loadResource(mContext, R.drawable.xiaoren, ivGif);
        // Default bar state before any data arrives: any value below 10 is drawn as an 8% bar with
        // the plain background and no texture.
        setProgressView(8);
        rlAnimation.setBackgroundResource(R.drawable.bg_wealth_progress_1);
        tvProgress.setText("0%");
    }

    @Override
    protected void initData() {
        // Both steps share one try block, so an exception in initHeader also skips initWealthList,
        // and the error is only printed.
        try {
            initHeader();
            initWealthList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    private void initHeader() {
        UserInfo info = UserManager.getUserInfo();
        if (info != null) {
            ImageLoader2.loadCircleImage(mContext, info.getImg(), ivIcon);
        }

        UserAnchor userAnchor = UserManager.getUserAnchor();
        // Loads the xr image first. The branches below may replace it with xiaoren at once, or, in
        // the animated case, when the animation ends.
        ImageLoader2.loadResource(mContext, R.drawable.xr, ivGif);

        if (userAnchor != null) {
            ImageLoader2.loadImage(mContext, userAnchor.getAnchorLevelImg(), ivLevel);
            ImageLoader2.loadImage(mContext, userAnchor.getNextAnchorLevelImg(), ivNextLevel);
            // Default tip. For example, a level 2 anchor who needs 300 more experience gets
            // "还需要300经验值达到3级". Level 0 replaces the tip with a welcome text and hides the bar.
            String tips = "还需要" + userAnchor.getNextAnchorLevelDifferExperience() + "经验值达到" + (userAnchor.getAnchorLevel() + 1) + "级";
            if (userAnchor.getAnchorLevel() == 0) {
                tips = "您目前直播经验值为0，再有" + userAnchor.getNextAnchorLevelDifferExperience() + "直播经验值就能获得主播特有的主播等级及标识，等你哦！";
                rlProgress.setVisibility(View.GONE);
            } else {
                rlProgress.setVisibility(View.VISIBLE);
                // Only percentages strictly above 10 animate. At 10 or below the text shows the
                // truncated value, e.g. 7.9 shows "7%", and the bar keeps the 8% default from
                // initView.
                if (userAnchor.getExperiencePercentage() > 10) {
                    rlAnimation.setBackgroundResource(R.drawable.bg_wealth_progress);
                    setAnimation(userAnchor.getExperiencePercentage());
                } else {
                    tvProgress.setText((int) userAnchor.getExperiencePercentage() + "%");
                    ImageLoader2.loadResource(mContext, R.drawable.xiaoren, ivGif);
                }
            }

            // Without anchor data the level text and tip keep whatever the layout provides.
            tvLevel.setText("V" + userAnchor.getAnchorLevel());
            tvLevelUp.setText(tips);
        } else {
            rlProgress.setVisibility(View.GONE);
            ImageLoader2.loadResource(mContext, R.drawable.xiaoren, ivGif);
        }
    }

    private void initWealthList() {
        List<WealthItem> wealthItems = new ArrayList<>();
        wealthItems.add(new WealthItem("粉丝礼物", "多多收礼 快快升级", R.drawable.icon_zslw));
        wealthItems.add(new WealthItem("直播时间", "常播多播 增加经验", R.drawable.icon_zhibo_2));
        wealthItems.add(new WealthItem("贵族用户", "用户贵族 升级提速", R.drawable.icon_gmgz));

        adapter.setNewData(wealthItems);
    }

    /**
     * Arguments are an empty Bundle; this fragment reads nothing from them.
     */
    public static Fragment newInstance() {
        Fragment fragment = new AnchorFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("SetTextI18n")
    private void setAnimation(float value) {
        float maxValue = 2500; //设置动画最大时长为2.5秒
        float currentValue = value;
        // The duration scales with the value against a 2500 ms maximum at 100%: 40 gives 1000 ms
        // and 12.5 gives 312 ms. Values above 100 run longer than 2.5 s.
        int duration = (int) (currentValue / 100f * maxValue);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, value).setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Frames are applied only while the host context is a UserWealthActivity that is
                // neither finishing nor destroyed; in any other host the text and bar do not move.
                if (mContext instanceof UserWealthActivity && !((UserWealthActivity) mContext).isFinishing()
                        && !((UserWealthActivity) mContext).isDestroyed()) {
                    float animatedValue = (float) animation.getAnimatedValue();
                    tvProgress.setText((int) animatedValue + "%");
                    setProgressView(animatedValue);
                }
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                if (mContext instanceof UserWealthActivity && !((UserWealthActivity) mContext).isFinishing()
                        && !((UserWealthActivity) mContext).isDestroyed()) {
                    // At the end of the animation the xr image loaded in initHeader is replaced
                    // with xiaoren, under the same host check.
                    ImageLoader2.loadResource(mContext, R.drawable.xiaoren, ivGif);
                }
            }
        });
        valueAnimator.start();
    }

    private void setProgressView(float value) {
        // Early animation frames start at 0 and fall into this branch, so the bar holds at 8% with
        // no texture until the value reaches 10.
        if (value < 10) {
            value = 8;
            ivWenli.setVisibility(View.INVISIBLE);
            rlAnimation.setBackgroundResource(R.drawable.bg_wealth_progress_1);
        } else {
            ivWenli.setVisibility(View.VISIBLE);
            rlAnimation.setBackgroundResource(R.drawable.bg_wealth_progress);
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlAnimation.getLayoutParams();
        // The width is the given percentage of the dp_214 dimension in pixels; for example, 50
        // gives half of that dimension.
        layoutParams.width = (int) ((value / 100f) * getResources().getDimension(R.dimen.dp_214));
        rlAnimation.setLayoutParams(layoutParams);
    }
}
