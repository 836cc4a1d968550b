package de.cynotia.ta.opticalPositioningAid.service;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * MachineStateService manages the machine states by commanding the various services accordingly.
 */
@Component
public class MachineStateService {

	private static final Logger log = LoggerFactory.getLogger(MachineStateService.class);
	
	LedStripeService ledStripeService;
	
	public MachineStateService(LedStripeService ledStripeService) {
		this.ledStripeService = ledStripeService;
	}
	
  /**
   * Calls the {@link LedStripeService} to switch the LEDs of both winder levels off.
   */
	public void deactivate() { 
	  // Winder levels are numbered 1 and 2, and each has its own stripe, so both stripes are
	  // switched off one after the other.
	  ledStripeService.deactivateLedStripe(1);
	  ledStripeService.deactivateLedStripe(2);
	}
	
}
