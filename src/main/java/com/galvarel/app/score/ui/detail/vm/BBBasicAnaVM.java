package com.galvarel.app.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;

/** 篮球基本面分析VM: the basketball basic analysis requests of IBBBasicAnaVM, as the screen creates it. */
public class BBBasicAnaVM extends IBBBasicAnaVM {

    public BBBasicAnaVM(@NonNull Application application) {
        super(application);
    }
}
