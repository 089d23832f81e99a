/*
 * Splash fragment that only provides its layout resource; the base fragment's data, view and event
 * hooks are left empty.
 */
package com.galvarel.app.xmsport.ui.splash;

import com.galvarel.app.base.common.base.BaseFragment;
import com.galdanex.sports.R;

public class SplashFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_splash_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void bindEvent() {

    }
}
