package com.galvarel.app.base.anchor;

import java.util.ArrayList;

/** The hot matches of the LIVE tab, each with its anchors. */
public class AnchorHotInfo extends ArrayList<AnchorHotInfoItem> {
}
