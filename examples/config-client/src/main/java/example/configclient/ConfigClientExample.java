package example.configclient;

import de.cynotia.ta.config.client.TaConfig;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Uses the TaConfig client of the TA library: on each change of the organization it prints the
 * commissions, the smart sensor list and the licence check of each commission.
 */
@SpringBootApplication(scanBasePackages = "de.cynotia.ta")
public class ConfigClientExample {

    public static void main(String[] args) {
        SpringApplication.run(ConfigClientExample.class, args);
    }

    public ConfigClientExample(TaConfig taConfig) {
        taConfig.addPropertyChangeListener(event -> {
            if (TaConfig.ChangeEventProperties.ORGANIZATION.getPropertyName().equals(event.getPropertyName())) {
                System.out.println("Commissions: " + taConfig.getCommissions());
                System.out.println("Smart sensors: " + taConfig.getSmartSensorList());
                taConfig.getCommissions().forEach(commission -> System.out
                        .println("Licence of " + commission + ": " + taConfig.checkLicense(commission)));
            }
        });
    }
}
