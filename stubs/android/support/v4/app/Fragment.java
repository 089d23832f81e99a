// Stand-in for the support library's Fragment, which ARouter 1.5.2 checks a routed fragment against (a phone
// build's jetifier rewrites that check to androidx). No screen of this app is one: its fragments are androidx
// ones, which ARouter hands back as it built them.
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {

    public void setArguments(Bundle args) {
    }
}
