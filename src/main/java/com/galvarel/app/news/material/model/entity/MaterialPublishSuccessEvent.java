package com.galvarel.app.news.material.model.entity;

/**
 * A tip was published; the match's tip list reloads.
 */
public class MaterialPublishSuccessEvent {
}
