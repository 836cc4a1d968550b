/*
 * Spring-managed driver for the winder level 1 strip. The constructor reads the level-specific
 * GPIO pin, DMA and PWM channel plus the shared strip settings from the configs and creates the
 * Ws281xLedStrip with them. After construction a LED test animation runs once, and then the
 * scheduled method renders the queued view patterns on every tick.
 */
package de.cynotia.ta.opticalPositioningAid.service;

import com.github.mbelling.ws281x.Ws281xLedStrip;

import de.cynotia.ta.opticalPositioningAid.configuration.LedStripeConfig;
import de.cynotia.ta.opticalPositioningAid.configuration.MachineConfig;
import de.cynotia.ta.opticalPositioningAid.configuration.WlLedDriverConfig;

import java.util.concurrent.LinkedBlockingDeque;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Async;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class WlLedDriverWl1 extends WlLedDriver {
	
  private static final Logger log = LoggerFactory.getLogger(WlLedDriverWl1.class);
  
	private static final Integer thisWinderLevel = 1;
	
	public WlLedDriverWl1(WlLedDriverConfig wlLedDriverConfig, LedStripeConfig ledStripeConfig, MachineConfig machineConfig) {
		super(wlLedDriverConfig, ledStripeConfig, machineConfig);
		// The level must be set before the per-level config lookups below, which take it as their
		// key.
		this.winderLevel = thisWinderLevel;
		// Computed by the base class from LEDs per metre and strip width; the same count sizes the
		// strip and limits which view patterns are accepted.
		ledCount = getLedCountOfStripe();
		gpioPin = this.wlLedDriverConfig.getGpioPinForWL(this.winderLevel);
		frequencyHz = this.wlLedDriverConfig.getFrequency();
		dma = this.wlLedDriverConfig.getDmaForWL(this.winderLevel);
		brightness = this.ledStripeConfig.getMaxBrightness();
	    pwmChannel = this.wlLedDriverConfig.getPwmChannelForWL(this.winderLevel);
		invert = this.wlLedDriverConfig.getInvert();
		stripType = this.wlLedDriverConfig.getStripType();
		clearOnExit = this.wlLedDriverConfig.getClearOnExit();
		// Assigned here because the base class leaves the deque null.
		viewPatterns = new LinkedBlockingDeque<>();
	
		myStrip = new Ws281xLedStrip(
				  ledCount,
				  gpioPin,
				  frequencyHz,
				  dma,
				  brightness,
				  pwmChannel,
				  invert,
				  stripType,
				  clearOnExit);
		
		log.info("WlLedDriverWl{} init finished: LEDs {}, GPIO {}, DMA {}, PWM {}",
		  this.winderLevel,
		  ledCount,
		  gpioPin,
		  dma,
		  pwmChannel);
	}
	
	
	@PostConstruct
	void init() {
		// Runs once the constructor has created myStrip, handing this driver to the test.
		LedTestService ledTestService = new LedTestService(this);
		ledTestService.testAllLedsAnimatedAllMainColors();	
	}
	
	/*
	 * Calls with the fixed rate the next viewPattern in the {@link de.cynotia.ta.opticalPositioningAid.model.ViewPattern} queue to ensure that
	 * the viewPattern is rendered on the LED stripe at that rate.
	 */
	@Async("schedulePool1") 
	@Scheduled(fixedRateString = "${ledstripe.schedulingTime}")
	void fixedRateScheduler() {
		// Runs through the executor named schedulePool1 at the period in ledstripe.schedulingTime,
		// the same setting the base class stores as schedulerTime.
		super.renderScheduler(viewPatterns);
	}
}
