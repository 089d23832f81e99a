/*
 * Shows a match-data panel for a live room inside a right-hand drawer over the room content.
 * initVM reads the room parameters, and initData asks the view model for the match's sport type.
 * When the observer in bindEvent gets a positive type, it waits 3000 ms, then reveals the parent
 * layout and adds the sport-specific score fragment into the drawer. The toggle button opens and
 * closes the drawer, follows its slide, and swaps its icon and label when the drawer settles.
 */
package com.galvarel.app.live.liveroom.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galvarel.app.base.common.base.BaseFragment;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.launcher.entity.LiveRoomParams;
import com.galvarel.app.live.R;
import com.galvarel.app.live.vm.LiveMatchDetailVM;

import unnamed.BundleUtils;

public class LiveMatchDetailFragment extends BaseRefreshFragment {

    /**
     * Room parameters from the arguments; never null after initVM, which falls back to an empty
     * instance.
     */
    private LiveRoomParams params;

    private LiveMatchDetailVM mPresenter;

    private ViewGroup layoutParent;

    private LinearLayout layoutBt;

    private TextView tvScore;

    private ImageView ivArrow;

    private DrawerLayout drawer;

    @Override
    public void initVM() {
        mPresenter = getViewModel(LiveMatchDetailVM.class);
        params = BundleUtils.getSerializable(getArguments(), LiveRoomParams.class);
        // Falling back to an empty object lets initView, initData and the score loader call
        // getters without null checks.
        if (params == null) {
            params = new LiveRoomParams();
        }
    }

    @Override
    protected void initView() {
        layoutParent = findView(R.id.layout_parent);
        // Only the top padding changes: it becomes the video height from params, and the other
        // three paddings keep their layout values.
        layoutParent.setPadding(layoutParent.getPaddingLeft(), params.getVideoHeight()
                , layoutParent.getPaddingRight(), layoutParent.getPaddingBottom());
        layoutBt = findView(R.id.layout_bt);

        tvScore = findViewById(R.id.tvScore);
        ivArrow = findViewById(R.id.ivArrow);
        drawer = findViewById(R.id.drawer);
        // A transparent scrim leaves the content behind the open drawer undimmed.
        drawer.setScrimColor(Color.TRANSPARENT);
        // Locked closed blocks swipe gestures, so the drawer moves only through the openDrawer and
        // closeDrawer calls on the button below.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    protected void initData() {
        // The result arrives through matchData, which is observed in bindEvent.
        mPresenter.loadMatchInfo(params.getMatchId());
    }


    @Override
    protected boolean disableDispatchEvent() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_match_layout;
    }

    @Override
    protected void bindEvent() {
        layoutBt.setOnClickListener(v -> {
            if (drawer.isDrawerOpen(Gravity.RIGHT)){
                drawer.closeDrawer(Gravity.RIGHT);
            }else {
                drawer.openDrawer(Gravity.RIGHT);
            }
        });

        drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)layoutBt.getLayoutParams();
                // The button's right margin follows the drawer so it rides along its edge: with a
                // 300 px drawer, a 60 px button and slideOffset 0.5 the margin is (300 - 60) * 0.5
                // = 120 px, reaching 240 px when fully open and 0 when closed.
                layoutParams.rightMargin = (int) ((drawerView.getWidth() - layoutBt.getWidth()) * slideOffset);
                layoutBt.setLayoutParams(layoutParams);
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                layoutBt.setBackgroundResource(R.drawable.main_bg_live_btn_show_live);
                ivArrow.setImageResource(R.mipmap.icon_double_right);
                tvScore.setText("主播");
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                layoutBt.setBackgroundResource(R.drawable.main_bg_live_btn_show_score);
                ivArrow.setImageResource(R.mipmap.icon_double_left);
                tvScore.setText("数据");
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        mPresenter.matchData.observe(this, result -> {
            // Only a successful result with a type above zero loads a panel; a type of 0 or below
            // leaves the parent layout as it is.
            if (result.isSuccess() && result.getData() > 0) {
                final int type = result.getData();
                // The panel is shown and the fragment added 3000 ms later, through a runnable
                // posted on layoutParent.
                layoutParent.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layoutParent.setVisibility(View.VISIBLE);
                        loadScoreFragment(type, params.getMatchId());
                    }
                }, 3000);
            }
        });
    }

    protected void loadScoreFragment(int type, String matchId) {
        FrameLayout frameLayout = findViewById(R.id.flContent);
        // The content frame is widened to the screen width from params before the score fragment
        // is added into it.
        DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams) frameLayout.getLayoutParams();
        layoutParams.width = params.getScreenWidth();
        frameLayout.setLayoutParams(layoutParams);
        Fragment scoreLiveFragment = getScoreLiveFragment(type, matchId);
        // The fragment's class name is the tag, so loading the same sport again replaces the
        // earlier instance in addFragment.
        addFragment(scoreLiveFragment,R.id.flContent, scoreLiveFragment.getClass().getName());
    }

    protected Fragment getScoreLiveFragment(final int type, String matchId) {
        Postcard postcard;
        // Type 1 picks the football route, 2 basketball, 3 baseball and 5 tennis; any other value,
        // such as 4, falls back to football.
        if (1 == type) {
            postcard = ARouter.getInstance().build("/SCORE/LiveScoreFootballFragment");
        } else if (2 == type) {
            postcard = ARouter.getInstance().build("/SCORE/LiveScoreBasketballFragment");
        } else if (3 == type) {
            postcard = ARouter.getInstance().build("/SCORE/LiveScoreBaseballFragment");
        } else if (5 == type) {
            postcard = ARouter.getInstance().build("/SCORE/LiveScoreTennisBallFragment");
        } else {
            postcard = ARouter.getInstance().build("/SCORE/LiveScoreFootballFragment");
        }
        // The router builds the fragment with the match id, anchor id and screen width as
        // arguments, and the result is cast to BaseFragment.
        return (BaseFragment) postcard.withString("matchId", matchId + "")
                .withString("anchorId", params.getAnchorId())
                .withInt("screenWidth", params.getScreenWidth())
                .navigation();
    }

    private void addFragment(Fragment fragment, int layoutId, String tag) {
        try {
            FragmentManager fragmentManager = getChildFragmentManager();
            Fragment existFragment = fragmentManager.findFragmentByTag(tag);
            // A fragment already holding this tag is removed in its own transaction before the new
            // one is added, so at most one per tag stays attached.
            if (existFragment != null) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(existFragment);
                // commitAllowingStateLoss lets the commit go through even after state has been
                // saved, at the cost that the change may not be restored with that state.
                fragmentTransaction.commitAllowingStateLoss();
            }
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(layoutId, fragment, tag);
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Arguments carry the params under the key "params", and initVM reads them back.
     */
    public static LiveMatchDetailFragment newInstance(LiveRoomParams params) {
        LiveMatchDetailFragment fragment = new LiveMatchDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("params", params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
