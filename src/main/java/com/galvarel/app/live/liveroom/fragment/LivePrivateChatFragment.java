/*
 * Shows a web page for private chat inside the live room, with no back icon and no swipe-back. The
 * URL comes from WebUrlProvider.getUrl(); it is loaded in initData and is also the fallback in
 * loadUrl when the given URL is empty.
 */
package com.galvarel.app.live.liveroom.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.galvarel.app.base.baselib.web.WebNavFragment;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.live.R;

import unnamed.ColorResolver;
import unnamed.WebUrlProvider;

public class LivePrivateChatFragment extends WebNavFragment {

    private PlaceholderView placeholder_web;

    public static LivePrivateChatFragment newInstance(String url) {
        LivePrivateChatFragment fragment = new LivePrivateChatFragment();
        Bundle args = new Bundle();
        // Both back-navigation flags are off, in line with isShowBackIcon returning false.
        args.putBoolean("KEY_WEB_BACK", false);
        args.putBoolean("KEY_WEB_SWIPE_BACK", false);
        args.putString("KEY_WEB_URL", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isShowBackIcon() {
        return false;
    }

    @Override
    protected boolean isOverridePage() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        placeholder_web = (PlaceholderView) findViewById(R.id.placeholder_web);
        // The URL actually loaded comes from WebUrlProvider.getUrl(), not from the url argument
        // passed to newInstance.
        String afterUrl = WebUrlProvider.getUrl();
        setWebUrl(afterUrl);
        loadUrl(afterUrl);
    }

    @Override
    protected void initView() {
        super.initView();
        ViewGroup vid_user = (ViewGroup) getPageActivity().getWindow().findViewById(android.R.id.content);
        // Paints the window's content root with the skin colour, which shows behind the web page.
        vid_user.setBackgroundColor(ColorResolver.getColor(getContext(), R.color.skin_ffffff_181920));
    }

    @Override
    public void loadUrl(@Nullable String url) {
        // An empty URL falls back to the provider's URL; if that is empty too, or checkEnableLoad
        // returns false, nothing loads.
        if (TextUtils.isEmpty(url)) {
            url = WebUrlProvider.getUrl();
        }
        if(TextUtils.isEmpty(url)){
            return;
        }
        if (!checkEnableLoad()) {
            return;
        } else {
            getWebView().loadUrl(url);
        }
    }

    @Override
    public PlaceholderView getPlaceholderView(){
        // Null until initData has looked up the placeholder view.
        return placeholder_web;
    }
}
