package com.galvarel.app.score.ui.detail.vm;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galvarel.app.base.common.base.BaseViewModel;

/** The company customization screen's model: sizes the status bar spacer of its title bar. */
public class CustomizationVM extends BaseViewModel {

    public CustomizationVM(@NonNull Application application) {
        super(application);
    }

    /** Gives the spacer view the status bar's height, so the title bar sits below the status bar. */
    public void getStatusBarHeight(View statusBarView, int statusBarHeight) {
        if (statusBarView == null) return;
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        if (params != null) {
            params.height = statusBarHeight;
            statusBarView.setLayoutParams(params);
        }
    }
}
