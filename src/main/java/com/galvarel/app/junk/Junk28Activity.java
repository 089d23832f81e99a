/*
 * Activity that only calls the superclass onCreate and inflates one fixed layout resource; it
 * keeps no state.
 */
package com.galvarel.app.junk;

import android.app.Activity;
import android.os.Bundle;

import com.galvarel.app.thirdLibs.R;

public class Junk28Activity  extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.junk_com_galvarel_app_xyianw22_activity_yxygycb28);
    }
}
