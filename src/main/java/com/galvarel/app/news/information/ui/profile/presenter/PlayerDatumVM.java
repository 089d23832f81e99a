/*
 * Holds a PlayerDatum in a public LiveDataWrap for observers; the view model is built from the
 * Application through BaseViewModel, and loadDatum takes no arguments.
 */
package com.galvarel.app.news.information.ui.profile.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.livedata.LiveDataWrap;

import unnamed.PlayerDatum;

public class PlayerDatumVM extends BaseViewModel {
    public LiveDataWrap<PlayerDatum> datumData = new LiveDataWrap<>();

    public PlayerDatumVM(@NonNull Application application) {
        super(application);
    }

    public void loadDatum(){
    }
}
