/*
 * Maps statistic category ids to table header labels and tip strings for match data tables. A
 * static block builds one ColoredText header list for each id from 1 to 10; getHeaderList looks
 * the id up and passes that list through ChannelCodec.convertList. getTip returns a
 * StringChartEncrypt constant for ids 1 to 7 and an empty string otherwise. Ids 11 to 13 have no
 * header list, so the lookup yields null for them.
 */
package com.galvarel.app.base.baselib.api;

import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ChannelCodec;
import unnamed.ColoredText;

public class MatchDataParamsUtils {

    //结果  欧赔
    public static int ID_OuZhi = 1;
    //结果  让球
    public static int ID_RangQiu = 2;
    //结果  大小球
    public static int ID_DaXiao = 3;
    //进球数
    public static int ID_JinQiu_Num = 4;
    //进球时段
    public static int ID_jinQiu_Time = 5;
    //罚牌
    public static int ID_FaPai = 6;
    //盘路
    public static int ID_PanLu = 7;
    //赛果
    public static int ID_SaiGuo = 8;
    //分差
    public static int ID_FenCha = 9;
    //单节
    public static int ID_DanJie = 10;
    //半全场
    public static int ID_BanQuanChang = 11;
    //角球数
    public static int ID_JiaoQiuShu = 12;
    //红黄牌
    public static int ID_HongHuangPai = 13;

    /**
     * Keys are the ID values read when the class initialises; the ID fields are not final, so
     * reassigning one later would change getTip's checks but not these keys.
     */
    private static Map<Integer, List<ColoredText>> footBallHeaderMap = new HashMap<>();

