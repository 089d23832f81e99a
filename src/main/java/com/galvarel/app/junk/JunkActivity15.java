/*
 * An Activity that only runs the base onCreate and then sets its one layout resource as content.
 */
package com.galvarel.app.junk;

import android.app.Activity;
import android.os.Bundle;

import com.galvarel.app.thirdLibs.R;

public class JunkActivity15 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.junk_com_galvarel_app_basjycb28_activity_jwexhp15);
    }
}
