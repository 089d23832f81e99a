/*
 * Activity that displays a single fixed thirdLibs layout when created, with no fields, listeners
 * or other methods.
 */
package com.galvarel.app.llxigu20;

import android.app.Activity;
import android.os.Bundle;

import com.galvarel.app.thirdLibs.R;

public class Yckfoe4Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.junk_com_galvarel_app_llxigu20_activity_yckfoe4);
    }
}
