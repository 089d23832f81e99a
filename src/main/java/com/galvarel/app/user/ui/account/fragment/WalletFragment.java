/*
 * Shows the current user's wealth level. The header comes from UserManager's user info and wealth
 * data, with a progress bar that can animate and a fixed three-column grid of six ways to earn
 * experience. initView first draws a default 8% bar, then initData fills the header and grid. When
 * the progress animation is built, it starts at once if the "showAni" argument is true; otherwise
 * it waits for setUserVisibleHint to report the tab as visible. An animator that has started is
 * moved to runningAnimator, and onDestroyView strips its listeners and cancels it.
 */
package com.galvarel.app.user.ui.account.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.data.UserWealth;
import com.galvarel.app.base.common.base.BaseFragment;
import com.galvarel.app.user.R;
import com.galvarel.app.user.ui.account.activity.UserWealthActivity;
import com.galvarel.app.user.ui.account.adapter.WalletDescAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader2;
import unnamed.FontUtil;
import unnamed.UserManager;
import unnamed.WealthItem;

/**
 * 财富等级
 */
public class WalletFragment extends BaseFragment {
    private ImageView showDesc, ivIcon, ivLevel, ivNextLevel, ivGif, ivWenli;
    private TextView tvProgress, tvLevel, tvLevelUp, tvDesc;
    private RelativeLayout rlProgress, rlAnimation;
    private WalletDescAdapter adapter;
    /**
     * Holds an animator that is built but not yet started; it is set to null once started, so it
     * can start at most once.
     */
    private ValueAnimator animator;
    /**
     * The animator that has been started, kept so it can be cancelled when the view goes away.
     */
    private ValueAnimator runningAnimator;
    /**
     * Set from the arguments in getIntentData; false when the key is absent.
     */
    private boolean showAni;
    private View vDescLayout;

    private void initHeader() {
        UserInfo userInfo = UserManager.getUserInfo();
        if (userInfo != null) {
            ImageLoader2.loadImage(mContext, userInfo.getImg(), ivIcon);
        }
        UserWealth userWealth = UserManager.getUserWealth();
        ImageLoader2.loadResource(mContext, R.drawable.xr, ivGif);
        if (userWealth != null) {
            ImageLoader2.loadWealthImage(mContext, userWealth.getWealthLevelImg(), ivLevel);
            ImageLoader2.loadWealthImage(mContext, userWealth.getNextWealthLevelImg(), ivNextLevel);

            // 还需要n点财富经验
            float tempExp = (float) userWealth.getNextWealthLevelDifferExperience() / 100;
            String exp = "";
            try {
                // Truncates to one decimal place. A difference of 1234 gives 12.34f, which becomes
                // 12.3. If that fails, the unrounded quotient is used instead.
                BigDecimal bigDecimal = new BigDecimal(tempExp);
                exp += bigDecimal.setScale(1, BigDecimal.ROUND_DOWN).floatValue();
            } catch (Exception e) {
                exp += (float) userWealth.getNextWealthLevelDifferExperience() / 100;
            }

            String levelUp = "还需要" + exp + "财富经验值达到" + (userWealth.getWealthLevel() + 1) + "级";
            // At level 0 the progress row is hidden and a different message replaces the one
            // above.
            if (userWealth.getWealthLevel() == 0) {
                levelUp = "您目前财富经验值为0.0，再有" + exp + "财富经验值就能获得直播间特有的财富等级及标识，等你哦！";
                rlProgress.setVisibility(View.GONE);
            } else {
                rlProgress.setVisibility(View.VISIBLE);
                // Above 10% the bar animates from 0. At 10% or below only the text changes, and
                // the bar keeps the default 8% width set in initView.
                if (userWealth.getExperiencePercentage() > 10) {
                    rlAnimation.setBackgroundResource(R.drawable.bg_wealth_progress);
                    setAnimation(userWealth.getExperiencePercentage());
                } else {
                    tvProgress.setText((int) userWealth.getExperiencePercentage() + "%");
                    ImageLoader2.loadResource(mContext, R.drawable.xiaoren, ivGif);
                }
            }
            tvLevel.setText("V" + userWealth.getWealthLevel());
            tvLevelUp.setText(levelUp);
        } else {
            rlProgress.setVisibility(View.GONE);
            ImageLoader2.loadResource(mContext, R.drawable.xiaoren, ivGif);
        }
    }

    /**
     * The six entries are fixed text and icons; nothing comes from user data.
     */
    private void initWealthList() {
        List<WealthItem> mData = new ArrayList<>();
        mData.add(new WealthItem("赠送礼物", "狂刷礼物 飙升经验", R.drawable.icon_zslw));
        mData.add(new WealthItem("充值球钻", "充值不停 快感不止", R.drawable.icon_czqz));
        mData.add(new WealthItem("购买贵族", "贵族尊享 经验加倍", R.drawable.icon_gmgz));
        mData.add(new WealthItem("贵族礼物", "球钻礼物 增值经验", R.drawable.icon_gzlw));
        mData.add(new WealthItem("购买定制礼物", "贵族专属 无与伦比", R.drawable.icon_gmdzlw));
        mData.add(new WealthItem("赠送定制礼物", "拉风炫酷 闪亮登场", R.drawable.icon_zsdzlw));
        adapter.setNewData(mData);
    }

