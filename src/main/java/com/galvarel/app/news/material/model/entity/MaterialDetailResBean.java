package com.galvarel.app.news.material.model.entity;

import java.util.List;

/**
 * The odds JSON read as a tip detail's odds.
 */
public class MaterialDetailResBean {
    private List<OddInfoBean> odds;
}
