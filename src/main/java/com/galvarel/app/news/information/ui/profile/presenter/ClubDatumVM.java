/*
 * Holds a ClubDatum in a public LiveDataWrap that observers read; it is built from the Application
 * through BaseViewModel, and loadClubDatum takes no arguments.
 */
package com.galvarel.app.news.information.ui.profile.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.livedata.LiveDataWrap;

import unnamed.ClubDatum;

public class ClubDatumVM extends BaseViewModel {
    public LiveDataWrap<ClubDatum> clubDatum = new LiveDataWrap<>();

    public ClubDatumVM(@NonNull Application application) {
        super(application);
    }

    public void loadClubDatum(){

    }
}
