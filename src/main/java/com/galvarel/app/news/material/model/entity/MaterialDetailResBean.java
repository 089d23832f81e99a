package com.galvarel.app.news.material.model.entity;

public class MaterialDetailResBean {

}
