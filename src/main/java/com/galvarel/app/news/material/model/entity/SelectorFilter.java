/*
 * Holds list filter settings: filters, pay type, play type and sport type as strings, plus an int
 * orderBy. Setters store the strings as given, and each string getter returns its value passed
 * through ChannelCodec.decode, so what is read back can differ from what was written. orderBy is
 * stored as-is and defaults to 0.
 */
package com.galvarel.app.news.material.model.entity;

import unnamed.ChannelCodec;

public class SelectorFilter {
   private String filters;
   private int orderBy;
   private String payType;
   private String playType;
   private String sportType;

   public String getFilters() {
      return ChannelCodec.decode(this.filters);
   }

   public int getOrderBy() {
      return this.orderBy;
   }

   public String getPayType() {
      return ChannelCodec.decode(this.payType);
   }

   public String getPlayType() {
      return ChannelCodec.decode(this.playType);
   }

   public String getSportType() {
      return ChannelCodec.decode(this.sportType);
   }

   public void setFilters(String filters) {
      this.filters = filters;
   }

   public void setOrderBy(int orderBy) {
      this.orderBy = orderBy;
   }

   public void setPayType(String payType) {
      this.payType = payType;
   }

   public void setPlayType(String playType) {
      this.playType = playType;
   }

   public void setSportType(String sportType) {
      this.sportType = sportType;
   }
}
