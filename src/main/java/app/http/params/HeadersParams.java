/*
 * Builds HTTP Range request headers, either through the builder's own setter or as a hand-built
 * "bytes=" value.
 */
package app.http.params;

import rxhttp.wrapper.param.Param;
import rxhttp.wrapper.param.builder.HeadersBuilder;

/**
 * 请求头参数
 */
public final class HeadersParams {
    public static Param setRangeHeaderFrom(HeadersBuilder builder, long startIndex) {
        return builder.setRangeHeader(startIndex, -1L);
    }

    /**
     * For example, (100, 199) gives "bytes=100-199", but (100, 50) drops the end and gives
     * "bytes=100-".
     */
    public static Param addRangeHeader(HeadersBuilder builder, long startIndex, long endIndex) {
        if (endIndex < startIndex) endIndex = -1;
        String value = "bytes=" + startIndex + "-";
        if (endIndex >= 0) {
            value += endIndex;
        }
        return builder.addHeader("RANGE", value);
    }
}
