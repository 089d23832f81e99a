/*
 * Shared base for match-detail pages that put a sliding tab strip over a ViewPager. initData reads
 * matchId, anchorId and screenWidth from the arguments, then calls the subclass's loadData. On
 * success, loadMatchInfoSuccess has the subclass fill the parallel titles and fragments lists
 * through initTabPages, where the same index means the same tab, and then wires up the adapter and
 * the tabs. On failure it shows an error page whose retry button reloads. matchItemBean and
 * matchTip are shared state that initTabPages reads, so both must be set before the tabs are
 * built.
 */
package com.galvarel.app.score.ui.detail.fragment.live;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseFragment;
import com.galvarel.app.base.common.base.CommonFragmentStateAdapter;
import com.galvarel.app.base.score.data.MatchItemBean;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.detail.vm.LiveScoreBaseVM;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickTracker;
import unnamed.DensityUtils;

/**
 * 比分直播基类Fragment
 */

public abstract class LiveScoreBaseFragment extends BaseFragment {

    protected LiveScoreBaseVM liveScoreBaseVM;
    protected ViewPager viewPager;
    protected String matchId;
    protected String anchorId;
    protected int screenWidth;

    protected List<String> titles = new ArrayList<>();
    protected List<Fragment> fragments = new ArrayList<>();

    private PlaceholderView placeholder;
    private SlidingTabLayout slidingTabLayout;
    protected MatchItemBean matchItemBean = null;
    protected int matchTip = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_score;
    }

    /**
     * Parses the string id; a null or non-numeric id leaves 0. For example, "8841" gives 8841 and
     * "abc" gives 0.
     */
    protected int getMatchId() {
        int matchId = 0;
        try {
            matchId = Integer.parseInt(this.matchId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return matchId;
    }

    @Override
    protected void initData() {
        Bundle args = getArguments();
        if (args != null) {
            matchId = args.getString("matchId");
            anchorId = args.getString("anchorId");
            screenWidth = args.getInt("screenWidth");
        }
        // loadData relies on liveScoreBaseVM, which initVM assigns.
        loadData();
    }

    @Override
    protected void initVM() {
        super.initVM();
        liveScoreBaseVM = getViewModel(LiveScoreBaseVM.class);
    }

    @Override
    protected void initView() {
        placeholder = findView(R.id.placeholder);
        slidingTabLayout = findViewById(R.id.slidingTabLayout);
        slidingTabLayout.setSnapOnTabClick(true);
        viewPager = findView(R.id.viewPager);
        // This is only the starting limit; loadMatchInfoSuccess resets it once the tab count is
        // known.
        viewPager.setOffscreenPageLimit(2);

        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPageLoading();
                // Retrying reruns the full load, and a success calls initTabPages again, so
                // subclasses clear both lists before refilling them.
                loadData();
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    protected abstract void loadData();

    protected void loadMatchInfoSuccess() {
        initTabPages();
        CommonFragmentStateAdapter mFragmentStateAdapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(mFragmentStateAdapter);
        // Keeps every page alive: 5 tabs give a limit of 4.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);

        // screenWidth is 0 when no argument supplied it, and then falls back to the device width.
        if (screenWidth <= 0) {
            screenWidth = DensityUtils.getScreenWidth(getContext());
        }

        try {
            // Splits the width evenly across the tabs; for example, 1080 px over 4 titles gives
            // 270f each. Any exception in tab setup is caught, so the id update and
            // hidePageLoading below still run.
            float tabWidth = screenWidth * 1.0f / titles.size();
            slidingTabLayout.setTabWidth(tabWidth);
            slidingTabLayout.setViewPager(viewPager, titles);
            ClickTracker.ItemView.attach(slidingTabLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (matchItemBean != null) {
            // The tabs are already built at this point, so they received the earlier argument id;
            // only later getMatchId calls see the bean's id.
            matchId = String.valueOf(matchItemBean.getMatchId());
        }
        hidePageLoading();
    }

    protected void loadMatchInfoFailure(int code, String msg) {
        hidePageLoading();
        // Only codes 200 and 100200 show the server message; any other code, including the -1 from
        // onMatchItemError, shows an empty message.
        if (code == 200 || code == 100200) {
            showPageError(msg);
        } else {
            showPageError("");
        }
    }

    protected abstract void initTabPages();

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    protected boolean hasMatchTip() {
        return 1 == matchTip;
    }

    public void onMatchItemSuccess(MatchItemBean matchItemBean) {
        this.matchItemBean = matchItemBean;
    }

    public void onMatchItemError(String error) {
        loadMatchInfoFailure(-1, error);
    }

    public void onMatchTipSuccess(Integer matchTip) {
        this.matchTip = matchTip;
    }

    /**
     * Tabs are built only if a match item arrived; a failed item load goes through
     * onMatchItemError instead.
     */
    public void onMatchItemAndTipComplete() {
        if (matchItemBean != null) {
            loadMatchInfoSuccess();
        }
    }

    public boolean hasAnchor() {
        return matchItemBean != null && matchItemBean.getHasAnchor() == 1;
    }
}
