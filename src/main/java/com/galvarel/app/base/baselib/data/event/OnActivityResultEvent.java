/*
 * Bundles the request code, result code and Intent of an activity result into one object. Only
 * requestCode has a getter; resultCode and data are stored, but no method here reads them.
 */
package com.galvarel.app.base.baselib.data.event;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OnActivityResultEvent implements Serializable {
    private int resultCode;
    private android.content.Intent data;
    private int requestCode;
    public OnActivityResultEvent() {
    }
    public OnActivityResultEvent(int requestCode, int resultCode, android.content.Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
    public int getRequestCode() {
        return requestCode;
    }
}
