package com.galvarel.app.user.ui.account.fragment;

import androidx.fragment.app.FragmentActivity;

import com.galvarel.app.base.common.base.BaseWebFragment;
import com.galvarel.app.user.ui.account.activity.WalletWebActivity;

/**
 * Recharge page of WalletWebActivity: the web page's title goes to the activity's title bar.
 */
public class WalletWebFragment extends BaseWebFragment {

    @Override
    protected void setPageTitle(String title) {
        FragmentActivity activity = getActivity();
        if (activity instanceof WalletWebActivity) {
            ((WalletWebActivity) activity).showTitle(title);
        }
    }
}
