/*
 * Holds machine settings bound from properties under the machine prefix and checked against Bean
 * Validation bounds. WS2813 takes the LED strip width from here to size each strip. The other
 * values are winder-level flags and offsets, a six-digit commission, and an alarm colour name that
 * getAlarmColor turns into a Color. init logs most of the bound values once after binding.
 */
package de.cynotia.ta.opticalPositioningAid.configuration;

import java.awt.Color;

import javax.annotation.PostConstruct;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;
import org.springframework.validation.annotation.Validated;

@Configuration
@ConfigurationProperties(prefix = "machine")
@Validated
public class MachineConfig
{
    private static final Logger log = LoggerFactory.getLogger(MachineConfig.class);

    /**
     * The pattern must match the whole value, so exactly six digits are required: "123456" passes,
     * while "12345" and "1234567" fail.
     */
    @Pattern(regexp = "\\d{6}")
    private String commission;

    /**
     * Strip width in millimetres, from 1000 to 12000; WS2813 divides it by 1000 to get metres.
     */
    @Min(1000)
    @Max(12000)
    private Integer ledStripWidth;

    private Boolean winderLevel1;
    private Boolean winderLevel2;

    /**
     * Both offsets share the strip width's upper bound of 12000.
     */
    @Min(0)
    @Max(12000)
    private Integer winderLevel1Offset;

    @Min(0)
    @Max(12000)
    private Integer winderLevel2Offset;

    private String alarmColor;

    @PostConstruct
    private void init()
    {
        // The value labelled maxWorkingWidth in this message is ledStripWidth; alarmColor is not
        // logged.
        log.info( "MachineConfig loaded with following values: commission {}, maxWorkingWidth {}, winderLevel1 {}, winderLevel2 {}, winderLevel1Offset {}, winderLevel2Offset {}",
                  getCommission(),
                  getLedStripWidth(),
                  getWinderLevel1(),
                  getWinderLevel2(),
                  getWinderLevel1Offset(),
                  getWinderLevel2Offset()
        );
    }

    public String getCommission()
    {
        return commission;
    }

    public void setCommission( String commission )
    {
        this.commission = commission;
    }

    public Integer getLedStripWidth()
    {
        return ledStripWidth;
    }

    public void setLedStripWidth( Integer ledStripWidth )
    {
        this.ledStripWidth = ledStripWidth;
    }

    public Boolean getWinderLevel1()
    {
        return winderLevel1;
    }

    public void setWinderLevel1( Boolean winderLevel1 )
    {
        this.winderLevel1 = winderLevel1;
    }

    public Boolean getWinderLevel2()
    {
        return winderLevel2;
    }

    public void setWinderLevel2( Boolean winderLevel2 )
    {
        this.winderLevel2 = winderLevel2;
    }

    public Integer getWinderLevel1Offset()
    {
        return winderLevel1Offset;
    }

    public void setWinderLevel1Offset( Integer winderLevel1Offset )
    {
        this.winderLevel1Offset = winderLevel1Offset;
    }

    public Integer getWinderLevel2Offset()
    {
        return winderLevel2Offset;
    }

    public void setWinderLevel2Offset( Integer winderLevel2Offset )
    {
        this.winderLevel2Offset = winderLevel2Offset;
    }

    /**
     * Maps the stored name to red, green or blue at channel level 100 of 255, matched regardless
     * of case. A null name or any other text gives the same red as "red" does, so the result is
     * never null.
     */
    public Color getAlarmColor()
    {
        Color alarmColorColor = new Color( 100, 0, 0 );

        // let string to lower case and check for correct color
        if ( this.alarmColor != null )
        {
            // The field keeps the lower-cased form after the first call.
            this.alarmColor = this.alarmColor.toLowerCase();
            switch ( this.alarmColor )
            {
                case "red":
                    alarmColorColor = new Color( 100, 0, 0 );
                    break;
                case "green":
                    alarmColorColor = new Color( 0, 100, 0 );
                    break;
                case "blue":
                    alarmColorColor = new Color( 0, 0, 100 );
                    break;
                default:
                    alarmColorColor = new Color( 100, 0, 0 );
            }
        }

        return alarmColorColor;
    }

    public void setAlarmColor( String alarmColor )
    {
        this.alarmColor = alarmColor;
    }
}
