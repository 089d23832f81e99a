package com.galvarel.app.base.baselib.utils;

/** Shared helper types of the base library. */
public class Utils {

    /** Hands a result back to the caller. */
    public interface Callback<T> {
        void onCallback(T result);
    }
}
