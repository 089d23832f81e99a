/*
 * Fetches a banner list for the activity center and publishes it through the centerList
 * LiveDataWrap. getListData sends fixed client and position parameters and passes the request to
 * onScopeStart. It then posts either the data or the error code and message.
 */
package com.galvarel.app.user.ui.account.activity.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.data.live.CommonBannerInfo;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ViewModelCallback;
import com.galvarel.app.base.common.livedata.LiveDataWrap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.UserHttpApi;

public class ActiveCenterVM extends BaseViewModel {

    private UserHttpApi httpApi=new UserHttpApi();
    public LiveDataWrap<List<CommonBannerInfo>> centerList=new LiveDataWrap<>();
    public ActiveCenterVM(@NonNull Application application) {
        super(application);
    }



    public void getListData(){
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("client", "APP/H5");
        // The position is sent as the string "16", since the map holds only strings.
        paramMap.put("position", "16");
        onScopeStart(httpApi.getBannerList(paramMap, new ViewModelCallback<List<CommonBannerInfo>>(this) {
            @Override
            public void onFailed(int code, String message) {
                centerList.setError(code,message);
            }

            @Override
            public void onSuccess(List<CommonBannerInfo> result) {
                if (result!=null){
                    centerList.setData(result);
                }else {
                    // A null body becomes an empty list, so observers never get null on success.
                    centerList.setData(new ArrayList<>());
                }
            }
        }));
    }
}
