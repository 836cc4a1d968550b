/*
 * Registers a RestTemplate bean built from Spring Boot's RestTemplateBuilder, so the builder's
 * configured customizers and message converters apply to it.
 */
package de.cynotia.ta.common.resttemplate;

import org.springframework.boot.web.client.RestTemplateBuilder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.client.RestTemplate;

@Configuration
public class RestTemplateConfig {

    @Bean
    public RestTemplate getRestTemplate(RestTemplateBuilder restTemplateBuilder) {

        return restTemplateBuilder.build();
    }
}
