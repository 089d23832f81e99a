package com.scorenet.sncomponent.svgalib;

/** Stand-in for the "sncomponent" SVGA player's SVGAVideoEntity. No SVGA decoder exists here, so none is ever made. */
public class SVGAVideoEntity {
    SVGAVideoEntity() {
    }
}
