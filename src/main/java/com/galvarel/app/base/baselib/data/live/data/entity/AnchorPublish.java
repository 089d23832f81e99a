package com.galvarel.app.base.baselib.data.live.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnchorPublish implements Serializable {
    public String circleId;
    public String content;
    public String imgUrl;
    public List<Object> postImgLists;
    public String userId;
    public String videoUrl;
}
