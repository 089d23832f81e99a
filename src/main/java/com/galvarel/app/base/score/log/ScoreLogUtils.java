/*
 * Serialises match data beans to JSON and passes them, along with raw server payloads, chat text
 * and list data, to LogFileWriter. Every public write method sends its work to one shared
 * single-thread executor, so callers return at once and writes run one at a time in the order they
 * were submitted. The step-log path sends an object through the public parseJson, which stamps the
 * server time into the bean before serialising it. An empty result is not written. Which writeLog
 * overload runs is decided at compile time: a String argument selects the raw-data writer, and any
 * other static type selects the step writer.
 */
package com.galvarel.app.base.score.log;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.galvarel.app.base.score.data.MatchIndex;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import unnamed.SoccerScoreStaticBean;
import unnamed.LogFileWriter;
import unnamed.MatchScoreBean;
import unnamed.MatchStatusBean;

/*******************************************************************************
 * 日志记录工具
 */
public class ScoreLogUtils {

    /**
     * One core thread and one maximum thread with an unbounded LinkedBlockingQueue, so tasks never
     * get rejected for lack of room and run strictly first in, first out. The zero keep-alive only
     * affects threads beyond the core one, so this single thread stays alive.
     */
    private static ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());

    /*****************************************************************************
     * 格式化日志字符串
     *
     * @param json
     */
    private static String parseJson(String json) {
        // The empty default is returned when the text is not valid JSON or has none of the four
        // keys checked below.
        String result = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            // The keys are tested in the order score, soccerScoreStatic, bookId, status. An object
            // that has both "score" and "status" is therefore read as a MatchScoreBean.
            if (jsonObject.has("score")) {
                // Gson ignores fields the bean does not declare, so the round trip drops unknown
                // keys from the logged text.
                MatchScoreBean bean = new Gson().fromJson(jsonObject.toString(), MatchScoreBean.class);
                result = new Gson().toJson(bean);
            } else if (jsonObject.has("soccerScoreStatic")) {
                // Only the nested soccerScoreStatic object is mapped here, not the outer object.
                SoccerScoreStaticBean bean = new Gson().fromJson(jsonObject.getJSONObject("soccerScoreStatic").toString(), SoccerScoreStaticBean.class);
                result = new Gson().toJson(bean);
            } else if (jsonObject.has("bookId")) {
                MatchIndex index = new Gson().fromJson(json, MatchIndex.class);
                result = new Gson().toJson(index);
            } else if (jsonObject.has("status")) {
                MatchStatusBean bean = new Gson().fromJson(json, MatchStatusBean.class);
                result = new Gson().toJson(bean);
            }
        } catch (Exception e) {
            // Any parse failure is printed and swallowed, so the method returns an empty string.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Chooses the branch by runtime type and writes serverTime into the bean's step field before
     * serialising, which changes the caller's object. A null or unlisted type fails every
     * instanceof test and gives "".
     */
    public static String parseJson(String serverTime, Object o) {
        String result = "";
        try {
            if (o instanceof MatchScoreBean) {
                MatchScoreBean bean = (MatchScoreBean) o;
                bean.step = serverTime;
                result = new Gson().toJson(bean);
            } else if (o instanceof SoccerScoreStaticBean) {
                SoccerScoreStaticBean bean = (SoccerScoreStaticBean) o;
                bean.step = serverTime;
                result = new Gson().toJson(bean);
            } else if (o instanceof MatchIndex) {
                // MatchIndex is serialised as it is, without a step stamp.
                MatchIndex index = (MatchIndex) o;
                result = new Gson().toJson(index);
            } else if (o instanceof MatchStatusBean) {
                MatchStatusBean bean = (MatchStatusBean) o;
                bean.step = serverTime;
                result = new Gson().toJson(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /*****************************************************************************
     * 写入聊天log
     *
     * @param matchId
     * @param sourceJson
     */
    public static void writeChatLog(final String matchId, final String sourceJson) {
        // The caller returns before anything is written, and chat entries keep the order in which
        // they were submitted.
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                LogFileWriter.writeChat(matchId, sourceJson);
            }
        });
    }

    /*****************************************************************************
     * 写入列表log
     *
     * @param type
     * @param list
     */
    public static void writeListLog(final String type, final Object list) {
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Serialisation runs later on the worker thread, so a list that the caller changes
                // after this call is logged in its state at that later time.
                String result = new Gson().toJson(list);
                // The written line is the type, a colon, then the JSON. For example, type "hot"
                // with list ["a","b"] gives hot:["a","b"].
                LogFileWriter.writeList(type + ":" + result);
            }
        });
    }

    /*****************************************************************************
     * 写入记步log
     *
     * @param serverTime
     * @param sourceJson
     */
    public static void writeLog(final String serverTime, final Object sourceJson) {
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The bean's step field is set here on the worker thread, not on the thread that
                // called writeLog.
                String result = parseJson(serverTime, sourceJson);
                // Nothing is written for an unsupported type or a failed serialisation, because
                // both produce an empty string.
                if (!TextUtils.isEmpty(result)) {
                    LogFileWriter.writeStep(result);
                }
            }
        });
    }

    /*****************************************************************************
     * 写入原始数据log
     *
     * @param serverTime
     * @param sourceJson
     */
    public static void writeLog(final String serverTime, final String sourceJson) {
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The raw payload is passed through unparsed, together with its server time.
                LogFileWriter.writeServer(serverTime, sourceJson);
            }
        });
    }

}
