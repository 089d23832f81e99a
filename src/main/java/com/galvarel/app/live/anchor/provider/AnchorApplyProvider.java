/*
 * Remembers the last fragment passed to bind, bindFragment or applyAnchor, then uses it as the
 * owner of the status request's callback and as the source for showApplyDialog. checkAnchorStatus
 * fetches the application result as a JSON string, parses it with Gson and reports true only for
 * an accepted application. The chat admin factory only forwards its arguments to a new
 * ChatAdminManager.
 */
package com.galvarel.app.live.anchor.provider;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galvarel.app.base.baselib.data.live.data.anchor.data.AnchorApplyResult;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.launcher.entity.LiveRoomParams;

import rxhttp.wrapper.utils.GsonUtil;
import unnamed.ChatAdminManager;
import unnamed.ChatMuteListener;
import unnamed.LiveHttpApi;

/**
 * The anchor application behind route /LIVE/AnchorApplyProvider: the screens that offer "become an anchor" (the LIVE
 * tab, the account page) bind to it; applying opens the application result screen, which shows the state of an
 * application on file or hands on to the application form.
 */
@Route(path = "/LIVE/AnchorApplyProvider")
public class AnchorApplyProvider implements unnamed.AnchorApplyProvider {

    /** AnchorApplyResult.type of an accepted application. */
    private static final int STATE_ANCHOR = 1;

    private final LiveHttpApi api = new LiveHttpApi();
    /**
     * Read by checkAnchorStatus and showApplyDialog, so one of the bind methods has to run first;
     * until then showApplyDialog does nothing.
     */
    private Fragment fragment;

    @Override
    public void init(Context context) {
    }

    @Override
    public void bindFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void bind(Fragment fragment) {
        bindFragment(fragment);
    }

    @Override
    public void applyAnchor(Fragment fragment) {
        bindFragment(fragment);
        // Navigation starts from the fragment's activity, so the fragment should be attached when
        // this runs.
        ARouter.getInstance().build("/LIVE/AnchorApplyResultActivity").navigation(fragment.getActivity());
    }

    @Override
    public void checkAnchorStatus(Listener listener) {
        api.getAnchorApplyResult(new ApiCallback<String>(fragment) {
            @Override
            public void onSuccess(String data) {
                // An empty body counts as no application, so the listener hears false. Example: a
                // body with type 1 gives true, and type 0 gives false.
                AnchorApplyResult result = TextUtils.isEmpty(data) ? null : GsonUtil.b(data, AnchorApplyResult.class);
                listener.onAnchorStatus(result != null && result.getType() == STATE_ANCHOR);
            }

            @Override
            public void onFailed(int code, String msg) {
                // Every failure code gives the same false answer as having no application.
                listener.onAnchorStatus(false);
            }
        });
    }

    @Override
    public void showApplyDialog(LifecycleOwner owner) {
        if (fragment != null) {
            applyAnchor(fragment);
        }
    }

    @Override
    public ChatAdminManager createChatAdminManager(FragmentActivity activity, Fragment fragment, LiveRoomParams params,
                                                   ChatMuteListener listener) {
        return new ChatAdminManager(activity, fragment, params, listener);
    }
}
