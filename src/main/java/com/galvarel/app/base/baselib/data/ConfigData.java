/*
 * Wraps a single configuration value kept as a plain string.
 */
package com.galvarel.app.base.baselib.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConfigData implements Serializable {
    public String value;
}
