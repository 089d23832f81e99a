/*
 * Wraps a public list of MaterialBuy records.
 */
package com.galvarel.app.news.material.model.entity;

import java.util.List;

public class MaterialBuyList {
    public List<MaterialBuy> list;
}
