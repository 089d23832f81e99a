/*
 * Holds a LiveHttpApi instance and passes the Application to BaseViewModel; the class defines no
 * other members.
 */
package com.galvarel.app.live.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.common.base.BaseViewModel;

import unnamed.LiveHttpApi;

public class LiveLuckyPkgVM extends BaseViewModel {
  private LiveHttpApi liveHttpApi = new LiveHttpApi();

  public LiveLuckyPkgVM(@NonNull Application application) {
    super(application);
  }
}
