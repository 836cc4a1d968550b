/*
 * Builds timed test sequences of ViewPatterns and queues them on one LED driver, which is passed
 * in at construction together with that driver's configs. Each sequence is a LinkedBlockingDeque
 * sized viewPatternCount + 2. It holds a first pattern at maximum brightness from
 * initialTestViewPatternList, then one frame per scheduler tick of the requested duration, then a
 * closing brightness-0 pattern for non-zero durations. The public test methods append these deques
 * to the driver's render list and return this so calls can be chained.
 */
package de.cynotia.ta.opticalPositioningAid.service;

import de.cynotia.ta.opticalPositioningAid.configuration.LedStripeConfig;
import de.cynotia.ta.opticalPositioningAid.configuration.MachineConfig;
import de.cynotia.ta.opticalPositioningAid.configuration.WlLedDriverConfig;
import de.cynotia.ta.opticalPositioningAid.model.ViewPattern;

import java.awt.Color;
import java.util.Random;
import java.util.concurrent.LinkedBlockingDeque;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Not a Spring component; LedStripViewPatternService creates one per named fill command around the
 * level's driver.
 */
public class LedTestService {
    private static final Logger log = LoggerFactory.getLogger(LedTestService.class);
    protected WlLedDriver wlLedDriver;
    protected WlLedDriverConfig wlLedDriverConfig;
    protected LedStripeConfig ledStripeConfig;
    protected MachineConfig machineConfig;

    public LedTestService(WlLedDriver wlLedDriver) {
        this.wlLedDriver = wlLedDriver;
        this.wlLedDriverConfig = wlLedDriver.getWlLedDriverConfig();
        this.ledStripeConfig = wlLedDriver.getLedStripeConfig();
        this.machineConfig = wlLedDriver.getMachineConfig();
    }

    public LedTestService testAllLedsAnimatedAllMainColors() {
        // testing colors and LED count first, then blinking green once per winder level

        wlLedDriver.addStripePatternToRenderList(this.fillAllLedsAnimated(Color.RED, 3000));
        wlLedDriver.addStripePatternToRenderList(this.fillAllLedsAnimated(Color.YELLOW, 3000));
        wlLedDriver.addStripePatternToRenderList(this.fillAllLedsAnimated(Color.BLUE, 3000));
        wlLedDriver.addStripePatternToRenderList(this.fillAllLedsAnimated(Color.GREEN, 3000));
        wlLedDriver.addStripePatternToRenderList(this.fillAllLeds(Color.BLACK, 2000));

        Integer winderLevel = wlLedDriver.getWinderLevel();
        // Gives one green flash per winder level, separated by 1 s of black: level 2 gives green,
        // black, green. The sequence then ends with a short black fill.
        for (int i = 0; i < winderLevel; i++) {
            if (i > 0)
                wlLedDriver.addStripePatternToRenderList(this.fillAllLeds(Color.BLACK, 1000));
            wlLedDriver.addStripePatternToRenderList(this.fillAllLeds(Color.GREEN, 1000));
        }

        wlLedDriver.addStripePatternToRenderList(this.fillAllLeds(Color.BLACK, 10));
        return this;
    }

    /**
     * Duration is in ms; LedStripViewPatternService passes the message's display time after
     * multiplying seconds by 1000.
     */
    public LedTestService testAllLedsWithColor(Color color, Integer testDurationInMs) {
        wlLedDriver.addStripePatternToRenderList(this.fillAllLeds(color, testDurationInMs));

        return this;
    }

    public LedTestService testAllLedsWithRandomColor(Integer testDurationInMs) {
        wlLedDriver.addStripePatternToRenderList(this.fillAllLedsRandom(testDurationInMs));

        return this;
    }

    private LinkedBlockingDeque<ViewPattern> fillAllLedsAnimated(Color color, Integer testDurationInMs) {

        // divide ledNum by N viewPatternCount to have next int
        // led to blink after N of viewPatternCount
        Integer viewPatternCount = calculateViewPatternCount(testDurationInMs);
        // The capacity fits exactly the initial pattern, viewPatternCount frames and the closing
        // dark pattern. addLast on a full LinkedBlockingDeque throws IllegalStateException, so
        // adding entries needs a larger capacity.
        LinkedBlockingDeque<ViewPattern> viewPatterns = new LinkedBlockingDeque<>(viewPatternCount + 2);

        ViewPattern viewPattern = initialTestViewPatternList(viewPatterns);

        Integer ledCount = viewPattern.getLeds().length;
        // after how many viewPatterns to light next LED
        Double nextLedAfterNViewPatterns = (double) viewPatternCount / ledCount;
        Integer currentLedOn = 0;
        // Example: 3000 ms at 50 ms gives 60 frames. With 30 LEDs one LED is lit every second
        // frame, and with 120 LEDs two are lit per frame. In the last frame the condition reduces
        // to currentLedOn < ledCount, so the index never runs past the array.
        for (int i = 0; i < viewPatternCount; i++) {
            // next LED(s): by the end of frame i, (i + 1) / viewPatternCount of all LEDs are lit
            while (currentLedOn * viewPatternCount < (i + 1) * ledCount) {
                // turn LED after N times during fillViewPatternList
                viewPattern.getLeds()[currentLedOn].setColor(color);
                currentLedOn += 1;
            }
            // The frame is queued and then cloned, so each later frame starts with the earlier
            // LEDs lit and the strip fills cumulatively. The clone left after the last pass is not
            // queued.
            viewPatterns.addLast(viewPattern);
            viewPattern = viewPattern.clone();
        }
        // With duration 0 there is no closing brightness-0 pattern, so the deque ends on the
        // filled frame.
        if (testDurationInMs != 0) {
            viewPattern = wlLedDriver.getNewViewPattern();
            viewPattern.setBrightness(0);
            viewPatterns.addLast(viewPattern);
        }

        log.debug("LedTestService: generated {} view patterns. ledCount = {}, nextLedAfterNViewPatterns = {}",
                viewPatterns.size(), ledCount, nextLedAfterNViewPatterns);
        return viewPatterns;
    }

