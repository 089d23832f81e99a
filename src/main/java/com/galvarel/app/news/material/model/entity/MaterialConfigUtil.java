package com.galvarel.app.news.material.model.entity;

import com.galvarel.app.news.R;

/**
 * How a tip's play type and result are shown: the play's name (football and basketball name the
 * plays apart) and the result's stamp (red, red half, black, black half, void, cancelled; 0 when
 * there is no result yet).
 */
public class MaterialConfigUtil {

    public static String getPlayTypeStr(String playType) {
        switch (String.valueOf(playType)) {
            case "1":
                return MtlBallType.TabEnableType.SPF;
            case "2":
                return MtlBallType.TabEnableType.YP;
            case "3":
                return MtlBallType.TabEnableType.DXQ;
            default:
                return "";
        }
    }

    public static String getBasketballPlayTypeStr(String playType) {
        switch (String.valueOf(playType)) {
            case "1":
                return "胜负";
            case "2":
                return "让分";
            case "3":
                return "大小分";
            default:
                return "";
        }
    }

    public static int getProphecyResultIcon(String prophecyResult) {
        switch (String.valueOf(prophecyResult)) {
            case MtlBallType.MatchState.RED:
                return R.drawable.news_result_red;
            case MtlBallType.MatchState.RED_HALF:
                return R.drawable.news_result_red_half;
            case MtlBallType.MatchState.BLACK:
                return R.drawable.news_result_black;
            case MtlBallType.MatchState.BLACK_HALF:
                return R.drawable.news_result_black_half;
            case MtlBallType.MatchState.RUN:
                return R.drawable.news_result_run;
            case MtlBallType.MatchState.CANCEL:
                return R.drawable.news_result_cancel;
            default:
                return 0;
        }
    }
}
