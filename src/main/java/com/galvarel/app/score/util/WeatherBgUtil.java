package com.galvarel.app.score.util;

import com.galvarel.app.score.R;

import java.io.IOException;
import java.util.Arrays;

import unnamed.AppContextHolder;

/**
 * The weather look of a football match header: the background of the weather card and the weather animation (an
 * SVGA file "weather_<type>.svga" in the app's assets; none when the app ships no animation for that weather).
 */
public class WeatherBgUtil {
    public static final WeatherBgUtil INSTANCE = new WeatherBgUtil();

    public int getWeatherBgRes(int weatherType) {
        return R.drawable.score_bg_weather;
    }

    public String getSvgaPath(int weatherType) {
        String name = "weather_" + weatherType + ".svga";
        try {
            String[] assets = AppContextHolder.getContext().getAssets().list("");
            return assets != null && Arrays.asList(assets).contains(name) ? name : "";
        } catch (IOException e) {
            return "";
        }
    }
}
