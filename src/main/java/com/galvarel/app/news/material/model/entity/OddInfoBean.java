/*
 * Holds one odds entry for a match, keyed by typeId, and turns it into display data. Most getters
 * replace null with an empty string through StringDefaults.orEmpty, but getOvalueNum and
 * getValueForTypeX return the raw field. getTabTitle picks the tab label, and getTabs builds the
 * left, middle and right ContentItem cells; both branch on typeId "1", "2" or "3". Both read the
 * fields directly, so their output follows whatever the setters or deserialization stored, not the
 * getters' empty-string defaults.
 */
package com.galvarel.app.news.material.model.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.ContentItem;
import unnamed.StringDefaults;

public class OddInfoBean implements Serializable {
   private String matchId;
   private String ovalue;
   private String ovalue0;
   private String ovalue0Num;
   private String ovalueNum;
   private String typeId;
   private String value0ForType1;
   private String value0ForType2;
   private String value0ForTypeX;
   private String valueForType1;
   private String valueForType2;
   private String valueForTypeX;

   public String getMatchId() {
      return StringDefaults.orEmpty(this.matchId);
   }

   public String getOvalue() {
      return StringDefaults.orEmpty(this.ovalue);
   }

   public String getOvalue0() {
      return StringDefaults.orEmpty(this.ovalue0);
   }

   public String getOvalue0Num() {
      return StringDefaults.orEmpty(this.ovalue0Num);
   }

   /**
    * Returns the raw field, so an unset value comes back as null, unlike the orEmpty getters.
    */
   public String getOvalueNum() {
      return this.ovalueNum;
   }

   /**
    * Maps typeId to a tab label: "2" gives TabEnableType.SPF, "1" gives the literal also held in
    * TabEnableType.YP, and "3" gives TabEnableType.DXQ. Any other value, including null, gives an
    * empty string. Each equals is called on the literal, so a null typeId falls through without
    * throwing.
    */
   public String getTabTitle() {
      if ("2".equals(this.typeId)) {
         return MtlBallType.TabEnableType.SPF;
      } else if ("1".equals(this.typeId)) {
         return "让球";
      } else {
         return "3".equals(this.typeId) ? MtlBallType.TabEnableType.DXQ : "";
      }
   }

   /**
    * Always returns three cells in the order left, middle, right. Example: typeId "1",
    * valueForType1 "0.92", valueForType2 "0.88", ovalue X and ovalueNum "-0.25" give a left cell
    * titled HeadType.HOST with content "0.92" and value X, a highlighted middle cell with content
    * X and num "-0.25", and a right cell titled HeadType.GEUST with content "0.88".
    */
   public List<ContentItem> getTabs() {
      List<ContentItem> list = new ArrayList<>();
      ContentItem left = new ContentItem();
      // If valueForType1 is null or empty, the left cell gets content "0" and no title, whatever
      // the typeId. If it has a value but the typeId is unknown, the cell is left with nothing
      // set.
      if (!TextUtils.isEmpty(this.valueForType1)) {
         if ("1".equals(this.typeId)) {
            // These titles are literals equal to HeadType.HOST, WIN and BIG, trailing space
            // included.
            left.setTitle("主 ");
            left.setContent(this.valueForType1);
            left.setValue(this.ovalue);
         } else if ("2".equals(this.typeId)) {
            left.setTitle("胜 ");
            left.setContent(this.valueForType1);
            left.setValue("");
         } else if ("3".equals(this.typeId)) {
            left.setTitle("大 ");
            left.setContent(this.valueForType1);
            left.setValue(this.ovalue);
         }
      } else {
         left.setContent("0");
      }

      // The middle cell has no empty-value fallback. For typeId "2" its content is valueForTypeX,
      // which may be null. For "1" it shows ovalue and carries ovalueNum as num; for "3" it shows
      // ovalueNum, with ovalue as value. Only these two cases are highlighted, and any other
      // typeId leaves the cell unset.
      ContentItem middle = new ContentItem();
      if ("1".equals(this.typeId)) {
         middle.setTitle("");
         middle.setContent(this.ovalue);
         middle.setValue(this.ovalue);
         middle.setNum(this.ovalueNum);
         middle.setHighlight(true);
      } else if ("2".equals(this.typeId)) {
         middle.setTitle("平 ");
         middle.setContent(this.valueForTypeX);
         middle.setValue("");
      } else if ("3".equals(this.typeId)) {
         middle.setTitle("");
         middle.setContent(this.ovalueNum);
         middle.setValue(this.ovalue);
         middle.setHighlight(true);
      }

      // Mirrors the left cell but uses valueForType2, with titles equal to HeadType.GEUST, LOSE
      // and SMALL, and the same "0" fallback when the value is empty.
      ContentItem right = new ContentItem();
      if (!TextUtils.isEmpty(this.valueForType2)) {
         if ("1".equals(this.typeId)) {
            right.setTitle("客 ");
            right.setContent(this.valueForType2);
            right.setValue(this.ovalue);
         } else if ("2".equals(this.typeId)) {
            right.setTitle("负 ");
            right.setContent(this.valueForType2);
            right.setValue("");
         } else if ("3".equals(this.typeId)) {
            right.setTitle("小 ");
            right.setContent(this.valueForType2);
            right.setValue(this.ovalue);
         }
      } else {
         right.setContent("0");
      }

      list.add(left);
      list.add(middle);
      list.add(right);
      return list;
   }

   public String getTypeId() {
      return StringDefaults.orEmpty(this.typeId);
   }

   public String getValue0ForType1() {
      return StringDefaults.orEmpty(this.value0ForType1);
   }

   public String getValue0ForType2() {
      return StringDefaults.orEmpty(this.value0ForType2);
   }

   public String getValue0ForTypeX() {
      return StringDefaults.orEmpty(this.value0ForTypeX);
   }

   public String getValueForType1() {
      return StringDefaults.orEmpty(this.valueForType1);
   }

   public String getValueForType2() {
      return StringDefaults.orEmpty(this.valueForType2);
   }

   /**
    * Returns the raw field, so a null X value stays null, unlike getValue0ForTypeX.
    */
   public String getValueForTypeX() {
      return this.valueForTypeX;
   }

   public void setMatchId(String matchId) {
      this.matchId = matchId;
   }

   public void setOvalue(String ovalue) {
      this.ovalue = ovalue;
   }

   public void setOvalue0(String ovalue0) {
      this.ovalue0 = ovalue0;
   }

   public void setOvalue0Num(String ovalue0Num) {
      this.ovalue0Num = ovalue0Num;
   }

   public void setOvalueNum(String ovalueNum) {
      this.ovalueNum = ovalueNum;
   }

   public void setTypeId(String typeId) {
      this.typeId = typeId;
   }

   public void setValue0ForType1(String value0ForType1) {
      this.value0ForType1 = value0ForType1;
   }

   public void setValue0ForType2(String value0ForType2) {
      this.value0ForType2 = value0ForType2;
   }

   public void setValue0ForTypeX(String value0ForTypeX) {
      this.value0ForTypeX = value0ForTypeX;
   }

   public void setValueForType1(String valueForType1) {
      this.valueForType1 = valueForType1;
   }

   public void setValueForType2(String valueForType2) {
      this.valueForType2 = valueForType2;
   }

   public void setValueForTypeX(String valueForTypeX) {
      this.valueForTypeX = valueForTypeX;
   }
}
