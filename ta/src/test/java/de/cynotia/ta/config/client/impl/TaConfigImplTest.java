/*
 * Starts the full Spring context with the config client enabled, an embedded Kafka broker and a
 * local HTTP server that discovery lists as ta-config. The server answers /organization with 503
 * first and 200 afterwards, so a passing run shows the client retried its startup fetch. The test
 * then publishes an Organization message on the Configuration topic. It waits until the client's
 * commissions reflect that message.
 */
package de.cynotia.ta.config.client.impl;

import static org.awaitility.Awaitility.await;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.sun.net.httpserver.HttpServer;

import de.cynotia.ta.config.client.TaConfig;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.kafka.config.KafkaListenerEndpointRegistry;
import org.springframework.kafka.requestreply.ReplyingKafkaTemplate;
import org.springframework.kafka.test.context.EmbeddedKafka;
import org.springframework.kafka.test.utils.ContainerTestUtils;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * TaConfigImpl as a service enables it: it finds ta-config by simple discovery, fetches the
 * organization at start (retrying while ta-config fails), then takes it from the Configuration
 * topic.
 */
@SpringBootTest(classes = TaConfigImplTest.Service.class, properties = { "ta.config.client.enable=true",
        "spring.kafka.bootstrap-servers=${spring.embedded.kafka.brokers}", "spring.kafka.consumer.group-id=test" })
@EmbeddedKafka(partitions = 1, topics = "Configuration")
class TaConfigImplTest {

    // Shared by the static handler and the test: the first request gets 503, and the test expects
    // exactly two requests.
    private static final AtomicInteger requests = new AtomicInteger();
    // Static because the @DynamicPropertySource and @AfterAll methods that use it are static.
    private static HttpServer taConfigService;

    // Scans all of de.cynotia.ta, so the real client beans, Kafka listener and templates are
    // created.
    @SpringBootApplication(scanBasePackages = "de.cynotia.ta")
    static class Service {
    }

    @Autowired
    private TaConfig taConfig;
    @Autowired
    @SuppressWarnings("rawtypes")
    private ReplyingKafkaTemplate kafkaTemplate;
    @Autowired
    private KafkaListenerEndpointRegistry registry;

    /**
     * ta-config fails the first request and answers the second.
     */
    @DynamicPropertySource
    static void startTaConfig(DynamicPropertyRegistry properties) throws IOException {
        // Port 0 lets the system pick a free loopback port, and that port is read back when the
        // URI is registered.
        taConfigService = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        taConfigService.createContext("/organization", exchange -> {
            byte[] body = "{\"plants\":[{\"name\":\"North\",\"maschines\":[{\"commissionNumber\":\"123456\"}]}]}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            // incrementAndGet gives 1 only on the first call, so only that call gets 503, and the
            // same body is sent either way.
            exchange.sendResponseHeaders(requests.incrementAndGet() == 1 ? 503 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        taConfigService.start();
        // Registers this server as the single ta-config instance for simple discovery.
        properties.add("spring.cloud.discovery.client.simple.instances.ta-config[0].uri",
                () -> "http://localhost:" + taConfigService.getAddress().getPort());
    }

    @AfterAll
    static void stopTaConfig() {
        taConfigService.stop(0);
    }

    @Test
    @SuppressWarnings("unchecked")
    void fetchesTheOrganizationAtStartThenTakesItFromTheConfigurationTopic() {
        // One failed request and one successful retry; a third request would mean extra fetches.
        assertEquals(2, requests.get());
        assertEquals(List.of("123456"), taConfig.getCommissions());
        // The fetched machine has no licenseDayCounter in its JSON, and checkLicense grants a
        // licence only for a positive count.
        assertFalse(taConfig.checkLicense("123456"));

        // Waits until each listener container has its one partition, so the consumer is subscribed
        // before the message is sent.
        registry.getListenerContainers().forEach(container -> ContainerTestUtils.waitForAssignment(container, 1));
        kafkaTemplate.send("Configuration", TaConfigMockImplTest.ORGANIZATION);
        // The topic message holds three machines against the one from HTTP, so a count of three
        // shows it replaced the organization.
        await().until(() -> taConfig.getCommissions().size() == 3);
    }
}
