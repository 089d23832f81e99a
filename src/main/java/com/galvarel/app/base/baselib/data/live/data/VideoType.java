package com.galvarel.app.base.baselib.data.live.data;

/** The picture quality of a live stream by its type code: 1 标清 (SD), 2 高清 (HD), 3 蓝光 (Blu-ray); others none. */
public class VideoType {

    public static String name(int type) {
        switch (type) {
            case 1:
                return "标清";
            case 2:
                return "高清";
            case 3:
                return "蓝光";
            default:
                return "";
        }
    }
}
