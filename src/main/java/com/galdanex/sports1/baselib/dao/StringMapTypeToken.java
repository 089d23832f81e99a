package com.galdanex.sports1.baselib.dao;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * HashMap<String, String> 类型的 TypeToken
 */
class StringMapTypeToken extends TypeToken<HashMap<String, String>> {
}
