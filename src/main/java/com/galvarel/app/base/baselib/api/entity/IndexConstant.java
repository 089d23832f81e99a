/*
 * Defines shared constants for index screens: string keys for detail parameters, a company cap of
 * 30, match-type codes with their display labels, a success result code of 200, and outcome
 * indices for win, draw and lose.
 */
package com.galvarel.app.base.baselib.api.entity;

import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;

public interface IndexConstant {
    interface IndexDetailParam {
        String KEY_INDEX_TYPE = "key_index_typ";
        String KEY_BOOK_ID = "key_book_id";
        String KEY_INDEXS = "key_indexs";
        String KEY_TITLE = "key_title";
        String KEY_MATCHI_ID = "key_match_id";
        String KEY_MATCHI_TIME = "key_match_time";
        String KEY_BOOK_NAME = "key_book_name";
    }

    interface NumData {
        int MAX_COMPANY = 30;
    }

    interface IndexMatchType {
        /**
         * Type codes are the strings "1" to "3", and the member with the same name in
         * IndexMatchTypeName holds the label for each code.
         */
        String YP = "1";
        String OP = "2";
        String DXQ = "3";
    }

    interface IndexMatchTypeName {
        String YP = "让球";
        String OP = StringChartEncrypt.ou_pei;

        String DXQ = StringChartEncrypt.getDxq();
    }

    interface IndexDetailResCode {
        int resultSuccessCode = 200;
    }

    interface IndexCalcWinDrawLosePercent {
        //胜0，平1，负2.
        int WIN = 0;
        int DRAW = 1;
        int LOSE = 2;

    }
}
