/*
 * Turns an incoming LedStripViewPatternData message into LED output for winder level 1 or 2. A
 * non-null message name is tried first as a command: deactivate, show a zero marker, or fill the
 * whole strip with one color or random colors for the message's display time. When the name is
 * null or that step returns false, the message's positions are shifted by its offset,
 * color-corrected and handed to LedStripeService.activateLedStripe. Fill commands run through a
 * fresh LedTestService built around the matching level's driver, which LedStripeService exposes
 * through its getters.
 */
package de.cynotia.ta.opticalPositioningAid.service;

import de.cynotia.ta.common.model.messages.content.machine.LedStripViewPatternData;
import de.cynotia.ta.opticalPositioningAid.model.Position;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class LedStripViewPatternService {

    private static final Logger log = LoggerFactory.getLogger(LedStripViewPatternService.class);
    private final LedStripeService ledStripeService;

    /**
     * An unknown name, or a level other than 1 or 2, makes processMessageName return false. The
     * message then falls through to position handling, where LedStripeService logs the unknown
     * level and returns.
     */
    public void processLedStripViewPattern(LedStripViewPatternData ledStripViewPatternData) {
        Integer winderLevel = ledStripViewPatternData.getWinderLevel();
        String name = ledStripViewPatternData.getName();
        Boolean messageNameSuccessfullyProcessed = false;

        if (name != null) {
            messageNameSuccessfullyProcessed = processMessageName(ledStripViewPatternData);
        }

        // Positions are read only when no command consumed the message, so a known name ignores
        // any positions the message carries.
        if (!messageNameSuccessfullyProcessed) {
            Boolean overrideOldPatterns = ledStripViewPatternData.getOverrideOldPatterns();
            Integer offset = ledStripViewPatternData.getOffset();
            List<LedStripViewPatternData.Position> messagePositions = ledStripViewPatternData.getPositions();

            List<Position> stripPositions = new ArrayList<>(messagePositions.size());

            if (messagePositions.size() > 0) {
                for (LedStripViewPatternData.Position position : messagePositions) {
                    addLedStripViewPatternDataPositionToPositionList(position, stripPositions, offset);
                }
                ledStripeService.activateLedStripe(winderLevel, stripPositions);
            } else {
                log.warn("Received ledStripViewPatternData message but no messagePositions in list");
            }
        }
    }

    /**
     * Returns true only when the name matched a command and that command was dispatched; false
     * tells the caller to process the positions instead.
     */
    private Boolean processMessageName(LedStripViewPatternData ledStripViewPatternData) {
        Integer winderLevel = ledStripViewPatternData.getWinderLevel();
        String name = ledStripViewPatternData.getName();

        // The message carries display time in seconds. It is converted before the switch, so it is
        // read for every named message, even those that ignore it.
        Integer displayTimeInMs = correctVisuTimeUnitInLedStripViewPatternMessageToMs(ledStripViewPatternData.getDisplayTime());

        LedTestService ledTestService;

        // The level is checked before the name, so even "deactivate" for an unknown level returns
        // false here instead of reaching deactivateLedStripe.
        switch (winderLevel) {
            case 1:
                ledTestService = new LedTestService(ledStripeService.getWlLedDriverWl1());
                break;
            case 2:
                ledTestService = new LedTestService(ledStripeService.getWlLedDriverWl2());
                break;
            default:
                log.error("Should perform LED test on winder level {} but this winder level was not found.", winderLevel);
                return false;
        }

        // A display time of 0 s gives the fill commands one colored frame and no trailing
        // brightness-0 frame (see LedTestService.fillAllLeds).
        switch (name) {
            case "deactivate":
                ledStripeService.deactivateLedStripe(winderLevel);
                return true;
            case "showZeroPosition":
                createAndActivateZeroPosition(ledStripViewPatternData);
                return true;
            case "fillAllLedsGreen":
                ledTestService.testAllLedsWithColor(Color.GREEN, displayTimeInMs);
                return true;
            case "fillAllLedsBlue":
                ledTestService.testAllLedsWithColor(Color.BLUE, displayTimeInMs);
                return true;
            case "fillAllLedsYellow":
                ledTestService.testAllLedsWithColor(Color.YELLOW, displayTimeInMs);
                return true;
            case "fillAllLedsRed":
                ledTestService.testAllLedsWithColor(Color.RED, displayTimeInMs);
                return true;
            case "fillAllLedsWhite":
                ledTestService.testAllLedsWithColor(Color.WHITE, displayTimeInMs);
                return true;
            case "fillAllLedsRandom":
                ledTestService.testAllLedsWithRandomColor(displayTimeInMs);
                return true;
            default:
                log.info("Got LedStripViewPatternData message with name '{}' for winderLevel {}, but name not known for processing. Doing nothing with this name and normally processing positions...", name, winderLevel);
                return false;
        }
    }

    /**
     * Marks the strip origin, shifted by the message offset, as a one-unit green range from offset
     * to offset + 1. With offset 40 this is 40..41, which LedStripeService scales by 0.001 *
     * ledsPerMeter into LED indices.
     */
    private void createAndActivateZeroPosition(LedStripViewPatternData ledStripViewPatternData) {
        Integer startPosition = 0 + ledStripViewPatternData.getOffset();
        Integer endPosition = startPosition + 1;
        Position position = new Position(startPosition, endPosition, Color.GREEN, LedStripViewPatternData.Position.Mode.STATIC, LedStripViewPatternData.Position.Priority.HIGH);
        List<Position> stripPositions = new ArrayList<>(1);
        stripPositions.add(position);
        Integer winderLevel = ledStripViewPatternData.getWinderLevel();
        ledStripeService.activateLedStripe(winderLevel, stripPositions);
    }

    /**
     * Start is shifted by the message offset and end is start + width + offset, e.g. start 100,
     * width 50, offset 20 gives 120..170. Width 0 yields an equal start and end, which
     * validateInput accepts.
     */
    private void addLedStripViewPatternDataPositionToPositionList(LedStripViewPatternData.Position messagePosition,
                                                                  List<Position> stripPositions, Integer messageOffset) {
        Integer startPosition = messagePosition.getStartPosition() + messageOffset;
        Integer endPosition = messagePosition.getStartPosition() + messagePosition.getWidth() + messageOffset;
        Color color = correctColor(messagePosition.getColor());
        LedStripViewPatternData.Position.Mode mode = messagePosition.getMode();
        LedStripViewPatternData.Position.Priority priority = messagePosition.getPriority();

        stripPositions.add(new Position(startPosition, endPosition, color, mode, priority));
    }

    /**
     * getRGB includes the alpha byte, so only a fully opaque (255,128,0) matches; every other
     * color is returned as given.
     */
    private Color correctColor(Color color) {
        switch (color.getRGB()) {
            case (0xFFFF8000): // orange (255,128,0) is shown as a redder orange on the strip
                return new Color(255, 50, 0);
        }
        return color;
    }

    /**
     * Seconds to milliseconds, e.g. 5 becomes 5000.
     */
    private Integer correctVisuTimeUnitInLedStripViewPatternMessageToMs(Integer timeInS) {
        return timeInS * 1000;
    }

    public LedStripViewPatternService(
            final LedStripeService ledStripeService) {
        this.ledStripeService = ledStripeService;
    }
}
