/*
 * Each sport class holds one shared Companion instance whose methods read or write a single
 * preference key through SpUtil. A getter returns a fixed default when its key is unset. A getter
 * and setter of the same setting share one key string, so renaming the key on one side silently
 * splits the setting in two. Football keys have no suffix, while basketball, tennis and baseball
 * keys carry their own suffixes, so the same setting is stored separately per sport. Only the
 * basketball, tennis and baseball companions carry the atSetPage flag, a plain field that is not
 * persisted and starts false on every run.
 */
package com.galvarel.app.base.score.utils;

import unnamed.SpUtil;

/**
 * The score settings of each sport (list order, name language, score display, sounds, vibration, pushes, odds company
 * and index type), kept in the preferences under the keys that the settings screens read and write. "atSetPage" is
 * only held while the app runs: it tells the lists that a settings screen is open.
 */
public class Constants {

    /** The football settings. */
    public static class ScoreSetConstant {
        /**
         * The single instance through which callers reach the football settings, as in
         * ScoreSetConstant.Companion.getMatch_sort(); the accessors are instance methods, so they
         * need this field.
         */
        public static final Companion Companion = new Companion();

        /**
         * Holds no state of its own; every call goes straight to the preferences, so a value
         * written by a setter is seen by the next getter with no caching in between.
         */
        public static class Companion {
            /**
             * An int mode read with getInt; it falls back to 0 when nothing was stored yet.
             */
            public int getScore_model() {
                return SpUtil.getInt("f_score_model", 0);
            }

            public void setScore_model(int value) {
                SpUtil.putInt("f_score_model", value);
            }

            public boolean getMatch_sort() {
                return SpUtil.getBoolean("f_matchSort", false);
            }

            public void setMatch_sort(boolean value) {
                SpUtil.putBoolean("f_matchSort", value);
            }

            /**
             * Falls back to 1 when unset; every sport's language getter uses the same fallback
             * under its own key.
             */
            public int getMatch_language() {
                return SpUtil.getInt("f_language", 1);
            }

            public int getFootball_odds_company_id() {
                return SpUtil.getInt("f_odd_company_id", 31);
            }

            /**
             * Stored and read as a String, unlike the other int-like settings, so a writer must
             * put a string under this key for this getter to see it.
             */
            public String getFootball_index_type() {
                return SpUtil.getString("f_index_type", "1");
            }

            /**
             * Only written here; a reader of this setting must use the exact key
             * "FOOTBALL_GOAL_VOICE".
             */
            public void setGoal_voice(boolean value) {
                SpUtil.putBoolean("FOOTBALL_GOAL_VOICE", value);
            }

            public boolean getGoal_vibration() {
                return SpUtil.getBoolean("FOOTBALL_GOAL_VIBRATION", false);
            }

            public void setGoal_vibration(boolean value) {
                SpUtil.putBoolean("FOOTBALL_GOAL_VIBRATION", value);
            }

            /**
             * Red-card sound is on by default (true), while the vibration settings default to off.
             */
            public boolean getRed_voice() {
                return SpUtil.getBoolean("FOOTBALL_RED_VOICE", true);
            }

            public void setRed_voice(boolean value) {
                SpUtil.putBoolean("FOOTBALL_RED_VOICE", value);
            }

            public boolean getRed_vibration() {
                return SpUtil.getBoolean("FOOTBALL_RED_VIBRATION", false);
            }

            public void setRed_vibration(boolean value) {
                SpUtil.putBoolean("FOOTBALL_RED_VIBRATION", value);
            }

            /**
             * The corner-kick and yellow-card warnings both default to false until the user turns
             * them on.
             */
            public boolean getFootball_cornerkick_warn() {
                return SpUtil.getBoolean("f_cornerkick_warn", false);
            }

            public boolean getFootball_yellow_card_warn() {
                return SpUtil.getBoolean("f_yellow_card_warn", false);
            }

            public void setFootball_cornerkick_warn(boolean value) {
                SpUtil.putBoolean("f_cornerkick_warn", value);
            }

            public void setFootball_yellow_card_warn(boolean value) {
                SpUtil.putBoolean("f_yellow_card_warn", value);
            }

            public boolean getMatch_rank_show() {
                return SpUtil.getBoolean("f_matchRankShow", false);
            }

            public void setMatch_rank_show(boolean value) {
                SpUtil.putBoolean("f_matchRankShow", value);
            }

            /**
             * Red and yellow cards are shown by default (true), unlike the rank display, which
             * defaults to false.
             */
            public boolean getMatch_redyellow_show() {
                return SpUtil.getBoolean("f_matchRedYellowShow", true);
            }

            public void setMatch_redyellow_show(boolean value) {
                SpUtil.putBoolean("f_matchRedYellowShow", value);
            }

