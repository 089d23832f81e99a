/*
 * Lazily created, process-wide singleton that uses double-checked locking on a volatile field and
 * runs submitted tasks one at a time, in submission order, on a single background thread.
 */
package com.galdanex.sports.xmsport.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class JpMessageHandler {
    private static volatile JpMessageHandler instance;

    private JpMessageHandler() {

    }

    public static JpMessageHandler getInstance() {
        if (instance == null) {
            synchronized (JpMessageHandler.class) {
                if (instance == null) {
                    instance = new JpMessageHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Created together with the single instance, so every caller of handlerPsMsg shares this one
     * worker thread.
     */
    ExecutorService psMsgThreadPool = Executors.newSingleThreadExecutor();

    public void handlerPsMsg(Runnable runable) {
        psMsgThreadPool.execute(runable);
    }
}
