/*
 * Holds a set of strings as static fields, each produced by a StringCipher.decrypt call when the
 * class is first initialized. Java runs these initializers in textual order, so a field built from
 * another one, such as basketball_tip from pan_kou, must be declared after it. Only da_xiao_qiu
 * and rang_qiu are final; every other field is a mutable static that any code can reassign at
 * runtime. Two getters return da_xiao_qiu and jing_cai, and the remaining fields are read directly
 * by name.
 */
package com.galvarel.app.base.common.api.encrypt;

import unnamed.StringCipher;

/**
 * All members are static, so the class carries no per-instance state and its values are shared by
 * the whole process.
 */
public class StringChartEncrypt {
    /**
     * Because the initializer is a method call, this final field is not a compile-time constant.
     * Readers fetch it through the class, which triggers initialization, instead of having a value
     * inlined into their own code. If any decrypt call in this sequence throws, class
     * initialization fails and the class stays unusable for the rest of the process.
     */
    public static final String da_xiao_qiu = StringCipher.decrypt("", "");
    public static final String rang_qiu = StringCipher.decrypt("", "");
    /**
     * From here on the fields are not final, so an assignment anywhere changes what every later
     * reader sees, getJCai included.
     */
    public static String jing_cai = StringCipher.decrypt("", "");
    public static String ou_zhi = StringCipher.decrypt("", "");
    public static String da_xiao_pan = StringCipher.decrypt("", "");
    public static String pei_lv = StringCipher.decrypt("", "");
    public static String ya_zhi = StringCipher.decrypt("", "");
    public static String pan_kou = StringCipher.decrypt("", "");
    public static String shui_wei = StringCipher.decrypt("", "");
    public static String bo_dan = StringCipher.decrypt("", "");
    public static String xiao_zhuang = StringCipher.decrypt("", "");
    public static String shou_shui = StringCipher.decrypt("", "");
    public static String zhuang_jiag = StringCipher.decrypt("", "");
    public static String shang_xia_pan = StringCipher.decrypt("", "");
    public static String gun_qiu = StringCipher.decrypt("", "");
    public static String ou_zhou_pan = StringCipher.decrypt("", "");
    public static String hong_dan = StringCipher.decrypt("", "");
    public static String wai_wei = StringCipher.decrypt("", "");
    public static String ssgl = StringCipher.decrypt("", "");
    public static String mang_dan = StringCipher.decrypt("", "");
    public static String gun_cun = StringCipher.decrypt("", "");
    public static String tian_shui = StringCipher.decrypt("", "");
    public static String chuan_guang = StringCipher.decrypt("", "");
    public static String chuan_2_1 = StringCipher.decrypt("", "");
    public static String chuan_3_1 = StringCipher.decrypt("", "");
    public static String chuan_3_2 = StringCipher.decrypt("", "");
    public static String m_chuan_n = StringCipher.decrypt("", "");
    public static String ou_pei = StringCipher.decrypt("", "");
    public static String sheng_ping_fu = StringCipher.decrypt("", "");
    public static String rang_fen = StringCipher.decrypt("", "");
    public static String da_xiao = StringCipher.decrypt("", "");
    public static String zhi_shu = StringCipher.decrypt("", "");
    public static String zucai = StringCipher.decrypt("", "");
    public static String yapan = StringCipher.decrypt("", "");
    public static String ou_pei_zhong_pan = StringCipher.decrypt("", "");
    public static String info_odds_feature = StringCipher.decrypt("", "");
    public static String ou_zhi_zhi_shu = StringCipher.decrypt("", "");
    public static String rang_qiu_zhi_shu = StringCipher.decrypt("", "");
    public static String da_xiao_zhi_shu = StringCipher.decrypt("", "");
    public static String ID_PanLu = StringCipher.decrypt("", "");
    public static String ID_FaPai = StringCipher.decrypt("", "");
    public static String ID_jinQiu_Time = StringCipher.decrypt("", "");
    public static String ID_JinQiu_Num = StringCipher.decrypt("", "");
    public static String ID_DaXiao = StringCipher.decrypt("", "");
    public static String ID_RangQiu = StringCipher.decrypt("", "");
    public static String ID_OuZhi = StringCipher.decrypt("", "");
    /**
     * The seven numbered fields are independent values from separate decrypt calls; nothing in
     * this class relates them by index or order.
     */
    public static String BottomWord01 = StringCipher.decrypt("", "");
    public static String BottomWord02 = StringCipher.decrypt("", "");
    public static String BottomWord03 = StringCipher.decrypt("", "");
    public static String BottomWord04 = StringCipher.decrypt("", "");
    public static String BottomWord05 = StringCipher.decrypt("", "");
    public static String BottomWord06 = StringCipher.decrypt("", "");
    public static String BottomWord07 = StringCipher.decrypt("", "");
    public static String rang_qiu_zhong_pang = StringCipher.decrypt("", "");
    public static String da_xiao_zhong_pang = StringCipher.decrypt("", "");
    /**
     * Joins three pieces once, at initialization. pan_kou is declared earlier, so it already holds
     * its decrypted value at this point. Reassigning pan_kou later does not update this field,
     * because the concatenated result is stored rather than recomputed.
     */
    public static String basketball_tip = StringCipher.decrypt("", "") + StringChartEncrypt.pan_kou + StringCipher.decrypt("", "");
    public static String ou_zhou_zhi_shu = StringCipher.decrypt("", "");
    public static String football_tip = StringCipher.decrypt("", "");
    public static String rang_qiu_fen_bu = StringCipher.decrypt("", "");
    public static String info_play_have_change = StringCipher.decrypt("", "");
    public static String chu_pan = StringCipher.decrypt("", "");
    public static String chu_pan2 = StringCipher.decrypt("", "");
    public static String score_zhu_liu_company = StringCipher.decrypt("", "");
    public static String score_30_company = StringCipher.decrypt("", "");
    public static String chu_pan_tips = StringCipher.decrypt("", "");
    public static String bet365 = StringCipher.decrypt("", "");
    public static String wlxer = StringCipher.decrypt("", "");
    public static String aocai = StringCipher.decrypt("", "");
    public static String jinbaobo = StringCipher.decrypt("", "");
    public static String hg_hg = StringCipher.decrypt("", "");
    public static String tixian = StringCipher.decrypt("", "");
    public static String hbl = StringCipher.decrypt("", "");
    public static String buy_ball = StringCipher.decrypt("", "");
    public static String user_wallet_money_hint = StringCipher.decrypt("", "");
    public static String user_buy_live_ball_money = StringCipher.decrypt("", "");
    public static String predict = StringCipher.decrypt("", "");
    public static String play = StringCipher.decrypt("", "");
    public static String mtl_publish_toast_choice_play = StringCipher.decrypt("", "");
    public static String info_play_distribute = StringCipher.decrypt("", "");
    public static String info_all_play_type = StringCipher.decrypt("", "");
    public static String by_size = StringCipher.decrypt("", "");
    public static String history_same_size = StringCipher.decrypt("", "");
    public static String size_distribution = StringCipher.decrypt("", "");
    public static String score_pan_lu_big_small = StringCipher.decrypt("", "");
    public static String single_double = StringCipher.decrypt("", "");
    /**
     * The six string_encrypt fields are unrelated to one another here; each one comes from its own
     * decrypt call.
     */
    public static String string_encrypt = StringCipher.decrypt("", "");
    public static String string_encrypt2 = StringCipher.decrypt("", "");
    public static String string_encrypt3 = StringCipher.decrypt("", "");
    public static String string_encrypt4 = StringCipher.decrypt("", "");
    public static String string_encrypt5 = StringCipher.decrypt("", "");
    public static String string_encrypt6 = StringCipher.decrypt("", "");
    public static String user_dou_qiu_chang_xiang = StringCipher.decrypt("", "");
    public static String url_qiu = StringCipher.decrypt("", "");
    /**
     * Last initializer in the sequence, so the class becomes usable only after every decrypt call
     * above has returned.
     */
    public static String url_qiu2 = StringCipher.decrypt("", "");

    /**
     * Returns the final da_xiao_qiu, so it always gives the value set during class initialization.
     */
    public static String getDxq() {
        return da_xiao_qiu;
    }

    /**
     * Returns whatever jing_cai currently holds, so a later assignment to that mutable field shows
     * up here.
     */
    public static String getJCai() {
        return jing_cai;
    }

}
