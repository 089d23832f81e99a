/*
 * Activity that only sets one fixed thirdLibs layout as its content, holding no fields and
 * defining no handlers.
 */
package com.galvarel.app.llxigu20;

import android.app.Activity;
import android.os.Bundle;

import com.galvarel.app.thirdLibs.R;

public class Qjtzvu20Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.junk_com_galvarel_app_llxigu20_activity_qjtzvu20);
    }
}
