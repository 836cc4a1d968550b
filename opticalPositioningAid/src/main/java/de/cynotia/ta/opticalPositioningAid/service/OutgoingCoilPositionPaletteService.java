/*
 * Forwards coil-position LED requests for one winder level straight to LedStripeService:
 * activateLEDs passes on the level and its positions, deactivate switches that level's strip off,
 * and nothing else is stored here.
 */
package de.cynotia.ta.opticalPositioningAid.service;

import de.cynotia.ta.opticalPositioningAid.model.Position;

import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class OutgoingCoilPositionPaletteService {

	LedStripeService ledStripeService;
	
	public OutgoingCoilPositionPaletteService(LedStripeService ledStripeService) {
		this.ledStripeService = ledStripeService;
	}
	
	public void activateLEDs(Integer winderLevel, List<Position> positions) {
		ledStripeService.activateLedStripe(winderLevel, positions);
	}
	
	public void deactivate(Integer winderLevel) {
	  ledStripeService.deactivateLedStripe(winderLevel);
	}
	
}
