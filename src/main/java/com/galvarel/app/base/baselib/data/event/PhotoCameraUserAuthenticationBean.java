/*
 * Carries a picked or captured picture as public fields: a photo_or_camera code, its Uri and a
 * path string. The empty constructor leaves the code at 0 and the other two null.
 */
package com.galvarel.app.base.baselib.data.event;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PhotoCameraUserAuthenticationBean implements Serializable {
    public int photo_or_camera;
    public android.net.Uri uri;
    public String pathStr;
    public PhotoCameraUserAuthenticationBean() {
    }
    public PhotoCameraUserAuthenticationBean(int photo_or_camera, android.net.Uri uri, String pathStr) {
        this.photo_or_camera = photo_or_camera;
        this.uri = uri;
        this.pathStr = pathStr;
    }
}
