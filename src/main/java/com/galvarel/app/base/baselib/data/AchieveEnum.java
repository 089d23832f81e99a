/*
 * Achievement codes for match events, each pairing a numeric code with a Chinese display label.
 * Both lookups scan values() in order and fall back to INVALID for any code that matches nothing.
 */
package com.galvarel.app.base.baselib.data;

/**
 * 成就码
 */
public enum AchieveEnum {

    /**
     * Code 0 with an empty label is the fallback that both lookup methods return.
     */
    INVALID(0,""),
    FIRST_BLOOD(1,"一血"),
    TEN_KILL(2,"十杀"),
    FIRST_TOWER(3,"一塔"),
    FIRST_ROSHAN(4,"首肉山"),
    SMALL_WIN(5,"小局胜利"),
    WHOLE_WIN(6,"全场胜利"),
    FIRST_ROUND_WIN(7,"首轮胜利"),
    SIXTEEN_ROUND_WIN(8,"16轮胜利"),
    FIRST_FIVE_ROUND(9,"先赢5轮"),
    FIRST_TEN_ROUND(10,"先赢10轮"),
    FIVE_KILL(11,"五杀"),
    FIRST_NASHOR(12,"首大龙"),
    FIRST_SMALL_DRAGON(13,"首小龙"),
    FIRST_TYRANT(14,"首暴君"),
    FIRST_DOMINATE(15,"首主宰"),
    ;
    public int code;
    public String desc;

    AchieveEnum(int code, String desc){
        this.code = code;
        this.desc = desc;
    }

    /**
     * Returns the label for a code, for example getDesc(5) gives "小局胜利" and getDesc(99) gives the
     * empty INVALID label.
     */
    public static String getDesc(int code ){
        for (AchieveEnum enumItem: values()){
            if( enumItem.code == code){
                return enumItem.desc;
            }
        }
        return INVALID.desc;
    }


    public static AchieveEnum typeOfValue( int realCode ){
        for( AchieveEnum enumItem : AchieveEnum.values() ){
            if(realCode == enumItem.code){
                return enumItem;
            }
        }
        return INVALID;
    }

}
