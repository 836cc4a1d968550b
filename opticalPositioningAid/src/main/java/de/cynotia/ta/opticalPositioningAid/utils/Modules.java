/*
 * Turns coil positions, given in millimetres along the strip, into lit LEDs on one of two WS2813
 * strips, one per winder level. init must run before any other call: it copies the strip and
 * machine settings into fields and creates both WS2813 objects, which are null until then.
 * activateLEDs validates the positions and picks the strip for the level. It then writes LED
 * entries with each position's colour, or the configured on-colour, into that strip's LED list,
 * logs power figures, and either shifts or activates the strip depending on the shiftLEDs setting.
 */
package de.cynotia.ta.opticalPositioningAid.utils;

import de.cynotia.ta.opticalPositioningAid.LEDStripe.WS2813;
import de.cynotia.ta.opticalPositioningAid.configuration.LedStripeConfig;
import de.cynotia.ta.opticalPositioningAid.configuration.MachineConfig;
import de.cynotia.ta.opticalPositioningAid.configuration.WlLedDriverConfig;
import de.cynotia.ta.opticalPositioningAid.model.LED;
import de.cynotia.ta.opticalPositioningAid.model.Position;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Methods in this class give the opportunity to handle the WS2813 LedStripe in an easy manner. 
 */
public class Modules {
    private static final Logger log = LoggerFactory.getLogger(Modules.class);
	/**
	 * Strip width in millimetres, used both for the input length check and for the power estimate.
	 */
	private double ledStripWidth;
	private int LEDsPerMeter;
	private double minBrightness, maxBrightness, actCurrent, maxCurrent, voltage;
	private boolean fadeLEDs;
	private boolean smartDeactivation;
	private int smartDeactivationNumber;
	private boolean highlightMid;
	private int highlightMidNumber;
	private boolean shiftLEDs;

	private LedStripeConfig ledStripeConfig;
	private MachineConfig  machineConfig;
	private WlLedDriverConfig wlLedDriverConfig;
    
	private WS2813 ws2813Wl1;
	private WS2813 ws2813Wl2;

	public Modules(LedStripeConfig ledStripeConfig, MachineConfig machineConfig, WlLedDriverConfig wlLedDriverConfig) {
		this.ledStripeConfig = ledStripeConfig;
		this.machineConfig = machineConfig;
		this.wlLedDriverConfig = wlLedDriverConfig;
	}
	
	@PostConstruct
	public void init() {
		ledStripWidth = machineConfig.getLedStripWidth();
		LEDsPerMeter = ledStripeConfig.getLedsPerMeter();
		minBrightness = ledStripeConfig.getMinBrightness();
		maxBrightness = ledStripeConfig.getMaxBrightness();
		maxCurrent = ledStripeConfig.getMaxCurrent();
		voltage = ledStripeConfig.getVoltage();

		fadeLEDs = ledStripeConfig.getFadeLEDs();
		smartDeactivation = ledStripeConfig.getSmartDeactivation();
		smartDeactivationNumber = ledStripeConfig.getSmartDeactivationNumber();
		highlightMid = ledStripeConfig.getHighlightMid();
		highlightMidNumber = ledStripeConfig.getHighlightMidNumber();
		shiftLEDs = ledStripeConfig.getShiftLEDs();
		
		ws2813Wl1 = new WS2813(1, wlLedDriverConfig, ledStripeConfig, machineConfig);
		ws2813Wl2 = new WS2813(2, wlLedDriverConfig, ledStripeConfig, machineConfig);
	}

	public void activateLEDs(Integer winderLevel, List<Position> activePositions) {
		
		List<LED> ledList  = new ArrayList<>();
		WS2813 ws2813;
		
	    /* Checks that the given positions are valid */
		if (validateInput(activePositions) == false ) return;
		
		// Only levels 1 and 2 are handled; any other value is logged and neither strip is touched.
		switch (winderLevel) {
	      case 1:
	    	ws2813 = ws2813Wl1;
	    	ledList  =	ws2813Wl1.getLedList();
	        break;
	      
	      case 2:
	    	ws2813 = ws2813Wl2;
	    	ledList  =	ws2813Wl2.getLedList();
	        break;
	        
	      default:  
	    	log.error("Trying to activate LEDs but winder level {} not found.", winderLevel);
	        return;
	    }
		
		calculateAbsolutePositionOnLedStripe(activePositions, ledList);

        info(ledList);
        // shiftLEDs is read from ledStripeConfig in init.
        if (shiftLEDs == true) {
            ws2813.shiftLEDs();
        } else {
            ws2813.activateLEDs();
        }

    }
	
