// Stands in for the video cache library's local proxy server (HttpProxyCacheServer): the players
// ask it for the address to play a video from. Without the proxy the video plays from its own url.
package unnamed;

import android.content.Context;

public class VideoProxyCache {

    private static VideoProxyCache instance;

    public static synchronized VideoProxyCache getInstance(Context context) {
        if (instance == null) {
            instance = new VideoProxyCache();
        }
        return instance;
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
