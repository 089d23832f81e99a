/*
 * Loads the videos related to an anchor and exposes them through getVideo(). The request is
 * registered with onScopeStart, and each result passes through
 * AnchorConverter.MatchAnchorConverter before it is published.
 */
package com.galvarel.app.live.liveroom.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.data.live.data.LiveAboutVideo;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.livedata.LiveDataWrap;

import java.util.List;

import unnamed.AnchorConverter;
import unnamed.LiveHttpApi;

public class LiveAboutVideoVM extends BaseViewModel {
    private LiveHttpApi httpApi = new LiveHttpApi();
    private LiveDataWrap<List<LiveAboutVideo>> video = new LiveDataWrap<>();

    public LiveAboutVideoVM(@NonNull Application application) {
        super(application);
    }

    public void loadVideo(String anchorId) {
        onScopeStart(httpApi.getAboutVideos(anchorId, new ApiCallback<List<LiveAboutVideo>>(this) {
            @Override
            public void onSuccess(List<LiveAboutVideo> liveAboutVideos) {
                video.setData(AnchorConverter.MatchAnchorConverter.convert(liveAboutVideos));
            }

            @Override
            public void onFailed(int code, String msg) {
                // The server code and message are forwarded unchanged, with no default text.
                video.setError(code, msg);
            }
        }));
    }


    /**
     * Observers receive either the converted list or the error from loadVideo.
     */
    public LiveDataWrap<List<LiveAboutVideo>> getVideo() {
        return video;
    }
}
