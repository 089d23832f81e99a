/*
 * Serializable holder of weather readings, kept as public strings (humidity, pressure, sky,
 * temperature, wind speed), plus an int type.
 */
package com.galvarel.app.base.score.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WeatherInfoBean implements Serializable {
    public String humidity;
    public String pressure;
    public String sky;
    public String temperature;
    public int type;
    public String windSpeed;
}
