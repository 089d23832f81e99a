/*
 * Serializable holder for a row of ContentItem cells, a list of tab titles and a flag for showing
 * tabs. The getters return the stored lists themselves, so a caller's changes to them show up in
 * this bean, and lists never set come back null.
 */
package com.galvarel.app.news.material.model.entity;

import java.io.Serializable;
import java.util.List;

import unnamed.ContentItem;

public class RecItemBean implements Serializable {
   private List<ContentItem> contentList;
   private boolean isShowTab;
   private List<String> titleList;

   public List<ContentItem> getContentList() {
      return this.contentList;
   }

   public List<String> getTitleList() {
      return this.titleList;
   }

   public boolean isShowTab() {
      return this.isShowTab;
   }

   public void setContentList(List<ContentItem> list) {
      this.contentList = list;
   }

   public void setShowTab(boolean showTab) {
      this.isShowTab = showTab;
   }

   public void setTitleList(List<String> list) {
      this.titleList = list;
   }
}
