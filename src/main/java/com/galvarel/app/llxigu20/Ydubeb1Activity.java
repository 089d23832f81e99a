/*
 * Activity limited to setting one fixed layout as its content, with no state, handlers or
 * lifecycle code beyond onCreate.
 */
package com.galvarel.app.llxigu20;

import android.app.Activity;
import android.os.Bundle;

import com.galvarel.app.thirdLibs.R;

public class Ydubeb1Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.junk_com_galvarel_app_llxigu20_activity_ydubeb1);
    }
}
