/*
 * View model that makes two network calls through one MainHttpApi. One fetches match tabs and
 * hands the result to ScoreTabUtil for saving; the other posts an activation access log for a user
 * and, on success, sets the ACTIVATION_ACCESS_LOG flag through SpUtil.
 */
package com.galdanex.sports.xmsport.ui.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.scorenet.sncomponent.loglib.Logan;
import com.galdanex.sports.xmsport.httpapi.MainHttpApi;
import com.galdanex.sports1.common.api.bean.MatchTabBean;
import com.galdanex.sports1.common.base.BaseViewModel;
import com.galdanex.sports1.common.callback.ApiCallback;
import com.galdanex.sports1.common.callback.ScopeCallback;
import com.galdanex.sports1.common.utils.SpUtil;
import com.galdanex.sports1.score.util.ScoreTabUtil;

public class MainVM extends BaseViewModel {

  private final MainHttpApi mainHttpApi = new MainHttpApi();

  public MainVM(@NonNull Application application) {
    super(application);
  }

  public void getMatchTabList() {
    mainHttpApi.getMatchTabList(new ApiCallback<MatchTabBean>() {
      @Override
      public void onFailed(int type, String data) {
        // Failure is only logged with its type and data, and no tab data is saved.
        Logan.d("获取tab数据" + type + "  " + data);
      }

      @Override
      public void onSuccess(MatchTabBean data) {
        ScoreTabUtil.INSTANCE.saveTabBean(data);
      }
    });
  }

  public void report(int userId){
    // This callback is built with the view model itself, unlike the tab request's plain
    // ApiCallback.
    mainHttpApi.postActivationAccessLog(userId, new ScopeCallback<String>(this) {
      @Override
      public void onSuccess(String data) {
        SpUtil.s("ACTIVATION_ACCESS_LOG",true);
      }
      @Override
      public void onFailed(int type, String data) {

      }
    });
  }

}
