package com.galvarel.app.base.material.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A page of a CommonBannerView: its image, and the image shown while it loads (0: the view's own). */
public abstract class BannerEntity implements Serializable {

    public abstract String getImgUrl();

    public int getDefaultResId() {
        return 0;
    }
}
