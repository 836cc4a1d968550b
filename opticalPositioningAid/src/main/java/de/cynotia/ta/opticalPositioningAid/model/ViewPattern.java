/*
 * Holds one frame of LED colors plus a brightness value for a strip described by LedStripeConfig.
 * Patterns can be built fresh or copied.
 */
package de.cynotia.ta.opticalPositioningAid.model;

import de.cynotia.ta.opticalPositioningAid.configuration.LedStripeConfig;

import java.awt.Color;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ViewPattern {
    private static final Logger log = LoggerFactory.getLogger(ViewPattern.class);
    Integer brightness = 0;
    LED[] leds;
    LedStripeConfig ledStripeConfig;


    /**
     * Every LED starts at the config's off color, indexed 0 to ledCount - 1, and brightness starts
     * at 0.
     */
    public ViewPattern(Integer ledCount, LedStripeConfig ledStripeConfig) {
        Color colorOff = ledStripeConfig.getColorOff();
        leds = new LED[ledCount];
        for (int i = 0; i < ledCount; i++) {
            leds[i] = new LED(i, colorOff);
        }
        this.ledStripeConfig = ledStripeConfig;
    }

    /**
     * Builds new LED objects from each source LED's index position and color, so replacing an LED
     * in the copy leaves the source untouched. The config comes from the argument, not from the
     * source.
     */
    public ViewPattern(ViewPattern viewPattern, LedStripeConfig ledStripeConfig) {
        leds = new LED[viewPattern.leds.length];
        for (int i = 0; i < viewPattern.leds.length; i++) {
            leds[i] = new LED(i, viewPattern.leds[i].getColor());
        }
        brightness = viewPattern.getBrightness();
        this.ledStripeConfig = ledStripeConfig;
    }

    public Integer getBrightness() {
        return brightness;
    }

    public void setBrightness(Integer brightness) {
        this.brightness = brightness;
    }

    /**
     * Returns the live array, so writes into it change this pattern.
     */
    public LED[] getLeds() {
        return leds;
    }

    @Override
    public ViewPattern clone() {
        // Goes through the copy constructor with this pattern's own config instead of
        // Object.clone.
        return new ViewPattern(this, this.ledStripeConfig);
    }
}
