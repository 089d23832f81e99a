/*
 * Loads an anchor's contribution list, padded to ten rows, into a LiveDataWrap, and relays follow
 * and unfollow results to a caller's callback. loadAnchorContribution picks one of two endpoints
 * by type and registers the returned request through onScopeStart. Both branches share the same
 * padding and error handling.
 */
package com.galvarel.app.live.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.data.live.data.AnchorContribution;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.livedata.LiveDataWrap;

import java.util.ArrayList;
import java.util.List;

import unnamed.HttpCallback;
import unnamed.LiveHttpApi;

public class AnchorRankVM extends BaseViewModel {
    private LiveHttpApi httpApi = new LiveHttpApi();
    /**
     * Observers read this through getAnchorContribution. It receives either the padded list or the
     * server's code and message.
     */
    private LiveDataWrap<List<AnchorContribution>> anchorContribution = new LiveDataWrap<>();

    public AnchorRankVM(@NonNull Application application) {
        super(application);
    }

    public LiveDataWrap<List<AnchorContribution>> getAnchorContribution() {
        return anchorContribution;
    }

    /**
     * A type of 0 calls getAnchorContribution; any other value calls getAnchorContributionAlt.
     * Both results feed the same LiveDataWrap.
     */
    public void loadAnchorContribution(String anchorId, int type) {
        onScopeStart(type == 0 ? httpApi.getAnchorContribution(anchorId, new ApiCallback<List<AnchorContribution>>(this) {
            @Override
            public void onSuccess(List<AnchorContribution> data) {
                // A null response becomes an empty list, which the padding below then fills with
                // ten placeholders.
                if (data == null) {
                    data = new ArrayList<>();
                }
                // Placeholders are blank beans whose user id is a fixed marker string, so views
                // can tell them apart from real users. A list of 4 gains 6, while a list of 10 or
                // more is left as it is.
                if (data.size() < 10)

                {
                    int size = 10 - data.size();
                    for (int i = 0; i < size; i++) {
                        AnchorContribution bean = new AnchorContribution();
                        bean.setUserId("没有用户,占位置用的");
                        data.add(bean);

                    }
                }

                anchorContribution.setData(data);
            }

            @Override
            public void onFailed(int code, String message) {
                anchorContribution.setError(code, message);
            }
        }) : httpApi.getAnchorContributionAlt(anchorId, new ApiCallback<List<AnchorContribution>>(this) {
            @Override
            public void onSuccess(List<AnchorContribution> data) {
                // The alternate endpoint gets the same handling as the type 0 branch: null becomes
                // empty and the list is padded to ten.
                if (data == null) {
                    data = new ArrayList<>();
                }
                if (data.size() < 10)

                {
                    int size = 10 - data.size();
                    for (int i = 0; i < size; i++) {
                        AnchorContribution bean = new AnchorContribution();
                        bean.setUserId("没有用户,占位置用的");
                        data.add(bean);

                    }
                }

                anchorContribution.setData(data);
            }

            @Override
            public void onFailed(int code, String message) {
                anchorContribution.setError(code, message);
            }
        }));
    }

    /**
     * Passes the server result straight to the caller's HttpCallback. The ApiCallback is bound to
     * this view model, while the caller decides what success and failure mean.
     */
    public void follow(String anchorId, final HttpCallback callback) {
        httpApi.follow(anchorId, new ApiCallback(this) {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(int code, String message) {
                callback.onFailed(code, message);
            }
        });
    }

    /**
     * Mirrors follow for the cancel request, passing success data, or the failure code and
     * message, through unchanged.
     */
    public void cancelFollow(String anchorId, final HttpCallback callback) {
        httpApi.cancelFollow(anchorId, new ApiCallback(this) {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(int code, String message) {
                callback.onFailed(code, message);
            }
        });
    }
}
