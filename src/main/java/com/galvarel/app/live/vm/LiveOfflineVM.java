/*
 * Looks up an anchor's next announced match and next qualifying appointment, and publishes each
 * through its own LiveDataWrap. Missing data and request failures both end as an error with code
 * -1 and an empty message. Observers therefore see a single failure shape and cannot tell the two
 * apart.
 */
package com.galvarel.app.live.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.data.live.data.entity.AnchorAppointment;
import com.galvarel.app.base.baselib.data.live.data.entity.NextNoticeMatch;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.livedata.LiveDataWrap;

import java.util.List;

import unnamed.LiveHttpApi;

public class LiveOfflineVM extends BaseViewModel {
    private LiveHttpApi                 liveHttpApi    = new LiveHttpApi();
    public  LiveDataWrap<Integer>       matchData      = new LiveDataWrap<>();
    public  LiveDataWrap<AnchorAppointment> nextMatchData = new LiveDataWrap<>();
    public  LiveDataWrap<NextNoticeMatch> nextNoticeMatchData = new LiveDataWrap<>();

    public LiveOfflineVM(@NonNull Application application) {
        super(application);
    }

    public void getNextNoticeMatch(String anchorId) {
        liveHttpApi.getNextNoticeMatch(anchorId, new ApiCallback<NextNoticeMatch>(this) {
                    @Override
                    public void onSuccess(NextNoticeMatch data) {
                        // A null body is sent to onFailed, which ignores its arguments and sets
                        // code -1 with an empty message.
                        if (data == null) {
                            onFailed(-1, "没数据");
                        } else {
                            nextNoticeMatchData.setData(data);
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        nextNoticeMatchData.setError(-1, "");
                    }
                });
    }

    /**
     * Picks one appointment with getNextMatch and publishes it. When none qualifies, the result
     * takes the same error path as a failed request.
     */
    public void getSubscribeList(String anchorId) {
        liveHttpApi.getAppointments(
                anchorId, new ApiCallback<List<AnchorAppointment>>(this) {
                    @Override
                    public void onSuccess(List<AnchorAppointment> data) {
                        AnchorAppointment nextMatch = getNextMatch(data);
                        if (nextMatch != null) {
                            nextMatchData.setData(nextMatch);
                        } else {
                            onFailed(-1, "没数据");
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        nextMatchData.setError(-1, "");
                    }
                });
    }

    /**
     * Returns the first non-null item, in list order, whose status is "1" and whose status code is
     * not 40, 41, 42 or 43. For items with status 1 and code 40, then status 1 and code 10, the
     * second item is returned. Null or empty input returns null.
     */
    private AnchorAppointment getNextMatch(List<AnchorAppointment> data) {
        if (data != null && !data.isEmpty()) {
            for (AnchorAppointment item : data) {
                if (item != null && "1".equals(item.getStatus())) {
                    String statusCode = item.getStatusCode();

                    if (!"40".equals(statusCode) && !"41".equals(statusCode) && !"42".equals(statusCode) && !"43".equals(statusCode)) {
                        return item;
                    }
                }
            }
        }

        return null;
    }


}
