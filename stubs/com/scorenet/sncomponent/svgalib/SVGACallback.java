package com.scorenet.sncomponent.svgalib;

/** Stand-in for the "sncomponent" SVGA player's SVGACallback. */
public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