    public static Fragment newInstance(boolean showAnimation) {
        Fragment fragment = new WalletFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showAni", showAnimation);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setAnimation(float percentage) {
        // The duration scales with the target, 2500 ms for a full bar. For 40%, the animation runs
        // 0 to 40 over 1000 ms.
        animator = ValueAnimator.ofFloat(0, percentage).setDuration((int) (percentage / 100 * 2500));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Updates apply only when the host is a UserWealthActivity that is neither
                // finishing nor destroyed; otherwise the frame is ignored.
                if (mContext instanceof UserWealthActivity) {
                    if (((UserWealthActivity) mContext).isFinishing() || ((UserWealthActivity) mContext).isDestroyed())
                        return;
                    float animatedValue = (float) animation.getAnimatedValue();
                    int value = (int) animatedValue;
                    tvProgress.setText(value + "%");
                    setProgressView(value);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation, boolean isReverse) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mContext instanceof UserWealthActivity) {
                    if (((UserWealthActivity) mContext).isFinishing() || ((UserWealthActivity) mContext).isDestroyed())
                        return;
                    // When the run ends, the animated image is replaced by the static one, under
                    // the same host checks.
                    ImageLoader2.loadResource(mContext, R.drawable.xiaoren, ivGif);
                }
            }
        });

        // Without showAni the animator stays in the animator field, to be started by
        // setUserVisibleHint.
        if (showAni) {
            animator.start();
            runningAnimator = animator;
            animator = null;
        }
    }

    // 设置进度条的view宽度
    private void setProgressView(int value) {
        // Values below 10 are drawn as 8% with the narrow background and the texture hidden, so a
        // small bar still shows. The width is dp_194 scaled by value/100, so 50 gives half of
        // dp_194.
        if (value < 10) {
            value = 8;
            ivWenli.setVisibility(View.INVISIBLE);
            rlAnimation.setBackgroundResource(R.drawable.bg_wealth_progress_1);
        } else {
            ivWenli.setVisibility(View.VISIBLE);
            rlAnimation.setBackgroundResource(R.drawable.bg_wealth_progress);
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlAnimation.getLayoutParams();
        params.width = (int) (getResources().getDimension(R.dimen.dp_194) * ((float) value / 100));
        rlAnimation.setLayoutParams(params);
    }

    @Override
    protected void bindEvent() {
        showDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both lines read tvDesc's visibility before either changes it, so the two views
                // toggle together.
                vDescLayout.setVisibility(tvDesc.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                tvDesc.setVisibility(tvDesc.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });

        vDescLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the layout only hides; it never shows the description.
                if (tvDesc.getVisibility() == View.VISIBLE) {
                    tvDesc.setVisibility(View.GONE);
                    vDescLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            showAni = bundle.getBoolean("showAni", false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_wallet_fragment_wealth;
    }

    @Override
    protected void initData() {
        // An exception in initHeader is printed and swallowed, and initWealthList is then skipped,
        // leaving the grid empty.
        try {
            initHeader();
            initWealthList();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initVM() {

    }

    @Override
    protected void initView() {
        showDesc = (ImageView) findViewById(R.id.iv_show_wealth);
        tvProgress = (TextView) findViewById(R.id.tv_progress);
        tvProgress.setTypeface(FontUtil.getTypeface());
        ivIcon = (ImageView) findViewById(R.id.iv_wealth_icon);
        ivLevel = (ImageView) findViewById(R.id.iv_wealth_level);
        ivGif = (ImageView) findViewById(R.id.iv_gif_view);
        tvLevel = (TextView) findViewById(R.id.tv_current_level);
        ivNextLevel = (ImageView) findViewById(R.id.iv_next_level);
        tvLevelUp = (TextView) findViewById(R.id.tv_level_up);
        rlProgress = (RelativeLayout) findViewById(R.id.rl_progress);
        ivWenli = (ImageView) findViewById(R.id.iv_progress_wenli);
        rlAnimation = (RelativeLayout) findViewById(R.id.rl_progress_ani);
        tvDesc = (TextView) findViewById(R.id.tv_wealth_desc);
        vDescLayout = findViewById(R.id.v_main_layout);
        RecyclerView rvWealth = (RecyclerView) findViewById(R.id.rv_wealth_tab);
        // Vertical scrolling is turned off so the grid does not scroll on its own.
        rvWealth.setLayoutManager(new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter = new WalletDescAdapter(new ArrayList<>());
        rvWealth.setAdapter(adapter);

        // 默认
        ImageLoader2.loadResource(mContext, R.drawable.xiaoren, ivGif);
        // This is the default state shown before the wealth data is applied.
        setProgressView(8);
        rlAnimation.setBackgroundResource(R.drawable.bg_wealth_progress_1);
        tvProgress.setText("0%");
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 切换tab动画才开始
        if (!showAni) {
            // Only the pending animator is started, then cleared, so later visibility changes
            // never restart it.
            if (isVisibleToUser) {
                if (animator != null) {
                    animator.start();
                    runningAnimator = animator;
                    animator = null;
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (runningAnimator != null) {
            // Listeners are removed before cancel, because cancelling would otherwise run the end
            // listener and touch views that are being destroyed.
            runningAnimator.removeAllUpdateListeners();
            runningAnimator.removeAllListeners();
            runningAnimator.cancel();
            runningAnimator = null;
        }
        super.onDestroyView();
    }
}
