/*
 * Requests the selectable circle list and publishes the outcome through one LiveDataWrap: the list
 * on success, or the failure code and message otherwise. Observers get both results from the same
 * field.
 */
package com.galvarel.app.news.circle.model.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.livedata.LiveDataWrap;

import java.util.List;

import unnamed.BannerHttpApi;
import unnamed.CircleBean;

public class CircleSelectVM extends BaseViewModel {

    public LiveDataWrap<List<CircleBean>> circleList = new LiveDataWrap<>();

    private BannerHttpApi api = new BannerHttpApi();

    public CircleSelectVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Each call starts a new request; the callback is bound to this view model through the
     * ApiCallback constructor.
     */
    public void getCircleSelectList() {

        api.fetchCircleSelectList(new ApiCallback<List<CircleBean>>(this) {
            @Override
            public void onSuccess(List<CircleBean> o) {
                circleList.setData(o);
            }

            @Override
            public void onFailed(int code, String msg) {
                circleList.setError(code, msg);
            }
        });
    }


}
