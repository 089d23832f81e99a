/*
 * Holds one nickname: the constructor and setNickname store it raw, and getNickname returns it
 * passed through ChannelCodec.decode.
 */
package com.galvarel.app.news.material.model.entity;

import unnamed.ChannelCodec;

public class MaterialSpecialSearch {
   private String nickname;

   public MaterialSpecialSearch(String st) {
      this.nickname = st;
   }

   public String getNickname() {
      return ChannelCodec.decode(this.nickname);
   }

   public void setNickname(String st) {
      this.nickname = st;
   }
}
