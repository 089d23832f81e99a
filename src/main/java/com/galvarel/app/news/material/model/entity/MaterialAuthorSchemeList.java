/*
 * Wraps a public list of MaterialData tips.
 */
package com.galvarel.app.news.material.model.entity;

import java.util.List;

public class MaterialAuthorSchemeList {
    public List<MaterialData> list;
}
