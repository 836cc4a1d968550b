/*
 * Drives one addressable LED strip for a single winder level. The constructor sizes the strip from
 * the LEDs-per-metre and strip-width settings. It takes GPIO pin, DMA and PWM channel for the
 * given level from WlLedDriverConfig, fills ledList with one off-coloured entry per LED, and only
 * then creates the Ws281xLedStrip. Callers change colours through the list from getLedList and
 * call activateLEDs to push them, or call deactivateLEDs to blank the strip. iteration and
 * shiftFinished hold the progress of a shift-in pattern, which shiftIteration advances one pixel
 * per call and shiftLEDs restarts.
 */
package de.cynotia.ta.opticalPositioningAid.LEDStripe;

import com.github.mbelling.ws281x.LedStripType;
import com.github.mbelling.ws281x.Ws281xLedStrip;

import de.cynotia.ta.opticalPositioningAid.configuration.LedStripeConfig;
import de.cynotia.ta.opticalPositioningAid.configuration.MachineConfig;
import de.cynotia.ta.opticalPositioningAid.configuration.WlLedDriverConfig;
import de.cynotia.ta.opticalPositioningAid.model.LED;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WS2813
{
    private static final Logger log = LoggerFactory.getLogger(WS2813.class);

    private WlLedDriverConfig wlLedDriverConfig;
    private LedStripeConfig ledStripeConfig;
    private MachineConfig machineConfig;

    /**
     * Selects which hardware set WlLedDriverConfig hands out. Only 1 and 2 give pin, DMA and
     * channel values; any other level gets null from each of those lookups.
     */
    private Integer winderLevel;

    private Ws281xLedStrip myStrip;
    private Integer ledCount;
    private Integer gpioPin;
    private Integer frequencyHz;
    private Integer dma;
    private Integer maxBrightness;
    private Integer pwmChannel;
    private Boolean invert;
    private LedStripType stripType;
    private Boolean clearOnExit;
    private Boolean shiftInLEDs;
    private ArrayList<LED> ledList;
    /**
     * Shift-in progress: iteration counts the pixels already revealed, and shiftFinished is set
     * once iteration reaches the list size.
     */
    private Boolean shiftFinished = false;
    private Integer iteration = 0;

    public WS2813( Integer winderLevel,
                   WlLedDriverConfig wlLedDriverConfig,
                   LedStripeConfig ledStripeConfig,
                   MachineConfig machineConfig
    )
    {
        this.wlLedDriverConfig = wlLedDriverConfig;
        this.ledStripeConfig = ledStripeConfig;
        this.machineConfig = machineConfig;

        this.winderLevel = winderLevel;

        // Reads ledStripeConfig and machineConfig, so it must stay after the assignments above.
        this.ledCount = getLedCountOfStripe();
        this.gpioPin = this.wlLedDriverConfig.getGpioPinForWL( this.winderLevel );
        this.frequencyHz = this.wlLedDriverConfig.getFrequency();
        this.dma = this.wlLedDriverConfig.getDmaForWL( this.winderLevel );
        this.maxBrightness = this.ledStripeConfig.getMaxBrightness();
        this.pwmChannel = this.wlLedDriverConfig.getPwmChannelForWL( this.winderLevel );
        this.invert = this.wlLedDriverConfig.getInvert();
        this.stripType = this.wlLedDriverConfig.getStripType();
        this.clearOnExit = this.wlLedDriverConfig.getClearOnExit();
        this.shiftInLEDs = this.ledStripeConfig.getShiftLEDs();
        this.ledList = new ArrayList<LED>();

        // Each entry is built with its index and the off colour, so a first activateLEDs renders a
        // dark strip until callers change entries.
        for ( int i = 0; i < ledCount; i++ )
        {
            ledList.add( i, new LED( i, this.ledStripeConfig.getColorOff() ) );
        }

        this.myStrip = new Ws281xLedStrip( this.ledCount,
                                           this.gpioPin,
                                           this.frequencyHz,
                                           this.dma,
                                           this.maxBrightness,
                                           this.pwmChannel,
                                           this.invert,
                                           this.stripType,
                                           this.clearOnExit
        );
    }

    public Integer getLedCountOfStripe()
    {
        // Width in millimetres, divided as a double so partial meters count. Width 2500 at 60 LEDs
        // per meter gives 60 * 2.5 = 150.
        return (int) ( this.ledStripeConfig.getLedsPerMeter() * ( this.machineConfig.getLedStripWidth() / 1000d ) );
    }

    public void activateLEDs()
    {
        // Writes every list entry to the strip, then pushes all of them with one render.
        this.ledList.forEach( item -> this.myStrip.setPixel( item.getPosition(),
                                                             item.getColor().getRed(),
                                                             item.getColor().getGreen(),
                                                             item.getColor().getBlue()
        ) );
        // Brightness is set again on each call because deactivateLEDs drops it to 0.
        this.myStrip.setBrightness( this.maxBrightness );
        this.myStrip.render();
    }

    /**
     * Only restarts a completed run. When shifting is enabled and the last run finished, the next
     * shiftIteration call begins again at pixel 0; a run still in progress is left where it is.
     */
    public void shiftLEDs()
    {
        if ( this.shiftInLEDs )
        {
            System.out.println( "shiftLEDs" );

            if ( this.shiftFinished )
            {
                System.out.println( "shiftFinished was true. Setting it back to false and iteration to 0." );
                this.iteration = 0;
                this.shiftFinished = false;
            }
        }
    }

    /**
     * Each call renders iteration + 1 pixels and then advances iteration by one. With 5 LEDs,
     * calls one to five light 1 to 5 pixels, and the sixth call only sets shiftFinished. An empty
     * list or disabled shifting leaves the strip untouched.
     */
    private void shiftIteration()
    {
        if ( this.shiftInLEDs )
        {
            // Checked before drawing, so the call after the last drawn step is the one that marks
            // the run as finished.
            if ( this.iteration >= this.ledList.size() && ledList.size() != 0 )
            {
                this.shiftFinished = true;
            }

            if ( !this.shiftFinished && this.ledList.size() != 0 && this.iteration < this.ledList.size() )
            {
                // Clears the whole strip first, so pixels after iteration stay dark.
                this.ledList.forEach( item -> this.myStrip.setPixel( item.getPosition(), 0, 0, 0 ) );

                for ( int i = 0; i <= this.iteration; i++ )
                {
                    // With 5 LEDs and iteration 2, pixels 0 to 2 take the colours of list entries
                    // 2 to 4.
                    LED item = this.ledList.get( this.ledList.size() - 1 - this.iteration + i );
                    this.myStrip.setPixel( i, item.getColor().getRed(), item.getColor().getGreen(), item.getColor().getBlue() );
                }

                this.myStrip.setBrightness( this.maxBrightness );
                this.myStrip.render();

                this.iteration++;
            }
        }
    }

    public void deactivateLEDs()
    {
        this.ledList.forEach( item -> this.myStrip.setPixel( item.getPosition(), 0, 0, 0 ) );
        // Sets zero brightness as well as black pixels; activateLEDs restores maxBrightness.
        this.myStrip.setBrightness( 0 );
        this.myStrip.render();
    }

    /**
     * Returns the field itself, so changes made through it show up at the next activateLEDs.
     */
    public List<LED> getLedList()
    {
        return ledList;
    }
}
