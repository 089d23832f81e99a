package com.galdanex.sports1.baselib.dao;

import com.google.gson.Gson;

public class Converters {
    /**
     * One shared Gson for the class rather than one built per call.
     */
    private static final Gson gson = new Gson();

}
