/*
 * Supplies the fixed driver settings for the LED strips of winder levels 1 and 2, plus the colour
 * order read from the ledstripe.ws2811Type property. When WS2813 builds its strip, it calls the
 * per-level getters with its winder level. It also calls the shared getters for frequency, invert,
 * clear-on-exit and strip type. Only the colour order comes from properties; every other value is
 * constant in code.
 */
package de.cynotia.ta.opticalPositioningAid.configuration;

import com.github.mbelling.ws281x.LedStripType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;

@Configuration
public class WlLedDriverConfig
{

    private static final Logger log = LoggerFactory.getLogger(WlLedDriverConfig.class);

    /**
     * Level 1 and level 2 use different GPIO pins and DMA numbers but the same PWM channel 0.
     */
    private final Integer gpioPinWL1 = 12;
    private final Integer dmaWL1 = 10;
    private final Integer pwmChannelWL1 = 0;

    private final Integer gpioPinWL2 = 21;
    private final Integer dmaWL2 = 11;
    private final Integer pwmChannelWL2 = 0;

    /**
     * Signal frequency in Hz, handed to the strip as its frequencyHz argument.
     */
    private final Integer frequency = 800000;
    private final Boolean invert = false;
    private final Boolean clearOnExit = true;

    @Value("${ledstripe.ws2811Type}")
    private String ws2811Type;

    /**
     * Any level other than 1 or 2 logs an error and returns null, as do the DMA and PWM lookups
     * below; WS2813 passes that null on to the strip.
     */
    public Integer getGpioPinForWL( Integer winderLevel )
    {
        if ( winderLevel == 1 )
        {
            return gpioPinWL1;
        }
        else if ( winderLevel == 2 )
        {
            return gpioPinWL2;
        }
        else
        {
            log.error( "Got invalid winderLevel {} for returning GpioPin. Only winderLevel 1 or 2 are valid.",
                       winderLevel
            );
            return null;
        }
    }

    public Integer getDmaForWL( Integer winderLevel )
    {
        if ( winderLevel == 1 )
        {
            return dmaWL1;
        }
        else if ( winderLevel == 2 )
        {
            return dmaWL2;
        }
        else
        {
            log.error( "Got invalid winderLevel {} for returning DMA. Only winderLevel 1 or 2 are valid.", winderLevel );
            return null;
        }
    }

    public Integer getPwmChannelForWL( Integer winderLevel )
    {
        if ( winderLevel == 1 )
        {
            return pwmChannelWL1;
        }
        else if ( winderLevel == 2 )
        {
            return pwmChannelWL2;
        }
        else
        {
            log.error( "Got invalid winderLevel {} for returning PWM channel. Only winderLevel 1 or 2 are valid.",
                       winderLevel
            );
            return null;
        }
    }

    public Integer getFrequency()
    {
        return frequency;
    }

    public Boolean getInvert()
    {
        return invert;
    }

    public Boolean getClearOnExit()
    {
        return clearOnExit;
    }

    public String getWs2811Type()
    {
        return ws2811Type;
    }

    public WlLedDriverConfig setWs2811Type( String ws2811Type )
    {
        this.ws2811Type = ws2811Type;
        return this;
    }

    /**
     * Matches the property against six colour orders, case-sensitively. "BGR" gives
     * WS2811_STRIP_BGR, while "bgr" or any other value that matches none of the six falls back to
     * WS2811_STRIP_GRB.
     */
    public LedStripType getStripType()
    {
        LedStripType ledStripType;

        if ( !ws2811Type.isEmpty() )
        {
            switch ( ws2811Type )
            {
                case "RGB":
                    ledStripType = LedStripType.WS2811_STRIP_RGB;
                    break;
                case "BGR":
                    ledStripType = LedStripType.WS2811_STRIP_BGR;
                    break;
                case "RBG":
                    ledStripType = LedStripType.WS2811_STRIP_RBG;
                    break;
                case "GBR":
                    ledStripType = LedStripType.WS2811_STRIP_GBR;
                    break;
                case "BRG":
                    ledStripType = LedStripType.WS2811_STRIP_BRG;
                    break;
                case "GRB":
                    ledStripType = LedStripType.WS2811_STRIP_GRB;
                    break;
                default:
                    ledStripType = LedStripType.WS2811_STRIP_GRB;
            }
        }
        else
        {
            ledStripType = LedStripType.WS2811_STRIP_GRB;
        }

        return ledStripType;
    }
}
