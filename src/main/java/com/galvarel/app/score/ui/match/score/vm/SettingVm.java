/*
 * Sends one push-settings map to the server through MatchHttpApi and reports the outcome through
 * setResultLiveData. On success the same map is first saved locally under the given push type and
 * then published as data. On failure an error is published with the server code and message.
 * Observers of setResultLiveData get the outcome only after the request finishes, and the outcome
 * is one of these two kinds.
 */
package com.galvarel.app.score.ui.match.score.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.SimpleArrayMap;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.baselib.data.SettingData;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.livedata.LiveDataWrap;

import unnamed.PushCountHelper;

public class SettingVm extends BaseViewModel {

    private MatchHttpApi matchHttpApi = new MatchHttpApi();
    public LiveDataWrap<SimpleArrayMap<String, SettingData>> setResultLiveData = new LiveDataWrap<>();

    public SettingVm(@NonNull Application application) {
        super(application);
    }

    /**
     * pushType picks both the server setting and the local store that is written after success.
     */
    public void settingSetPush(final int pushType, final SimpleArrayMap<String, SettingData> settings, boolean isPush) {
        onScopeStart(
                matchHttpApi.setPush(
                        pushType,
                        settings,
                        new ApiCallback<String>(this) {
                            @Override
                            public void onFailed(int code, String msg) {
                                // A null or empty server message is replaced with a fixed
                                // save-failure text, so observers always get some text to show.
                                setResultLiveData.setError(code, TextUtils.isEmpty(msg) ? "保存失败" : msg);
                            }

                            @Override
                            public void onSuccess(String data) {
                                // Only types 1, 2, 3 and 5 have a local store. Any other type
                                // saves nothing locally, but the map is still published below.
                                if (pushType == 1) {
                                    PushCountHelper.saveTypeOneSettings(settings);
                                } else if (pushType == 2) {
                                    PushCountHelper.saveTypeTwoSettings(settings);
                                } else if (pushType == 5) {
                                    PushCountHelper.saveTypeFiveSettings(settings);
                                } else if (pushType == 3) {
                                    PushCountHelper.saveTypeThreeSettings(settings);
                                }
                                // The map is published after the local save, so an observer that
                                // reads the local store on this signal sees the new values.
                                setResultLiveData.setData(settings);
                            }
                        }));
    }
}
