package com.galvarel.app.base.common.data.bean;

/**
 * A live video's definition switching.
 */
public interface LiveVideo {

    /** A definition was chosen (changeType says who asked; 2 is the automatic choice); true when the stream changed. */
    interface OnDefinitionChangeListener {
        boolean onChange(String definitionName, int changeType);
    }
}
