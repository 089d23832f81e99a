package com.galvarel.app.base.common.glide.utils;

/** Which corners of an image are rounded. */
public enum RoundType {
    ALL
}
