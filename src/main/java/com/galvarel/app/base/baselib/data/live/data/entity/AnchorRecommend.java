package com.galvarel.app.base.baselib.data.live.data.entity;

import java.io.Serializable;

/** One recommended anchor of the live home's recommendation row; nothing reads a field of it yet. */
public class AnchorRecommend implements Serializable {
}