    /**
     * currently only creates the initial view pattern list
     */
    private LinkedBlockingDeque<ViewPattern> generateWSIndicationPattern(Integer winderLevel, Color color,
                                                                         Integer testDurationInMs) {
        Integer viewPatternCount = calculateViewPatternCount(testDurationInMs);

        LinkedBlockingDeque<ViewPattern> viewPatterns = new LinkedBlockingDeque<>(viewPatternCount + 2);
        initialTestViewPatternList(viewPatterns);

        return viewPatterns;
    }

    /**
     * Integer division of the duration by the driver's scheduler time, floored at 1: 3000 ms at 50
     * ms gives 60, and 10 ms gives 1.
     */
    private Integer calculateViewPatternCount(Integer testDurationInMs) {
        Integer driverSchedulingTime = wlLedDriver.getSchedulerTime();
        Integer viewPatternCount = testDurationInMs / driverSchedulingTime;
        if (viewPatternCount < 1) {
            viewPatternCount = 1;
        }

        log.debug("LedTestService: generating {} view patterns. testDurationInMs = {}, driverSchedulingTime = {}",
                viewPatternCount, testDurationInMs, driverSchedulingTime);
        return viewPatternCount;
    }

    private ViewPattern initialTestViewPatternList(
            LinkedBlockingDeque<ViewPattern> viewPatterns) {
        ViewPattern viewPattern = wlLedDriver.getNewViewPattern();
        // The first queued entry is the driver's new pattern at maximum brightness. Callers draw
        // on the returned clone, so this entry stays as fetched.
        viewPattern.setBrightness(ledStripeConfig.getMaxBrightness());
        viewPatterns.addLast(viewPattern);
        return viewPattern.clone();
    }

    private LinkedBlockingDeque<ViewPattern> fillAllLeds(Color color, Integer testDurationInMs) {
        Integer viewPatternCount = calculateViewPatternCount(testDurationInMs);
        LinkedBlockingDeque<ViewPattern> viewPatterns = new LinkedBlockingDeque<>(viewPatternCount + 2);
        ViewPattern viewPattern = initialTestViewPatternList(viewPatterns);

        Integer ledCount = viewPattern.getLeds().length;
        for (int i = 0; i < ledCount; i++) {
            viewPattern.getLeds()[i].setColor(color);
        }
        // repeating copies of the viewPattern for the whole test duration
        viewPatterns.addLast(viewPattern);
        // One filled frame plus viewPatternCount - 1 clones makes viewPatternCount frames, so 1000
        // ms at 50 ms shows the color for 20 ticks.
        for (int i = 0; i < viewPatternCount - 1; i++) {
            viewPattern = viewPattern.clone();
            viewPatterns.addLast(viewPattern);
        }

        if (testDurationInMs != 0) {
            viewPattern = wlLedDriver.getNewViewPattern();
            viewPattern.setBrightness(0);
            viewPatterns.addLast(viewPattern);
        }


        log.debug("LedTestService: generated {} view patterns. ledCount = {}", viewPatterns.size(), ledCount);
        return viewPatterns;
    }

    private LinkedBlockingDeque<ViewPattern> fillAllLedsRandom(Integer testDurationInMs) {

        Integer viewPatternCount = calculateViewPatternCount(testDurationInMs);
        LinkedBlockingDeque<ViewPattern> viewPatterns = new LinkedBlockingDeque<>(viewPatternCount + 2);
        ViewPattern viewPattern = initialTestViewPatternList(viewPatterns);

        Integer ledCount = viewPattern.getLeds().length;
        for (int i = 0; i < ledCount; i++) {
            Random rand = new Random();
            // nextInt(255) gives 0..254 per channel, so each LED gets an independent color with no
            // channel at full 255.
            int r = rand.nextInt(255);
            int g = rand.nextInt(255);
            int b = rand.nextInt(255);
            Color randomColor = new Color(r, g, b);
            viewPattern.getLeds()[i].setColor(randomColor);
        }
        // repeating copies of the viewPattern for the whole test duration
        viewPatterns.addLast(viewPattern);
        for (int i = 0; i < viewPatternCount - 1; i++) {
            viewPattern = viewPattern.clone();
            viewPatterns.addLast(viewPattern);
        }

        if (testDurationInMs != 0) {
            viewPattern = wlLedDriver.getNewViewPattern();
            viewPattern.setBrightness(0);
            viewPatterns.addLast(viewPattern);
        }


        log.debug("LedTestService: generated {} view patterns. ledCount = {}", viewPatterns.size(), ledCount);
        return viewPatterns;
    }
}
