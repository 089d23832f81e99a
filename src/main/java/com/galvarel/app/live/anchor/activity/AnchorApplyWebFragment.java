/*
 * Web fragment for the anchor application page. Back walks the WebView history and, when there is
 * none left, finishes the host activity. When the placeholder's loading container sits in a
 * `FrameLayout`, `initView` sets its bottom margin to the `dp_37` dimension; any exception there
 * is printed and ignored. Titles are not drawn here but posted on `LiveEventBus` under the key
 * `AnchorApplyWebActivity` listens to, built from the host's `hashCode()`.
 */
package com.galvarel.app.live.anchor.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.galvarel.app.base.common.base.BaseWebFragment;
import com.galvarel.app.live.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import unnamed.ResourceUtils;

public class AnchorApplyWebFragment extends BaseWebFragment {
    public void back() {
        if (baseWebView != null && baseWebView.canGoBack()) {
            baseWebView.goBack();
        } else {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        try {
            View llContainer = placeholderView.findViewById(R.id.ll_place_holder_loading_container);
            ViewGroup.LayoutParams layoutParams = llContainer.getLayoutParams();
            if (layoutParams instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) layoutParams;
                frameLayoutParams.bottomMargin = (int) ResourceUtils.getDimension(R.dimen.dp_37);
                llContainer.setLayoutParams(frameLayoutParams);
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    protected void setPageTitle(String title) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // With no host activity, the title is dropped, since the key cannot be built without
            // it.
            LiveEventBus.get("KEY_LIVE_APPLY_TITLE__x" + activity.hashCode(), String.class).post(title);
        }
    }

    @Override
    protected boolean isProgressBarLoading() {
        return false;
    }

}
