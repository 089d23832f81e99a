/*
 * Carries the playing and mute state of a floating window as two public flags; the empty
 * constructor leaves both false.
 */
package com.galvarel.app.base.baselib.data.event;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FloatWindowEvent implements Serializable {
    public boolean isPlaying;
    public boolean isMute;
    public FloatWindowEvent() {
    }
    public FloatWindowEvent(boolean isPlaying, boolean isMute) {
        this.isPlaying = isPlaying;
        this.isMute = isMute;
    }
}
