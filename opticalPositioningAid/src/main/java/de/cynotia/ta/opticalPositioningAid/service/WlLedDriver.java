/*
 * Base driver for one WS281x LED strip that renders queued view patterns on a fixed tick. Callers
 * queue patterns through the addStripePatternToRenderList methods. A subclass's scheduled method
 * calls renderScheduler, which shows the head of the deque and pops it only while more patterns
 * wait, so the last pattern stays lit. Clearing is deferred to the next tick. Subclasses must fill
 * in ledCount, viewPatterns, myStrip and the hardware fields in their constructors, because this
 * class leaves them unset.
 */
package de.cynotia.ta.opticalPositioningAid.service;

import com.github.mbelling.ws281x.LedStripType;
import com.github.mbelling.ws281x.Ws281xLedStrip;

import de.cynotia.ta.opticalPositioningAid.configuration.LedStripeConfig;
import de.cynotia.ta.opticalPositioningAid.configuration.MachineConfig;
import de.cynotia.ta.opticalPositioningAid.configuration.WlLedDriverConfig;
import de.cynotia.ta.opticalPositioningAid.model.ViewPattern;

import java.util.Arrays;
import java.util.concurrent.LinkedBlockingDeque;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

abstract class WlLedDriver {

  private static final Logger log = LoggerFactory.getLogger(WlLedDriver.class);
  
	protected WlLedDriverConfig wlLedDriverConfig;
	protected LedStripeConfig ledStripeConfig;
	protected MachineConfig machineConfig;
	protected Integer winderLevel;
	protected Integer ledCount;
	protected Integer gpioPin;
	protected Integer frequencyHz;
	protected Integer dma;
	protected Integer brightness;
	protected Integer pwmChannel;
	protected Boolean invert;
	protected LedStripType stripType;
	protected Boolean clearOnExit;
	protected Ws281xLedStrip myStrip;
  protected Integer schedulerTime;
  /**
   * Stays null until a subclass constructor assigns a deque, and every add and render method
   * dereferences it.
   */
  protected LinkedBlockingDeque<ViewPattern> viewPatterns = null;
  /**
   * Set by clearAllStripePatternsFromRenderList and reset by renderScheduler once that tick has
   * rendered.
   */
  protected boolean clearAfterNextRendering = false;

	public WlLedDriver(WlLedDriverConfig wlLedDriverConfig, LedStripeConfig ledStripeConfig,
			MachineConfig machineConfig) {
		this.wlLedDriverConfig = wlLedDriverConfig;
		this.ledStripeConfig = ledStripeConfig;
        this.machineConfig = machineConfig;
        this.schedulerTime = this.ledStripeConfig.getSchedulingTime();
	}
	
	/* Counts how many LEDs there are on the whole Ledstripe */
	public Integer getLedCountOfStripe() {
		// Width is in millimetres, so it is divided by 1000 to get metres; e.g. 60 LEDs per metre
		// and 1510 mm give 90.6, which intValue truncates to 90.
		Double ledCount = ledStripeConfig.getLedsPerMeter() * (machineConfig.getLedStripWidth() / 1000d);
		return ledCount.intValue();
	}
	
	/*
	 * Calls with the fixed rate the next viewPattern in the {@link de.cynotia.ta.opticalPositioningAid.model.ViewPattern} queue to ensure that
	 * the viewPattern is rendered on the LED stripe at that rate.
	 */
	protected void renderScheduler(LinkedBlockingDeque<ViewPattern> viewPatterns) {
		ViewPattern currentViewPattern = null;
		
		// With no pattern queued, the strip is blanked on every tick.
		if ( viewPatterns.size() > 0 ) {
			// A single remaining pattern is only peeked, so it is re-rendered each tick until
			// another arrives; with two or more, the head is popped and the queue advances one
			// pattern per tick.
			if ( viewPatterns.size() == 1) {
				currentViewPattern = viewPatterns.getFirst();
				renderStripe(currentViewPattern);
			} else {
				currentViewPattern = viewPatterns.pop();
				renderStripe(currentViewPattern);
			}
		} else {
			deactivateStripe();
		}
		
		// The clear runs after this tick's render, so the chosen frame is still shown once before
		// the deque is emptied and the next tick blanks the strip.
		if ( clearAfterNextRendering ) {
			viewPatterns.clear();
			clearAfterNextRendering = false;
		}
	}

	private void renderStripe(ViewPattern currentViewPattern) {
		// setPixel only fills the strip's buffer; nothing appears until render runs after the
		// brightness is set.
		Arrays.stream(currentViewPattern.getLeds())
			  .forEach(item -> myStrip.setPixel(
			    		  item.getPosition(),
			    		  item.getColor().getRed(),
			    		  item.getColor().getGreen(),
			    		  item.getColor().getBlue()
			    		  ));
		myStrip.setBrightness(currentViewPattern.getBrightness());
		myStrip.render();
	}
	
	private void deactivateStripe() {
		myStrip.setBrightness(0);
   	myStrip.setStrip(0, 0, 0);
		myStrip.render();
	}
	
	public void addStripePatternToRenderList(ViewPattern viewPattern) {
		// A pattern whose LED array length differs from the computed strip length is logged and
		// dropped instead of queued.
		if ( viewPattern.getLeds().length == getLedCountOfStripe() ) {
			viewPatterns.addLast(viewPattern);
		} else {
			log.error("Cannot add view pattern to viewPattern list. Size does not match. getLedCountOfStripe() = {}, but viewPattern.getLeds().length = {}.", getLedCountOfStripe(), viewPattern.getLeds().length);
		}
		
	}
	
	public void addStripePatternToRenderList(LinkedBlockingDeque<ViewPattern> newViewPatterns) {
		// Each pattern is checked on its own: mismatched ones are skipped and the rest are
		// appended in their original order.
		newViewPatterns.forEach(
				item -> {
					if ( item.getLeds().length == getLedCountOfStripe() ) {
						viewPatterns.addLast(item);
					} else {
						log.error("Cannot add new view pattern list to viewPattern list. Size does not match. getLedCountOfStripe() = {}, but viewPattern.getLeds().length = {}.", getLedCountOfStripe(), item.getLeds().length);
					}
				});
	}
	
	public void clearAllStripePatternsFromRenderList() {
		// Only raises the flag; the next renderScheduler tick empties the deque.
		clearAfterNextRendering  = true;
	}
	
	/**
	 * Returns a new ViewPattern for the Ledstripe corresponding to this winder level.
	 * 
	 * @return a new ViewPattern instance
	 */
	public ViewPattern getNewViewPattern() {
		// Relies on ledCount, which the subclass constructor sets.
		return new ViewPattern(ledCount, ledStripeConfig);
	}
	
	/* Getter and Setter */
	public Integer getBrightness() {
		return brightness;
	}

	public void setBrightness(Integer brightness) {
		this.brightness = brightness;
	}

	public WlLedDriverConfig getWlLedDriverConfig() {
		return wlLedDriverConfig;
	}

	public LedStripeConfig getLedStripeConfig() {
		return ledStripeConfig;
	}

	public MachineConfig getMachineConfig() {
		return machineConfig;
	}

	public Integer getWinderLevel() {
		return winderLevel;
	}

	public Integer getLedCount() {
		return ledCount;
	}

	public Integer getSchedulerTime() {
		return schedulerTime;
	}

	public LinkedBlockingDeque<ViewPattern> getViewPatterns() {
		return viewPatterns;
	}
	
}
