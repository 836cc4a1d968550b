package com.github.mbelling.ws281x;

import java.util.Arrays;

/**
 * Stand-in for the Ws281xLedStrip of com.github.mbelling:rpi-ws281x-java, whose native library
 * needs a Raspberry Pi's GPIO and DMA. It keeps each pixel's colour and the brightness, and
 * render() prints the frame whenever it differs from the last one printed: the GPIO pin, the
 * brightness and each run of lit LEDs with its index range and colour, e.g.
 * "GPIO 12 brightness 255: 10-20 #00ff00".
 */
public class Ws281xLedStrip {

    private final int gpioPin;
    private final int[] pixels;
    private int brightness;
    private String lastPrinted;

    public Ws281xLedStrip(int ledsCount, int gpioPin, int frequencyHz, int dma, int brightness, int pwmChannel,
            boolean invert, LedStripType stripType, boolean clearOnExit) {
        this.gpioPin = gpioPin;
        this.pixels = new int[ledsCount];
        this.brightness = brightness;
    }

    public synchronized void setPixel(int pixel, int red, int green, int blue) {
        pixels[pixel] = (red & 0xff) << 16 | (green & 0xff) << 8 | blue & 0xff;
    }

    public synchronized void setStrip(int red, int green, int blue) {
        for (int pixel = 0; pixel < pixels.length; pixel++) {
            setPixel(pixel, red, green, blue);
        }
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public synchronized void render() {
        StringBuilder frame = new StringBuilder("GPIO " + gpioPin + " brightness " + brightness + ":");
        int start = 0;
        while (start < pixels.length) {
            int end = start;
            while (end + 1 < pixels.length && pixels[end + 1] == pixels[start]) {
                end++;
            }
            if (pixels[start] != 0) {
                frame.append(String.format(" %d-%d #%06x", start, end, pixels[start]));
            }
            start = end + 1;
        }
        if (!frame.toString().equals(lastPrinted)) {
            lastPrinted = frame.toString();
            System.out.println(lastPrinted);
        }
    }
}
