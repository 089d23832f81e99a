/*
 * Reads a response body as text and transforms it unless the request opts out. It then logs the
 * text and offers it to two optional DefaultConfig hooks before returning it. Exceptions inside
 * the try are printed and swallowed, so they never stop the string from being returned.
 */
package app.http.parse;

import android.text.TextUtils;

import io.reactivex.annotations.NonNull;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONObject;

import rxhttp.DefaultConfig;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.exception.ExceptionHelper;
import rxhttp.wrapper.parse.Parser;
import rxhttp.wrapper.utils.LogUtil;

/**
 * Response String Parser
 */
public final class ResponseStringParser<T> {
    @NonNull
    public static String parseResponseString(Parser p, @NonNull Response response) throws IOException {
        String responseStr = ExceptionHelper.b(response).string();
        String decryptionStr;
        // Only the exact header value "false" skips RxHttpPlugins.c. An absent header yields null,
        // which takes the transform branch.
        if (!"false".equals(response.request().header("data-decrypt"))) {
            decryptionStr = RxHttpPlugins.c(responseStr);
        } else {
            decryptionStr = responseStr;
        }
        LogUtil.d(response, decryptionStr);
        try {
            // 解析后的数据回调
            if (DefaultConfig.n() != null) {
                DefaultConfig.n().onHandler(decryptionStr);
            }
            // 获取返回消息编码
            boolean hasMsg = false;
            // The body is parsed as JSON only when it contains one of these three substrings, so
            // the result hook is skipped otherwise.
            if (decryptionStr.contains("9527") || decryptionStr.contains("9528") || decryptionStr.contains("9529")) {
                hasMsg = true;
            }

            if (!TextUtils.isEmpty(decryptionStr) && hasMsg) {
                JSONObject object = new JSONObject(decryptionStr);
                // 返回编码
                int code = object.optInt("code");
                // 返回描述
                String msg = object.optString("msg");
                // 回调返回编码与描述
                if (DefaultConfig.g() != null) {
                    DefaultConfig.g().onResult(code, msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decryptionStr;
    }
}