    static {
        // Every list except the ID_DanJie one starts with the 赛 column, and lengths differ by
        // category: 5 here, 6 for ID_RangQiu, 10 for ID_JinQiu_Num, 8 for ID_jinQiu_Time.
        List<ColoredText> ozitems = new ArrayList<>();
        ozitems.add(new ColoredText("赛"));
        ozitems.add(new ColoredText("首赔"));
        ozitems.add(new ColoredText("次赔"));
        ozitems.add(new ColoredText("末赔"));
        ozitems.add(new ColoredText("爆冷率"));
        footBallHeaderMap.put(ID_OuZhi, ozitems);

        List<ColoredText> rqitems = new ArrayList<>();
        rqitems.add(new ColoredText("赛"));
        rqitems.add(new ColoredText("上盘"));
        rqitems.add(new ColoredText("下盘"));
        rqitems.add(new ColoredText("主赢"));
        rqitems.add(new ColoredText("主输"));
        rqitems.add(new ColoredText("走"));
        footBallHeaderMap.put(ID_RangQiu, rqitems);

        List<ColoredText> dxitems = new ArrayList<>();
        dxitems.add(new ColoredText("赛"));
        dxitems.add(new ColoredText("大"));
        dxitems.add(new ColoredText("小"));
        dxitems.add(new ColoredText("≤2"));
        dxitems.add(new ColoredText("≥3"));
        footBallHeaderMap.put(ID_DaXiao, dxitems);

        List<ColoredText> jqsitems = new ArrayList<>();
        jqsitems.add(new ColoredText("赛"));
        // This cell and the 总 cell of the next list pass 0xFF333333 as a second argument; every
        // other cell uses the one-argument constructor.
        jqsitems.add(new ColoredText("场均", 0xFF333333));
        jqsitems.add(new ColoredText("0球"));
        jqsitems.add(new ColoredText("1球"));
        jqsitems.add(new ColoredText("2球"));
        jqsitems.add(new ColoredText("3球"));
        jqsitems.add(new ColoredText("4球"));
        jqsitems.add(new ColoredText("5球"));
        jqsitems.add(new ColoredText("6球"));
        jqsitems.add(new ColoredText("7+"));
        footBallHeaderMap.put(ID_JinQiu_Num, jqsitems);

        List<ColoredText> jqsjitems = new ArrayList<>();
        jqsjitems.add(new ColoredText("赛"));
        jqsjitems.add(new ColoredText("总", 0xFF333333));
        jqsjitems.add(new ColoredText("0-15"));
        jqsjitems.add(new ColoredText("16-30"));
        jqsjitems.add(new ColoredText("31-45"));
        jqsjitems.add(new ColoredText("46-60"));
        jqsjitems.add(new ColoredText("61-75"));
        jqsjitems.add(new ColoredText("76-90"));
        footBallHeaderMap.put(ID_jinQiu_Time, jqsjitems);

        List<ColoredText> fpitems = new ArrayList<>();
        fpitems.add(new ColoredText("赛"));
        // 场均 appears twice in this list, once after 角球 and once after 罚牌, so labels are not unique
        // within a header.
        fpitems.add(new ColoredText("角球"));
        fpitems.add(new ColoredText("场均"));
        fpitems.add(new ColoredText("罚牌"));
        fpitems.add(new ColoredText("场均"));
        footBallHeaderMap.put(ID_FaPai, fpitems);

        List<ColoredText> plitems = new ArrayList<>();
        plitems.add(new ColoredText("赛"));
        plitems.add(new ColoredText("赢盘"));
        plitems.add(new ColoredText("输盘"));
        plitems.add(new ColoredText("大"));
        plitems.add(new ColoredText("小"));
        footBallHeaderMap.put(ID_PanLu, plitems);

        // Four cells: 赛 followed by three cells labelled with a dash.
        List<ColoredText> sgitems = new ArrayList<>();
        sgitems.add(new ColoredText("赛"));
        sgitems.add(new ColoredText("-"));
        sgitems.add(new ColoredText("-"));
        sgitems.add(new ColoredText("-"));
        footBallHeaderMap.put(ID_SaiGuo, sgitems);

        List<ColoredText> fcitems = new ArrayList<>();
        fcitems.add(new ColoredText("赛"));
        // Seven columns: 赛, then six ranges from ≤5 up to ≥26.
        fcitems.add(new ColoredText("≤5"));
        fcitems.add(new ColoredText("6-10"));
        fcitems.add(new ColoredText("11-15"));
        fcitems.add(new ColoredText("16-20"));
        fcitems.add(new ColoredText("21-25"));
        fcitems.add(new ColoredText("≥26"));
        footBallHeaderMap.put(ID_FenCha, fcitems);

        // The only list without a leading 赛 column; its six cells start with 场均 and end with 加时.
        List<ColoredText> djitems = new ArrayList<>();
        djitems.add(new ColoredText("场均"));
        djitems.add(new ColoredText("1节"));
        djitems.add(new ColoredText("2节"));
        djitems.add(new ColoredText("3节"));
        djitems.add(new ColoredText("4节"));
        djitems.add(new ColoredText("加时"));
        footBallHeaderMap.put(ID_DanJie, djitems);


    }


    /**
     * The map yields null for ids 11, 12, 13 or any id without a list, and that null is what
     * convertList receives.
     */
    public static List<ColoredText> getHeaderList(int id) {

        return ChannelCodec.convertList(footBallHeaderMap.get(id));
    }

    /**
     * A chain of equality checks against the current field values; ids 8 to 13 and any unknown id
     * fall through to the empty string.
     */
    public static String getTip(int id) {
        if (id == ID_OuZhi) return StringChartEncrypt.ID_OuZhi;
        else if (id == ID_RangQiu) return StringChartEncrypt.ID_RangQiu;
        else if (id == ID_DaXiao) return StringChartEncrypt.ID_DaXiao;
        else if (id == ID_JinQiu_Num) return StringChartEncrypt.ID_JinQiu_Num;
        else if (id == ID_jinQiu_Time) return StringChartEncrypt.ID_jinQiu_Time;
        else if (id == ID_FaPai) return StringChartEncrypt.ID_FaPai;
        else if (id == ID_PanLu) return StringChartEncrypt.ID_PanLu;
        else return "";
    }
}
