/*
 * Activity whose only behaviour is setting its fixed layout as content in onCreate, with no
 * fields, listeners or other methods.
 */
package com.galvarel.app.llxigu20;

import android.app.Activity;
import android.os.Bundle;

import com.galvarel.app.thirdLibs.R;

public class Jyrlcn13Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.junk_com_galvarel_app_llxigu20_activity_jyrlcn13);
    }
}
