/*
 * Pages through an anchor's appointments for LoadMoreVM and submits booking or cancel requests for
 * that anchor. setAnchorId should run before load or a booking, since both read the stored anchor
 * id.
 */
package com.galvarel.app.live.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.data.live.data.entity.AnchorAppointment;
import com.galvarel.app.base.common.presenter.LoadMoreVM;
import com.galvarel.app.base.common.callback.ApiCallback;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResult;
import unnamed.LiveHttpApi;
import unnamed.RequestCallback;

/**
 * 预约管理控制类
 */
public class AnchorReservationVM extends LoadMoreVM<AnchorAppointment> {
  private LiveHttpApi httpApi;  //请求类
  private String anchorId;  //主播id

  public AnchorReservationVM(@NonNull Application application) {
    super(application);

    httpApi = new LiveHttpApi();
  }

  public String getAnchorId() {
    return anchorId;
  }

  public void setAnchorId(String anchorId) {
    this.anchorId = anchorId;
  }

  /**
   * 请求接口
   */
  @Override protected void load() {
    // Wraps each outcome in an ApiResult and posts it to the inherited refreshData, which
    // LoadMoreVM observers read. A null list is turned into an empty one, so a success always
    // carries data.
    RequestCallback<List<AnchorAppointment>> callback = new RequestCallback<List<AnchorAppointment>>() {
      @Override public void onSuccess(List<AnchorAppointment> data) {
        ApiResult result = new ApiResult<List<AnchorAppointment>>();
        if (data == null) {      //判断返回的数据是否为空
          data = new ArrayList<>();
        }
        result.setData(data);    //赋值
        refreshData.setValue(result);
      }

      @Override public void onFailed(int code, String message) {
        ApiResult<List<AnchorAppointment>> result = new ApiResult<>();
        result.setError(code, message);
        refreshData.setValue(result);
      }
    };

    // Registering the request through onScopeStart ties it to this view model's scope.
    onScopeStart(httpApi.getAppointments(anchorId, callback));        //开始请求这一个标签
  }

  /**
   * 提交数据(取消预约、预约)
   *
   * @param isCancel 是否取消预约
   * @param callback 回调
   */
  public void postAppointment(boolean isCancel, String requestCode, ApiCallback<String> callback) {
    // When isCancel is true, the cancel request sends requestCode alone. Otherwise the booking
    // sends requestCode together with the stored anchorId. The caller's callback receives the
    // result directly.
    onScopeStart(isCancel ? httpApi.postAppointmentCancel(requestCode, callback) : httpApi.bookAppointment(requestCode, anchorId, callback));        //开始请求这一个标签
  }
}
