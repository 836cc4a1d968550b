/*
 * Config client that keeps the organization data held in the inherited base class current from two
 * sources. Messages on the configuration topic go to the base class's receiveOrganization, and at
 * startup a runner fetches the organization over REST from the config service found through
 * service discovery. The runner retries every three seconds until isInitialized() is true, then
 * notifies property change listeners with the old and new organization and shopfloor. Created only
 * when ta.config.client.enable is true.
 */
package de.cynotia.ta.config.client.impl;

import com.fasterxml.jackson.databind.ObjectMapper;

import de.cynotia.ta.common.exceptions.ServiceNotAvailableException;
import de.cynotia.ta.common.model.enums.Microservices;
import de.cynotia.ta.common.model.messages.content.config.OrganizationData;
import de.cynotia.ta.common.model.messages.content.config.ShopfloorData;
import de.cynotia.ta.common.model.messages.mapping.MessageMapper;

import java.net.URI;
import java.time.Duration;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.ApplicationRunner;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.cloud.client.ServiceInstance;
import org.springframework.cloud.client.discovery.DiscoveryClient;
import org.springframework.context.annotation.Bean;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.kafka.annotation.KafkaListener;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

@Component
@ConditionalOnProperty(value = "ta.config.client.enable", havingValue = "true", matchIfMissing = false)
public class TaConfigImpl extends TaConfigBaseImpl {
    private static final Logger log = LoggerFactory.getLogger(TaConfigImpl.class);

    private final RestTemplate restTemplate;
    private final DiscoveryClient discoveryClient;

    public TaConfigImpl(MessageMapper mapper, RestTemplate restTemplate, DiscoveryClient discoveryClient) {
        super(mapper, log);
        this.restTemplate = restTemplate;
        this.discoveryClient = discoveryClient;
    }

    /**
     * idIsGroup makes the listener id the consumer group id as well; the topic falls back to
     * Configuration when spring.kafka.config-topic is unset.
     */
    @Override
    @KafkaListener(id = "${spring.kafka.consumer.group-id}-config-client", idIsGroup = true, topics = "${spring.kafka.config-topic:Configuration}")
    public void receiveOrganization(String messageString) {
        super.receiveOrganization(messageString);
    }

    @Bean
    private ApplicationRunner fetchFromTaConfigService() {

        return args -> {
            // wir warten so lange bis wir die Organisation erhalten haben...
            while (!isInitialized()) {
                try {
                    // Old values are captured before the request so the change events can report
                    // both the previous and the new state.
                    OrganizationData oldOrganization = this.organization;
                    ShopfloorData oldShopfloor = getShopFloor(null).orElse(null);
                    String url = getMicroserviceURI() + "/organization";
                    log.info("{}", url);
                    ResponseEntity<OrganizationData> organizationDataResponseEntity = this.restTemplate
                            .getForEntity(url, OrganizationData.class);

                    // A non-OK status becomes an exception so it takes the same log-and-retry path
                    // as a network failure.
                    if (HttpStatus.OK.equals(organizationDataResponseEntity.getStatusCode())) {
                        log.info("Setting isInitialized. \nGot organization: \n{}",
                                new ObjectMapper().writeValueAsString(organizationDataResponseEntity.getBody()));
                        this.organization = organizationDataResponseEntity.getBody();
                        // The flag is set before the events fire, so listeners already see an
                        // initialized config, and it ends the loop after this pass.
                        this.isInitialized = true;
                        propertyChangeSupport.firePropertyChange(ChangeEventProperties.ORGANIZATION.getPropertyName(),
                                oldOrganization, organization);
                        propertyChangeSupport.firePropertyChange(ChangeEventProperties.SHOPFLOOR.getPropertyName(),
                                oldShopfloor, getShopFloor(null).orElse(null));
                    } else {
                        throw new ServiceNotAvailableException(Microservices.TA_CONFIG.getName());
                    }
                } catch (Exception e) {
                    // Any failure, including a missing service instance, is retried after three
                    // seconds; an interrupt during the sleep ends the runner with
                    // InterruptedException.
                    log.error("organization request timed out. Retrying.", e);
                    Thread.sleep(Duration.ofSeconds(3).toMillis());
                }
            }
        };
    }

    /**
     * Uses the first instance the discovery client returns; with none registered it throws, which
     * the startup loop catches and retries.
     */
    private URI getMicroserviceURI() {
        List<ServiceInstance> serviceInstances = discoveryClient.getInstances(Microservices.TA_CONFIG.getName());

        if (serviceInstances == null || serviceInstances.isEmpty()) {
            throw new ServiceNotAvailableException(Microservices.TA_CONFIG.getName());
        } else {
            return serviceInstances.get(0).getUri();
        }
    }
}
