/*
 * Has no fields, so an instance carries nothing beyond its type.
 */
package com.galvarel.app.base.baselib.data.event;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchBGEvent1 implements Serializable {
}
