/*
 * Shows one user's material subscriptions and purchases as two tabs over a ViewPager.
 * getIntentData reads the user id from the Intent, and initData turns it into a single
 * MaterialParams object shared by both fragments, which are created through ARouter routes. The
 * fragments and their titles are bound to the pager and the sliding tab layout, and the tab layout
 * is registered with ClickTracker. Title-bar button types 1 and 2 both close the screen.
 */
package com.galvarel.app.user.ui.account.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.galvarel.app.base.common.base.CommonFragmentStateAdapter;
import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.base.common.widget.CommonTitleBar;
import com.galvarel.app.user.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickTracker;
import unnamed.MaterialParams;

public class UserMyMaterialActivity extends SystemBarActivity {

    private CommonTitleBar commonTitleBar;
    private SlidingTabLayout xTabLayout;
    private ViewPager viewpager;
    private long user_id;

    @Override
    protected void bindEvent() {
        commonTitleBar.setListener((view, buttonType, action) -> {
            if (buttonType == 2 || buttonType == 1) {
                finish();
            }
        });
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return commonTitleBar;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // If the Intent has no user_id the value is 0, which is then sent on as the string "0".
        user_id = getIntent().getLongExtra("user_id", 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_meterial;
    }

    @Override
    protected void initData() {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        titles.add("订阅");
        titles.add("购买");
        MaterialParams params = new MaterialParams();
        params.setUserId(String.valueOf(user_id));
        // ARouter's navigation() on a fragment route returns a fragment instance, hence the cast.
        // Both fragments receive the same params object under the key "params".
        Fragment fragment1 = (Fragment) ARouter.getInstance().build("/INFORMATION/MaterialSubscribeFragment").withSerializable("params", params).navigation();
        Fragment fragment2 = (Fragment) ARouter.getInstance().build("/INFORMATION/MaterialConsumeFragment").withSerializable("params", params).navigation();
        fragments.add(fragment1);
        fragments.add(fragment2);
        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments, titles);
        viewpager.setAdapter(adapter);
        // The limit equals the fragment count, which is 2 here, so both pages stay alive while the
        // user switches tabs.
        viewpager.setOffscreenPageLimit(fragments.size());
        // Titles are matched to pages by index: 0 is subscriptions and 1 is purchases. The two
        // lists have to stay in the same order.
        xTabLayout.setViewPager(viewpager, titles);
        ClickTracker.instance.trackTabLayout(xTabLayout);
    }

    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        xTabLayout = findViewById(R.id.xtablayout_info);
        viewpager = findViewById(R.id.viewpager);
        intTabAndFragment();
    }

    private void intTabAndFragment() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void processClick(View v) {

    }
}
