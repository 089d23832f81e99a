/*
 * Holds the fields of one anchor post as public members with no accessors: circle id, text, image,
 * image list, user id and video URL.
 */
package com.galvarel.app.base.baselib.data.live.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnchorPublish implements Serializable {
    public long circleId;
    public String content;
    public String imgUrl;
    public List<String> postImgLists;
    public String userId;
    public String videoUrl;
}
