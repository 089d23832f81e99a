package com.galvarel.app.base.anchor

import java.io.Serializable

/** One anchor live on a hot match of the LIVE tab (AnchorHotInfoItem.anchorList). */
class Anchor(
    var anchorId: String? = null,
    var headImageUrl: String? = null,
    var nickname: String? = null
) : Serializable {
    constructor(headIcon: String?, nickName: String?) : this(null, headIcon, nickName)
}
