/*
 * Converts lists of strip positions into ViewPatterns and queues them on the LED driver of winder
 * level 1 or 2. activateLedStripe first validates the ranges and fetches a pattern from the
 * level's driver. It then adds the level's configured offset, scales each range by 0.001 *
 * ledsPerMeter to LED indices (mirrored if configured), colors those LEDs and sets maximum
 * brightness. With fading configured, the pattern is expanded into a brightness ramp of clones;
 * otherwise the single pattern is queued. deactivateLedStripe clears the level's render list, and
 * the two driver getters let other services build LedTestService instances on the same drivers.
 */
package de.cynotia.ta.opticalPositioningAid.service;

import de.cynotia.ta.opticalPositioningAid.configuration.LedStripeConfig;
import de.cynotia.ta.opticalPositioningAid.configuration.MachineConfig;
import de.cynotia.ta.opticalPositioningAid.configuration.WlLedDriverConfig;
import de.cynotia.ta.opticalPositioningAid.model.LED;
import de.cynotia.ta.opticalPositioningAid.model.Position;
import de.cynotia.ta.opticalPositioningAid.model.ViewPattern;

import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class LedStripeService {
    private static final Logger log = LoggerFactory.getLogger(LedStripeService.class);
    private WlLedDriverConfig wlLedDriverConfig;
    private LedStripeConfig ledStripeConfig;
    private MachineConfig machineConfig;
    private WlLedDriverWl1 wlLedDriverWl1;
    private WlLedDriverWl2 wlLedDriverWl2;
    /**
     * Copied from the configs once in the constructor, so changes made to the config objects
     * afterwards are not seen through these fields.
     */
    private Integer ledStripWidth, ledsPerMeter, minBrightness, maxBrightness, fadeInTimeInMs;

    public LedStripeService(WlLedDriverConfig wlLedDriverConfig, LedStripeConfig ledStripeConfig, MachineConfig machineConfig, WlLedDriverWl1 wlLedDriverWl1, WlLedDriverWl2 wlLedDriverWl2) {
        this.wlLedDriverConfig = wlLedDriverConfig;
        this.ledStripeConfig = ledStripeConfig;
        this.machineConfig = machineConfig;
        this.wlLedDriverWl1 = wlLedDriverWl1;
        this.wlLedDriverWl2 = wlLedDriverWl2;
        this.ledStripWidth = this.machineConfig.getLedStripWidth();
        this.ledsPerMeter = this.ledStripeConfig.getLedsPerMeter();
        minBrightness = this.ledStripeConfig.getMinBrightness();
        maxBrightness = this.ledStripeConfig.getMaxBrightness();
        fadeInTimeInMs = this.ledStripeConfig.getFadeInTimeInMs();
    }


    /**
     * trivial validation: endPosition must not be smaller than startPosition, else return false
     */
    private Boolean validateInput(List<Position> positions) {
        // An empty list passes, and a zero-length range where end equals start is also accepted.
        for (Position position : positions) {
            if (position.getEndPosition() < position.getStartPosition()) {
                return false;
            }
        }
        return true;
    }

    /**
     * implicit assumes position 0 is at bound 0
     * to calculate the absolute positions on the stripe for given positions:
     * add the winder level offset
     * calculate which LED is the next to that point
     * set this LED and all LEDs after up until the end position to the determined color
     * repeat for all positions
     */
    private void calculateAbsolutePositionOnLedStripe(List<Position> positions, ViewPattern viewPattern,
                                                      Integer winderLevel) {
        // Levels other than 1 and 2 keep offset 0, though activateLedStripe already rejects them
        // before calling here.
        Integer winderLevelOffset = 0;
        switch (winderLevel) {
            case 1:
                winderLevelOffset = machineConfig.getWinderLevel1Offset();
                break;
            case 2:
                winderLevelOffset = machineConfig.getWinderLevel2Offset();
                break;
            default:
        }

        LED[] leds = viewPattern.getLeds();
        for (Position position : positions) {
            Double startPositionWithOffset = position.getStartPosition() + winderLevelOffset;
            Double endPositionWithOffset = position.getEndPosition() + winderLevelOffset;
            // Each index is the rounded product of the position and 0.001 * ledsPerMeter. With 60
            // LEDs per metre and offset 0, the range 1000..1050 becomes LEDs 60..63, both ends
            // inclusive.
            Integer firstLED = Math.round((float) (startPositionWithOffset * 0.001 * ledsPerMeter));
            Integer lastLED = Math.round((float) (endPositionWithOffset * 0.001 * ledsPerMeter));
            if (ledStripeConfig.getInvertStipDisplayDirection()) {
                Integer oldFirstLed = firstLED;
                Integer oldLastLed = lastLED;
                // Mirrors the indices so position 0 sits at the last LED. With 100 LEDs, 10..20
                // becomes 89..79, and the swap below restores ascending order as 79..89.
                firstLED = leds.length - 1 - firstLED;
                lastLED = leds.length - 1 - lastLED;
                if (firstLED > lastLED) {
                    Integer temp = firstLED;
                    firstLED = lastLED;
                    lastLED = temp;
                    if (lastLED >= leds.length) {
                        lastLED = leds.length - 1;
                    }
                }
            } else {
                if (lastLED >= leds.length) {
                    lastLED = leds.length - 1;
                }
            }
            // Indices still outside 0..leds.length-1 after clamping are skipped by the check below
            // instead of throwing. Examples are a negative start from a negative offset, or a
            // negative index from mirroring a position beyond the strip.
            for (int i = firstLED; i <= lastLED; i++) {
                // just 2 avoidance of crazy offsets...
                if (i >= 0 && i < leds.length) {
                    // A position without a color falls back to the configured on-color.
                    if (position.getColor() == null) {
                        leds[i].setColor(this.ledStripeConfig.getColorOn());
                    } else {
                        leds[i].setColor(position.getColor());
                    }
                }
            }
        }
    }

    /**
     * stripe brightness is the configured maximum brightness
     */
    private void calculateStripeBrightness(ViewPattern viewPattern) {
        viewPattern.setBrightness(maxBrightness);
    }

    /**
     * returns a deque of ViewPatterns leading to full maximum brightness in the given timeframe in ms
     * <p>
     * the step size is adapted according to the given ViewPattern maximum brightness, timeframe
     * and the configured driver scheduling time
     */
    private LinkedBlockingDeque<ViewPattern> fadeIn(ViewPattern viewPattern, Integer fadeInTimeInMs) {
        LinkedBlockingDeque<ViewPattern> viewPatternLinkedBlockingDeque = new LinkedBlockingDeque<>();

        Integer driverSchedulingTime = ledStripeConfig.getSchedulingTime();
        // The number of ramp steps is the fade time in scheduler ticks, at least 1: 500 ms at 50
        // ms gives 10, and max brightness 255 / 10 gives a step of 25.
        Integer viewPatternCount = fadeInTimeInMs / driverSchedulingTime;
        if (viewPatternCount < 1) {
            viewPatternCount = 1;
        }

        //adjust steps
        Integer maxBrightnessOfViewPattern = viewPattern.getBrightness();
        // The step is floored at 1 so the loop still advances when max brightness is smaller than
        // the step count, e.g. max 5 over 10 steps.
        Integer brightnessSteps = maxBrightnessOfViewPattern / viewPatternCount;
        if (brightnessSteps < 1) {
            brightnessSteps = 1;
        }

        Integer currentBrightness = 0;
        // This 0 entry is followed by another 0 from the loop's first pass, so the 500 ms example
        // yields 13 patterns: 0, 0, 25 … 250, 255.
        createViewPattern(viewPattern, viewPatternLinkedBlockingDeque, currentBrightness);

        // The loop runs one step past the maximum, so the last pattern is always at full
        // brightness. With step 25 and max 255 the deque ends at 250, 255.
        while (currentBrightness < maxBrightnessOfViewPattern + brightnessSteps) {
            if (currentBrightness < maxBrightnessOfViewPattern) {
                createViewPattern(viewPattern, viewPatternLinkedBlockingDeque, currentBrightness);
            } else {
                // the maximum itself, or the last possible step that does not exactly match it
                createViewPattern(viewPattern, viewPatternLinkedBlockingDeque, viewPattern.getBrightness());
            }
            currentBrightness += brightnessSteps;

        }

        return viewPatternLinkedBlockingDeque;
    }

    private void createViewPattern(ViewPattern viewPattern, LinkedBlockingDeque<ViewPattern> viewPatterns,
                                   Integer currentBrightness) {
        // Each deque entry is its own clone with its own brightness, so the template keeps the
        // brightness set by calculateStripeBrightness.
        ViewPattern newViewPattern = viewPattern.clone();
        newViewPattern.setBrightness(currentBrightness);
        viewPatterns.addLast(newViewPattern);
    }

    public void activateLedStripe(Integer winderLevel, List<Position> activePositions) {
        ViewPattern viewPattern = null;
        // A single reversed range rejects the whole list without logging, so none of its positions
        // are shown.
        if (!validateInput(activePositions)) {
            return;
        }

        switch (winderLevel) {
            case 1:
                viewPattern = wlLedDriverWl1.getNewViewPattern();
                break;
            case 2:
                viewPattern = wlLedDriverWl2.getNewViewPattern();

                break;
            default:
                log.error("Trying to activate LEDs but winder level {} not found.",
                        winderLevel);
                return;
        }

        calculateAbsolutePositionOnLedStripe(activePositions, viewPattern, winderLevel); // positions to LEDs
        calculateStripeBrightness(viewPattern); // brightness to LEDs
        // With fading on, the driver receives the whole ramp from brightness 0 up to
        // maxBrightness; otherwise it receives one pattern at maxBrightness.
        if (this.ledStripeConfig.getFadeLEDs()) {
            LinkedBlockingDeque<ViewPattern> viewPatterns = fadeIn(viewPattern, fadeInTimeInMs);
            // add to wlLedDriver LED rendering queue
            switch (winderLevel) {
                case 1:
                    wlLedDriverWl1.addStripePatternToRenderList(viewPatterns);
                    break;
                case 2:
                    wlLedDriverWl2.addStripePatternToRenderList(viewPatterns);
                    break;
                // Levels other than 1 and 2 have already returned in the first switch.
                default:
                    log.error("Trying to activate LEDs but winder level {} not found.",
                            winderLevel);
            }
        } else {
            // add to wlLedDriver LED rendering queue
            switch (winderLevel) {
                case 1:
                    wlLedDriverWl1.addStripePatternToRenderList(viewPattern);
                    break;
                case 2:
                    wlLedDriverWl2.addStripePatternToRenderList(viewPattern);
                    break;
                default:
                    log.error("Trying to activate LEDs but winder level {} not found.",
                            winderLevel);
            }
        }
    }

    /**
     * Removes all patterns from the level's render list rather than queueing a dark pattern.
     */
    public void deactivateLedStripe(Integer winderLevel) {
        switch (winderLevel) {
            case 1:
                wlLedDriverWl1.clearAllStripePatternsFromRenderList();
                break;
            case 2:
                wlLedDriverWl2.clearAllStripePatternsFromRenderList();
                break;
            default:
                log.error("Should deactivate LED stripe of winder level {} but this winder level was not found.", winderLevel);
                return;
        }
    }

    /**
     * Exposed so LedStripViewPatternService can wrap the same driver in a LedTestService.
     */
    public WlLedDriverWl1 getWlLedDriverWl1() {
        return wlLedDriverWl1;
    }

    public WlLedDriverWl2 getWlLedDriverWl2() {
        return wlLedDriverWl2;
    }
}
