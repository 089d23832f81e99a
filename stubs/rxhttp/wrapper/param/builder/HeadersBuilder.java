// Stand-in for RxHttp 2.x (rxhttp.wrapper.param.builder.HeadersBuilder).
package rxhttp.wrapper.param.builder;

import rxhttp.wrapper.param.Param;

public interface HeadersBuilder<P extends Param<P>> {
    P addHeader(String key, String value);

    /** Asks for the bytes from startIndex to endIndex (-1: to the end). */
    P setRangeHeader(long startIndex, long endIndex);
}
