// Stand-in for RxHttp 2.x (rxhttp.wrapper.param.builder.FileBuilder).
package rxhttp.wrapper.param.builder;

import rxhttp.wrapper.entity.UpFile;
import rxhttp.wrapper.param.Param;

public interface FileBuilder<P extends Param<P>> {
    P addFile(String key, String path);

    P addFile(String key, String filename, String path);

    P addFile(UpFile file);
}