            /**
             * Axis, push and data-tracking switches have setters only; their stored keys are
             * "f_Axis", "f_attMatchPush" and "FOOTBALL_DATA_TRACKING".
             */
            public void setMatch_axis(boolean value) {
                SpUtil.putBoolean("f_Axis", value);
            }

            public void setMatch_notification_push(boolean value) {
                SpUtil.putBoolean("f_attMatchPush", value);
            }

            public void setFootball_datatracking(boolean value) {
                SpUtil.putBoolean("FOOTBALL_DATA_TRACKING", value);
            }
        }
    }

    /** The basketball settings. */
    public static class ScoreBasketballSet {
        /**
         * The single instance for basketball settings; its keys end in "_basket", which keeps them
         * apart from the football keys.
         */
        public static final Companion Companion = new Companion();

        public static class Companion {
            /**
             * Held in memory only: it is lost when the process ends, and it is separate from the
             * same flag of the tennis and baseball companions.
             */
            private boolean atSetPage = false;

            /**
             * Reads the basketball key; it defaults to false just like football's list order.
             */
            public boolean getMatch_sort() {
                return SpUtil.getBoolean("b_matchSort_basket", false);
            }

            public int getMatch_language() {
                return SpUtil.getInt("b_language_basket", 1);
            }

            public void setScore_voice(boolean value) {
                SpUtil.putBoolean("BASKET_GOAL_VOICE_basket", value);
            }

            public void setScore_vibration(boolean value) {
                SpUtil.putBoolean("BASKET_GOAL_VIBRATION_basket", value);
            }

            public void setMatch_rank_show(boolean value) {
                SpUtil.putBoolean("b_matchRankShow_basket", value);
            }

            public void setMatch_notification_push(boolean value) {
                SpUtil.putBoolean("b_attMatchPush_basket", value);
            }

            public void setMatch_notification_push_chapter(boolean value) {
                SpUtil.putBoolean("BASKETBALL_MATCH_CHAPTER_HINT_basket", value);
            }

            public boolean getAtSetPage() {
                return atSetPage;
            }

            /**
             * The flag is written here and read through getAtSetPage; nothing in this class resets
             * it, so a caller that sets it true must set it back to false.
             */
            public void setAtSetPage(boolean value) {
                atSetPage = value;
            }
        }
    }

    /** The tennis settings. */
    public static class ScoreTennisballSet {
        /**
         * The single instance for tennis settings; its keys end in "_tenis".
         */
        public static final Companion Companion = new Companion();

        public static class Companion {
            /**
             * Same in-memory flag as basketball's, but independent of it.
             */
            private boolean atSetPage = false;

            public boolean getMatch_sort() {
                return SpUtil.getBoolean("t_matchSort_tenis", false);
            }

            /**
             * Writes the same key that getMatch_sort reads, so the two must change together.
             */
            public void setMatch_sort(boolean value) {
                SpUtil.putBoolean("t_matchSort_tenis", value);
            }

            public int getMatch_language() {
                return SpUtil.getInt("t_language_tenis", 1);
            }

            public void setScore_voice(boolean value) {
                SpUtil.putBoolean("t_scoreVoice_tenis", value);
            }

            public void setScore_vibration(boolean value) {
                SpUtil.putBoolean("t_scoreVibration_tenis", value);
            }

            public void setMatch_notification_push(boolean value) {
                SpUtil.putBoolean("t_attMatchPush_tenis", value);
            }

            public boolean getAtSetPage() {
                return atSetPage;
            }

            public void setAtSetPage(boolean value) {
                atSetPage = value;
            }
        }
    }

    /** The baseball settings. */
    public static class ScoreBaseballSet {
        /**
         * The single instance for baseball settings; its keys start with "base_t_" and end in
         * "_Base".
         */
        public static final Companion Companion = new Companion();

        public static class Companion {
            /**
             * In-memory flag for baseball, independent of the other sports' flags.
             */
            private boolean atSetPage = false;

            public boolean getMatch_sort() {
                return SpUtil.getBoolean("base_t_matchSort_Base", false);
            }

            public int getMatch_language() {
                return SpUtil.getInt("base_t_language_Base", 1);
            }

            public void setScore_voice(boolean value) {
                SpUtil.putBoolean("base_t_scoreVoice_Base", value);
            }

            public void setScore_vibration(boolean value) {
                SpUtil.putBoolean("base_t_scoreVibration_Base", value);
            }

            public void setMatch_notification_push(boolean value) {
                SpUtil.putBoolean("base_t_attMatchPush_Base", value);
            }

            public boolean getAtSetPage() {
                return atSetPage;
            }

            public void setAtSetPage(boolean value) {
                atSetPage = value;
            }
        }
    }
}