	/**
	 * Validate, if the Position(s) makes sense: no position may have a negative length and
	 * the sum of all lengths must not exceed the strip width
	 * @param positions {@link Position}
	 * @return true if everything is fine, false if input is wrong
	 */
	private boolean validateInput(List<Position> positions) {
		// Lengths are summed, but any reversed position returns false at once. An empty list sums
		// to 0 and passes. E.g. 0–500 and 600–1200 give 1100, which a 1500 mm strip accepts.
		double length = 0d;
		
		for (Position position : positions) {
			length += (position.getEndPosition() - position.getStartPosition());
			
			if ( position.getEndPosition() < position.getStartPosition() ) {
				log.error("Validate Input of Positions: One or more PositionLength <= 0!");
				return false;
			}
		}
		
		if (length > ledStripWidth ) {
			log.error("Validate Input of Positions: The Sum of the length of all positions is bigger than the maximum working width!");
			return false;
		}
		return true;
	}

	private void calculateAbsolutePositionOnLedStripe(List<Position> positions, List<LED> ledList) {
        log.debug("Got {} coil positions. Calculating LED positions for {} LEDs.", positions.size(), ledList.size());
		/*
		 * calculates which LEDs are activated by their physical position on the stripe
		 */
		for (Position position : positions) { // running through the positions list
			// Millimetres times 0.001 give metres, and times LEDs per metre give an index rounded
			// to the nearest LED; e.g. 500 mm to 1005 mm at 60 LEDs/m light LEDs 30 through 60,
			// both inclusive.
			Integer firstLED = Math.round((float) (position.getStartPosition() * 0.001  * LEDsPerMeter));
			Integer lastLED  = Math.round((float) (position.getEndPosition() * 0.001  * LEDsPerMeter));

            log.debug("AbsolutePosToLEDIndexList: startPos: {} firstLED: {}", position.getStartPosition(), firstLED);
            log.debug("AbsolutePosToLEDIndexList: endPos: {} lastLED: {}", position.getEndPosition(), lastLED);
            // An end at or beyond the strip end lights up to the last LED.
            if (lastLED >= ledList.size()) {
                lastLED = ledList.size() - 1;
            }

			for (int i = firstLED; i <= lastLED; i++) {
				// A position without its own colour falls back to the configured on-colour.
				if ( position.getColor() == null ) {
					ledList.set(i,  new LED(
							i,
							ledStripeConfig.getColorOn()
							));
				} else {
					ledList.set(i,  new LED(
							i,
							position.getColor()
							));
				}
				
			}
		}
	}
	
	private void info(List<LED> ledList) {
		log.info("Werte basierend auf 5 Volt und 0.02 Ampere pro LED (maximale Leuchtkraft für eine Farbe)");
		log.info("Stromstärke: {} A, Leistung: {} W", actCurrent, actCurrent * voltage);
		log.info("Werte basierend auf 5 Volt und 0.06 Ampere pro LED (maximale Leuchtkraft für alle drei Farben gleichzeitig (weiß))");
		// Upper bound with all three colours at full current: width in metres times LEDs per metre
		// times current per colour times 3; e.g. 1500 mm, 60 LEDs/m and 0.02 A give 5.4 A, and
		// times 5 this gives 27 W.
		log.info("(Maximalwerte des Systems) Stromstärke: {} A, Leistung: {} W", ledStripWidth / 1000
				* LEDsPerMeter * ledStripeConfig.getCurrentMaxPerColor() * 3,
				ledStripWidth / 1000 * LEDsPerMeter * ledStripeConfig.getCurrentMaxPerColor() * 3
						* 5);
	}

	public void deactivateLEDs(Integer winderLevel) {
		// Same level mapping as activateLEDs; unknown levels are only logged.
		if (winderLevel == 1  ) {
			ws2813Wl1.deactivateLEDs();
		} else if(winderLevel == 2) {
			ws2813Wl2.deactivateLEDs();
			
		} else {
			log.error("Should deactivate LED stripe of winder level {} but this winder level was not found.", winderLevel);
		}
	}

}
