/*
 * Public static text for live screens, built by joining literal Chinese fragments with fragments
 * from StringChartEncrypt. Most fields are non-final and can be reassigned; only readyToClaim and
 * hbBallLabel are final.
 */
package com.galdanex.sports1.base.constant;

import com.galdanex.sports1.common.api.encrypt.StringChartEncrypt;

public class LiveConstant {

    /**
     * 推广栏信息
     */
    public static String promoMessage =  "\"看高清英超，上晨光直播,\" +\n \"最全高清赛事，就上远帆直播,\" +\n\"免费高清赛事，专家推单分析,\" +\n \"看英超，分"
            + StringChartEncrypt.hb + "，撩主播\"";


    public static String encryptedString = StringChartEncrypt.string_encrypt3;

    /**
     * Same value as hbBallLabel below, which is final; jcText and jcLabel likewise match.
     */
    public static String hbBallText = StringChartEncrypt.hb + "球钻";

    public static final String readyToClaim = "大家快去领" + StringChartEncrypt.hb + "啊！";

    public static String singleDouble = StringChartEncrypt.single_double;

    public static String cashOutMessage = "看球领现金," + StringChartEncrypt.tx + "秒到账";

    public static String jcText = StringChartEncrypt.jc;

    public static String successJc = "成功" + StringChartEncrypt.jc;

    public static String joinJc = "参与" + StringChartEncrypt.jc;

    public static String stopJc = "停止" + StringChartEncrypt.jc;

    public static String jcLabel = StringChartEncrypt.jc;

    public static String alreadyJs = "已" + StringChartEncrypt.js;

    public static final String hbBallLabel = StringChartEncrypt.hb + "球钻";

}
