/*
 * Fetches the anchor groups for a match and publishes them, wrapped in ApiResult, to anchorsData.
 * It also forwards appointment add or cancel requests to LiveHttpApi. getAnchors uses the e-sport
 * endpoint when matchType is 1 and the regular endpoint for any other value. Both success paths
 * pass the match list and the other-match list through AnchorConverter before publishing.
 * Appointment results skip anchorsData and go straight to the caller's callback.
 */
package com.galvarel.app.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galvarel.app.base.anchor.MatchAnchorGroup;
import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.score.R;

import unnamed.AnchorConverter;
import unnamed.ApiResult;
import unnamed.HttpCallback;
import unnamed.LiveHttpApi;
import unnamed.ResourceUtils;

public class AnchorThisVM extends BaseViewModel {
    /**
     * httpApi serves the anchor lists, while api serves only the appointment calls.
     */
    private MatchHttpApi httpApi = new MatchHttpApi();
    private LiveHttpApi api = new LiveHttpApi();
    /**
     * Both endpoints share this one LiveData, so each response replaces the previous value.
     * setValue must be called on the main thread, so the callbacks here must run there.
     */
    public MutableLiveData<ApiResult<MatchAnchorGroup>> anchorsData = new MutableLiveData<>();

    public AnchorThisVM(@NonNull Application application) {
        super(application);
    }

    public void getAnchors(int matchId, int matchType) {
        // Only the value 1 selects the e-sport request. Every other matchType uses
        // getMatchAnchors.
        if (matchType == 1) {
            getESportAnchors(matchId);
        } else {
            httpApi.getMatchAnchors(matchId + "", new ApiCallback<MatchAnchorGroup>(this) {
                @Override
                public void onSuccess(MatchAnchorGroup bean) {
                    ApiResult<MatchAnchorGroup> value = new ApiResult<>();
                    // The converted lists replace the originals on the same bean before it is
                    // wrapped. Observers only ever see the converted form.
                    bean.setOtherMatchList(AnchorConverter.INSTANCE.convertOtherMatchList(bean.getOtherMatchList()));
                    bean.setMatchList(AnchorConverter.INSTANCE.convertMatchList(bean.getMatchList()));
                    value.setData(bean);
                    anchorsData.setValue(value);
                }

                @Override
                public void onFailed(int code, String message) {
                    ApiResult<MatchAnchorGroup> value = new ApiResult<>();
                    // The fallback text is the try-again string, used when the server gives no
                    // message.
                    value.setError(code, TextUtils.isEmpty(message) ? ResourceUtils.getString(R.string.score_net_exception_try_again) : message);
                    anchorsData.setValue(value);
                }
            });
        }
    }

    /**
     * This method is public, so a caller can request e-sport anchors directly without going
     * through the matchType check.
     */
    public void getESportAnchors(int matchId) {
        httpApi.getESportMatchAnchors(matchId + "", new ApiCallback<MatchAnchorGroup>(this) {
            @Override
            public void onSuccess(MatchAnchorGroup bean) {
                ApiResult<MatchAnchorGroup> value = new ApiResult<>();
                bean.setOtherMatchList(AnchorConverter.INSTANCE.convertOtherMatchList(bean.getOtherMatchList()));
                bean.setMatchList(AnchorConverter.INSTANCE.convertMatchList(bean.getMatchList()));
                value.setData(bean);
                anchorsData.setValue(value);
            }

            @Override
            public void onFailed(int code, String message) {
                ApiResult<MatchAnchorGroup> value = new ApiResult<>();
                value.setError(code, TextUtils.isEmpty(message) ? ResourceUtils.getString(R.string.score_net_exception_try_again) : message);
                anchorsData.setValue(value);
            }
        });
    }

    /**
     * 发起预约或取消
     *
     * @param sign     是否取消，false：增加预约，true：取消预约
     */
    public void postAppointment(boolean sign, String matchId, String anchorId, HttpCallback<String> callback) {
        // When sign is true the appointment is cancelled using only matchId, and anchorId is not
        // sent. When it is false, both ids are sent to create the appointment.
        if (sign) {
            api.postAppointmentCancel(matchId, callback);
        } else {
            api.postAppointment(matchId, anchorId, callback);
        }
    }

}
