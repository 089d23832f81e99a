// Stand-in for the Matisse fork's CaptureMode: whether the picker's camera takes a photo or a video.
package com.zhihu.matisse;

public enum CaptureMode {
    Image, Video
}
