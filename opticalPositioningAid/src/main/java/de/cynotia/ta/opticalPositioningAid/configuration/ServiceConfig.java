/*
 * Holds three on/off flags bound from properties under the service prefix, one per service, and
 * logs them once after binding. No bounds or defaults are declared, so a property that is left out
 * leaves its flag null rather than false.
 */
package de.cynotia.ta.opticalPositioningAid.configuration;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;
import org.springframework.validation.annotation.Validated;

@Configuration
@ConfigurationProperties(prefix = "service")
@Validated
public class ServiceConfig
{
    private static final Logger log = LoggerFactory.getLogger(ServiceConfig.class);

    private Boolean outgoingCoilPaletteService;

    private Boolean contactRollerService;

    private Boolean machineStateService;

    @PostConstruct
    private void init()
    {
        // Logs the fields directly, so a flag with no property appears in the message as null.
        log.info( "ServiceConfig loaded with following values: outgoingCoilPaletteService {}, contactRollerService {}, machineStateService {}",
                  this.outgoingCoilPaletteService,
                  this.contactRollerService,
                  this.machineStateService
        );
    }

    public Boolean getOutgoingCoilPaletteService()
    {
        return outgoingCoilPaletteService;
    }

    public void setOutgoingCoilPaletteService( Boolean outgoingCoilPaletteService )
    {
        this.outgoingCoilPaletteService = outgoingCoilPaletteService;
    }

    public Boolean getContactRollerService()
    {
        return contactRollerService;
    }

    public void setContactRollerService( Boolean contactRollerService )
    {
        this.contactRollerService = contactRollerService;
    }

    public Boolean getMachineStateService()
    {
        return machineStateService;
    }

    public void setMachineStateService( Boolean machineStateService )
    {
        this.machineStateService = machineStateService;
    }
}
