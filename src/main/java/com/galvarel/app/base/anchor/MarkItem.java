package com.galvarel.app.base.anchor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MarkItem implements Serializable {
    private String img;
    private String place;
    public String getImg() {
        return img;
    }
    public String getPlace() {
        return place;
    }
}
