/*
 * A plain record with public fields for one listed item: names, logo, city, prize pool and start
 * and end times as strings, plus int sportId, type and isFollow values.
 */
package com.galvarel.app.base.baselib.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchDataItem implements Serializable {
    public String cityName;
    public String cnAlias;
    public String cnName;
    public String endTime;
    public String id;
    public int isFollow;
    public String logoUrl;
    public String pricePool;
    public int sportId;
    public String startTime;
    public int type;
}
