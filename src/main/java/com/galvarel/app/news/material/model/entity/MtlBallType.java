/*
 * Groups constants into nested interfaces that serve only as namespaces; every field in them is
 * implicitly public static final. The codes cover tab labels, community and refresh states, text
 * length and timing limits, purchase and status states, user kinds, keys for a published item,
 * match results, result labels and play types.
 */
package com.galvarel.app.news.material.model.entity;

import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;

public interface MtlBallType {
   /**
    * DXQ and SPF are read from StringChartEncrypt when the interface is initialized, while YP is a
    * literal. OddInfoBean.getTabTitle returns these three for typeId "3", "2" and "1".
    */
   public interface TabEnableType {
      String DXQ = StringChartEncrypt.getDxq();
      String SPF = StringChartEncrypt.sheng_ping_fu;
      String YP = "让球";
   }

   public interface CommunityType {
      int attention = 1;
      int hot = 0;
   }

   public interface InfoRefreshDataState {
      int no_net = 3;
      int normal_data = 2;
      int now_no_data = 1;
   }

   public interface InsType {
      int CONTENT = 2;
      int TITLE = 1;
   }

   public interface NumCount {
      int MAX_TEXT = 5000;
      int MTL_CONT_MAX_NUM = 1000;
      int MTL_CONT_MIN_NUM = 30;
      int MTL_DELAY_TIME = 3000;
      int MTL_HANDLER_TIME = 200;
      int MTL_HANDLER_TIME_LONG = 500;
      int MTL_HANDLER_TIME_SHORT = 300;
      int MTL_TITLE_MAX_NUM = 15;
      int MTL_TITLE_MIN_NUM = 10;
      int MULTI_CLICK_TIMES = 3;
      int RED_NUM_SHOW = 2;
   }

   public interface LeftStateType {
      int ready_buy = 1;
      int ready_not_buy = 2;
   }

   public interface RightStateType {
      int person_look__price_free = 1;
      int price_free = 3;
      int ready_return_back = 2;
   }

   public interface StatusType {
      int CANCEL = 4;
      int FINISH = 3;
      int GOING = 2;
      int NO_START = 1;
   }

   public interface UserType {
      int MTDK = 0;
      int ZSWJ = 2;
      int ZYJB = 1;
      int ZYQY = 3;
   }

   public interface PublishSuccessMtl {
      String MTL_ACTIVITY_HASHCODE = "MTL_ACTIVITY_HASHCODE";
      String MTL_ID = "MTL_ID";
      String MTL_OPEN_VIDEO = "MTL_OPEN_VIDEO";
   }

   /**
    * These are string codes, so compare them with equals rather than parsing. StatusType also has
    * CANCEL and NO_START, but as the ints 4 and 1, not "6" and "0".
    */
   public interface MatchState {
      String BLACK = "3";
      String BLACK_HALF = "4";
      String CANCEL = "6";
      String NO_START = "0";
      String RED = "1";
      String RED_HALF = "2";
      String RUN = "5";
   }

   public interface ResultType {
      String CANCEL = "取消";
      String LOSE = "输";
      String LOSE_HALF = "输半";
      String RUN = "走";
      String WIN = "赢";
      String WIN_HALF = "赢半";
   }

   /**
    * Every label ends with a space. OddInfoBean.getTabs writes the same literals as its cell
    * titles instead of referring to these constants, so editing a value here does not change those
    * titles.
    */
   public interface HeadType {
      String BIG = "大 ";
      String DRAW = "平 ";
      String GEUST = "客 ";
      String HOST = "主 ";
      String LOSE = "负 ";
      String SMALL = "小 ";
      String WIN = "胜 ";
   }

   public interface PreResultType {
      String DRAW = "平";
      String LOSE = "负";
      String WIN = "胜";
   }

   /**
    * YP "1" and DXQ "3" equal the typeId codes that OddInfoBean branches on. For typeId "2",
    * OddInfoBean uses the TabEnableType.SPF label, not anything from OP.
    */
   public interface PlayType {
      String DXQ = "3";
      String OP = "2";
      String YP = "1";
   }
}
