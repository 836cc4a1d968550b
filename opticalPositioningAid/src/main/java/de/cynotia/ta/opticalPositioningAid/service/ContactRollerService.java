/*
 * Forwards LED activation and deactivation for a winder level straight to LedStripeService,
 * passing the level and positions through unchanged and keeping no state besides that injected
 * service.
 */
package de.cynotia.ta.opticalPositioningAid.service;

import de.cynotia.ta.opticalPositioningAid.model.Position;

import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class ContactRollerService {
    LedStripeService ledStripeService;

    public ContactRollerService(LedStripeService ledStripeService) {
        this.ledStripeService = ledStripeService;
    }

    public void activateLEDs(Integer winderLevel, List<Position> positions) {
        ledStripeService.activateLedStripe(winderLevel, positions);
    }

    public void deactivate(final Integer winderLevel) {
        ledStripeService.deactivateLedStripe(winderLevel);
    }
}
