/*
 * Feeds LoadMoreVM with pages of horn items, passing the base class's paging parameters and scope
 * callback to the horn request.
 */
package com.galvarel.app.live.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.data.live.data.itemdata.TheHornItem;
import com.galvarel.app.base.common.presenter.LoadMoreVM;

import unnamed.LiveHttpApi;

public class HornVM extends LoadMoreVM<TheHornItem> {
  private LiveHttpApi httpApi;

  public HornVM(@NonNull Application application) {
    super(application);

    httpApi = new LiveHttpApi();
  }

  @Override
  protected void load() {
    httpApi.getHorns(getParams(), getScopeCallback());
  }
}
