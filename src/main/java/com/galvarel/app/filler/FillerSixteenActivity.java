/*
 * Activity that runs the standard Activity setup on creation and then shows one fixed layout, with
 * no other behaviour.
 */
package com.galvarel.app.filler;

import android.app.Activity;
import android.os.Bundle;

import com.galvarel.app.thirdLibs.R;

public class FillerSixteenActivity extends Activity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.junk_com_galvarel_app_nfodqj9_activity_qmhptq16);

    }
}
