/*
 * Holds the LED strip settings bound from properties under the ledstripe prefix, with the Bean
 * Validation bounds applied because the class is @Validated. WS2813 reads the LEDs per metre,
 * maximum brightness, shift flag and off colour from it. Together with MachineConfig's strip
 * width, the LEDs-per-metre value fixes the LED count of each strip. A few values are fixed in
 * code or carry defaults instead of coming from properties, and init logs most of the bound values
 * once after binding.
 */
package de.cynotia.ta.opticalPositioningAid.configuration;

import java.awt.Color;

import javax.annotation.PostConstruct;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;
import org.springframework.validation.annotation.Validated;

@Configuration
@ConfigurationProperties(prefix = "ledstripe")
@Validated
public class LedStripeConfig
{
    private static final Logger log = LoggerFactory.getLogger(LedStripeConfig.class);

    /**
     * Allows 30 to 144 LEDs per metre. With the 1000 to 12000 mm strip width from MachineConfig,
     * this gives 30 to 1728 LEDs per strip.
     */
    @Min(30)
    @Max(144)
    private Integer ledsPerMeter;

    @Min(1)
    @Max(255)
    private Integer minBrightness;

    /**
     * Passed to the strip both as its construction brightness and on every activateLEDs call, so 1
     * to 255 is the brightness range while the strip is lit.
     */
    @Min(1)
    @Max(255)
    private Integer maxBrightness;

    @Min(1)
    @Max(10)
    private Double maxCurrent;

    @Min(5)
    @Max(12)
    private Double voltage;

    private Boolean fadeLEDs;

    private Boolean smartDeactivation;

    @Min(0)
    @Max(10)
    private Integer smartDeactivationNumber;

    private Boolean highlightMid;

    @Min(0)
    @Max(10)
    private Integer highlightMidNumber;

    private Boolean shiftLEDs;

    @Min(0)
    @Max(1000)
    private Integer schedulingTime;

    /**
     * Defaults to 500 when no value is set; this value is not included in the startup log.
     */
    private Integer fadeInTimeInMs = 500;

    private Boolean invertStipDisplayDirection = true;

    /**
     * Fixed at 0.016 with no setter, so properties cannot change it.
     */
    private final Double currentMaxPerColor = 0.016;

    /**
     * These colours are fixed and have no setters. colorOff is the colour every WS2813 entry
     * starts with, and colorOn and colorMid are both green.
     */
    private final Color colorOn = Color.GREEN;
    private final Color colorOff = Color.BLACK;
    private final Color colorMid = Color.GREEN;

    /**
     * Runs once after the bean has been bound. schedulingTime, fadeInTimeInMs and
     * invertStipDisplayDirection are not part of the message.
     */
    @PostConstruct
    private void init()
    {
        log.info( "LedStripeConfig loaded with following values: ledsPerMeter {}, minBrightness {}, maxBrightness {}, maxCurrent {}, voltage {}, fadeLEDs {} , smartDeactivation {}, smartDeactivationNumber {}, highlightMid {}, highlightMidNumber {}, shiftLEDs {}",
                  getLedsPerMeter(),
                  getMinBrightness(),
                  getMaxBrightness(),
                  getMaxCurrent(),
                  getVoltage(),
                  getFadeLEDs(),
                  getSmartDeactivation(),
                  getSmartDeactivationNumber(),
                  getHighlightMid(),
                  getHighlightMidNumber(),
                  getShiftLEDs()
        );
    }

    public Integer getLedsPerMeter()
    {
        return ledsPerMeter;
    }

    /**
     * The setters return this so calls can be chained, e.g. new
     * LedStripeConfig().setLedsPerMeter(60).setMaxBrightness(200).
     */
    public LedStripeConfig setLedsPerMeter( Integer ledsPerMeter )
    {
        this.ledsPerMeter = ledsPerMeter;
        return this;
    }

    public Integer getMinBrightness()
    {
        return minBrightness;
    }

    public LedStripeConfig setMinBrightness( Integer minBrightness )
    {
        this.minBrightness = minBrightness;
        return this;
    }

    public Integer getMaxBrightness()
    {
        return maxBrightness;
    }

    public LedStripeConfig setMaxBrightness( Integer maxBrightness )
    {
        this.maxBrightness = maxBrightness;
        return this;
    }

    public Double getMaxCurrent()
    {
        return maxCurrent;
    }

    public LedStripeConfig setMaxCurrent( Double maxCurrent )
    {
        this.maxCurrent = maxCurrent;
        return this;
    }

    public Double getVoltage()
    {
        return voltage;
    }

    public LedStripeConfig setVoltage( Double voltage )
    {
        this.voltage = voltage;
        return this;
    }

    public Boolean getFadeLEDs()
    {
        return fadeLEDs;
    }

    public LedStripeConfig setFadeLEDs( Boolean fadeLEDs )
    {
        this.fadeLEDs = fadeLEDs;
        return this;
    }

    public Boolean getSmartDeactivation()
    {
        return smartDeactivation;
    }

    public LedStripeConfig setSmartDeactivation( Boolean smartDeactivation )
    {
        this.smartDeactivation = smartDeactivation;
        return this;
    }

    public Integer getSmartDeactivationNumber()
    {
        return smartDeactivationNumber;
    }

    public LedStripeConfig setSmartDeactivationNumber( Integer smartDeactivationNumber )
    {
        this.smartDeactivationNumber = smartDeactivationNumber;
        return this;
    }

    public Boolean getHighlightMid()
    {
        return highlightMid;
    }

    public LedStripeConfig setHighlightMid( Boolean highlightMid )
    {
        this.highlightMid = highlightMid;
        return this;
    }

    public Integer getHighlightMidNumber()
    {
        return highlightMidNumber;
    }

    public LedStripeConfig setHighlightMidNumber( Integer highlightMidNumber )
    {
        this.highlightMidNumber = highlightMidNumber;
        return this;
    }

    public Boolean getShiftLEDs()
    {
        return shiftLEDs;
    }

    public LedStripeConfig setShiftLEDs( Boolean shiftLEDs )
    {
        this.shiftLEDs = shiftLEDs;
        return this;
    }

    public Integer getSchedulingTime()
    {
        return schedulingTime;
    }

    public LedStripeConfig setSchedulingTime( Integer schedulingTime )
    {
        this.schedulingTime = schedulingTime;
        return this;
    }

    public Integer getFadeInTimeInMs()
    {
        return fadeInTimeInMs;
    }

    public LedStripeConfig setFadeInTimeInMs( Integer fadeInTimeInMs )
    {
        this.fadeInTimeInMs = fadeInTimeInMs;
        return this;
    }

    public Boolean getInvertStipDisplayDirection()
    {
        return invertStipDisplayDirection;
    }

    public LedStripeConfig setInvertStipDisplayDirection( Boolean invertStipDisplayDirection )
    {
        this.invertStipDisplayDirection = invertStipDisplayDirection;
        return this;
    }

    public Double getCurrentMaxPerColor()
    {
        return currentMaxPerColor;
    }

    public Color getColorOn()
    {
        return colorOn;
    }

    public Color getColorOff()
    {
        return colorOff;
    }

    public Color getColorMid()
    {
        return colorMid;
    }

}
