package com.github.mbelling.ws281x;

/**
 * Stand-in for the LedStripType of com.github.mbelling:rpi-ws281x-java (a device driver this
 * machine cannot load): the colour orders that WlLedDriverConfig names.
 */
public enum LedStripType {
    WS2811_STRIP_RGB, WS2811_STRIP_RBG, WS2811_STRIP_GRB, WS2811_STRIP_GBR, WS2811_STRIP_BRG, WS2811_STRIP_BGR
}
