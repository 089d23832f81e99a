package com.galvarel.app.base.baselib.data.match;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A match's state and the label that the score screens show for it. The state (status): 1 not started,
 * 2 going, 3 finished, 4 stopped (postponed, interrupted, cancelled, undecided). The state code (statusCode):
 * 0 not started; football 1 first half, 2 half time, 3 second half, 4 extra time, 5 penalties; basketball 11 to 14
 * the quarters, 15 half time, 20 overtime; 100 finished; 101 postponed, 102 interrupted, 103 cancelled,
 * 104 undecided. The sport type of a label: 1 football, 2 basketball, 3 baseball, 5 tennis.
 */
public class ConstantStatusCode {

    public static final int STATUS_NOT_STARTED = 1;
    public static final int STATUS_GOING = 2;
    public static final int STATUS_FINISHED = 3;
    public static final int STATUS_STOPPED = 4;

    public static final Companion Companion = new Companion();

    private static final String FINISHED = "完场";

    /**
     * Not started: the kick-off time (HH:mm); football halves: the minute played ("35'"); other going codes:
     * the period's name; then "完场" or the reason it stopped.
     */
    public static String getSCString(long matchTime, int status, int statusCode, int timePlayed, int sportType) {
        if (status == STATUS_NOT_STARTED || (status == 0 && statusCode == 0)) {
            long millis = matchTime < 100000000000L ? matchTime * 1000 : matchTime;
            return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(millis));
        }
        if (status == STATUS_FINISHED || statusCode == 100) {
            return FINISHED;
        }
        if (sportType == 1 && (statusCode == 1 || statusCode == 3) && timePlayed > 0) {
            return (timePlayed / 60 + 1) + "'";
        }
        return codeName(statusCode);
    }

    private static String codeName(int statusCode) {
        switch (statusCode) {
            case 1: return "上半场";
            case 2: return "中场";
            case 3: return "下半场";
            case 4: return "加时";
            case 5: return "点球";
            case 11: return "第一节";
            case 12: return "第二节";
            case 13: return "第三节";
            case 14: return "第四节";
            case 15: return "中场";
            case 20: return "加时";
            case 100: return FINISHED;
            case 101: return "推迟";
            case 102: return "中断";
            case 103: return "取消";
            case 104: return "待定";
            default: return "进行中";
        }
    }

    /** Video plays while the match is going: its label is neither a kick-off time, "完场" nor a stop. */
    public static boolean isCanPlayVideo(String statusLabel) {
        if (statusLabel == null || statusLabel.isEmpty() || statusLabel.contains(":")) {
            return false;
        }
        for (int code = 100; code <= 104; code++) {
            if (codeName(code).equals(statusLabel)) {
                return false;
            }
        }
        return true;
    }

    public static int getMatchStatus(int statusCode) {
        if (statusCode == 0) {
            return STATUS_NOT_STARTED;
        }
        if (statusCode == 100) {
            return STATUS_FINISHED;
        }
        if (statusCode > 100) {
            return STATUS_STOPPED;
        }
        return STATUS_GOING;
    }

    /** Finished or stopped for good. */
    public static boolean isFinish(int status, int statusCode) {
        return status >= STATUS_FINISHED || statusCode >= 100;
    }

    /** The same questions, for callers that ask through Companion. */
    public static class Companion {
        public String getSCString(long matchTime, int status, int statusCode, int timePlayed, int sportType) {
            return ConstantStatusCode.getSCString(matchTime, status, statusCode, timePlayed, sportType);
        }

        public boolean isCanPlayVideo(String statusLabel) {
            return ConstantStatusCode.isCanPlayVideo(statusLabel);
        }

        public int getMatchStatus(int statusCode) {
            return ConstantStatusCode.getMatchStatus(statusCode);
        }
    }
}
