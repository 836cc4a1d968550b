/*
 * Boots the whole application against an embedded single-partition Kafka broker and checks,
 * through the render queues of the two level drivers, how each kind of MachineData message changes
 * the strips. Each test publishes envelopes with send and then uses await to poll until the newest
 * queued pattern has the expected LEDs lit, as judged by lit. The first test runs before all
 * others because it inspects the start-up self-test before later messages replace it.
 */
package de.cynotia.ta.opticalPositioningAid;

import static org.awaitility.Awaitility.await;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.cynotia.ta.opticalPositioningAid.model.LED;
import de.cynotia.ta.opticalPositioningAid.model.ViewPattern;
import de.cynotia.ta.opticalPositioningAid.service.WlLedDriverWl1;
import de.cynotia.ta.opticalPositioningAid.service.WlLedDriverWl2;

import java.awt.Color;
import java.util.Arrays;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.properties.bind.validation.BindValidationException;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.core.NestedExceptionUtils;
import org.springframework.kafka.config.KafkaListenerEndpointRegistry;
import org.springframework.kafka.core.KafkaTemplate;
import org.springframework.kafka.test.context.EmbeddedKafka;
import org.springframework.kafka.test.utils.ContainerTestUtils;

/**
 * The service as its application class joins it, fed through a Kafka broker on topic MachineData.
 * Level strips are 2000 mm at 60 LEDs/m (120 LEDs) shown in inverted direction, so 100..400 mm
 * lights LEDs 95..113.
 */
@SpringBootTest(properties = "spring.kafka.bootstrap-servers=${spring.embedded.kafka.brokers}")
@EmbeddedKafka(partitions = 1, topics = "MachineData")
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class OpticalPositioningAidApplicationTest {

    /**
     * One coil from 100 to 400 mm, with the winder level filled in through %d. Both levels show it
     * as LEDs 95..113 in the tests below.
     */
    private static final String COIL_100_TO_400 = "{\"winderLevel\":%d,\"coilPositions\":"
            + "[{\"coilName\":\"A\",\"number\":1,\"startPosition\":100,\"width\":300}]}";

    @Autowired
    private WlLedDriverWl1 level1;
    @Autowired
    private WlLedDriverWl2 level2;
    @Autowired
    private KafkaTemplate<String, String> kafkaTemplate;
    @Autowired
    private KafkaListenerEndpointRegistry registry;

    @BeforeEach
    void waitForTheListener() {
        // Waits until each listener container holds the topic's one partition, so that no test
        // publishes before a consumer is assigned.
        registry.getListenerContainers().forEach(container -> ContainerTestUtils.waitForAssignment(container, 1));
    }

    /**
     * Order 1 makes this run ahead of the unordered tests while the queues still hold the
     * self-test. It expects more than one pattern queued, the last at brightness 0, and the queue
     * shrinking as the level's pool renders.
     */
    @Test
    @Order(1)
    void startsBothStripsWithTheSelfTestAndRendersEachOnItsOwnPool() {
        for (var driver : Arrays.asList(level1.getViewPatterns(), level2.getViewPatterns())) {
            int queued = driver.size();
            assertTrue(queued > 1, "self-test queued");
            assertEquals(0, driver.peekLast().getBrightness());
            await().until(() -> driver.size() < queued);
        }
        // Pool threads are named with the executor's prefix plus a counter, so the first thread of
        // each pool appears as schedulePool1-1 and schedulePool2-1.
        Set<String> threads = Thread.getAllStackTraces().keySet().stream().map(Thread::getName)
                .collect(Collectors.toSet());
        assertTrue(threads.containsAll(Set.of("schedulePool1-1", "schedulePool2-1")), threads.toString());
    }

    @Test
    void anOutOfRangeSettingStopsStartUp() {
        // Runs main a second time with a setting that fails validation. The most specific cause is
        // checked because the binding failure arrives wrapped in other exceptions.
        Exception exception = assertThrows(Exception.class,
                () -> OpticalPositioningAidApplication.main(new String[] { "--ledstripe.ledsPerMeter=200" }));
        assertTrue(NestedExceptionUtils.getMostSpecificCause(exception) instanceof BindValidationException);
    }

    @Test
    void coilPositionsLightTheirLevelAndAnEmptyListSwitchesItOff() {
        send("OutGoingCoil.Position", "123456", String.format(COIL_100_TO_400, 1));
        await().until(() -> lit(level1.getViewPatterns().peekLast(), Color.GREEN, 95, 113));

        // An empty coil list for the same level is expected to empty that level's queue.
        send("OutGoingCoil.Position", "123456", "{\"winderLevel\":1,\"coilPositions\":[]}");
        await().until(() -> level1.getViewPatterns().isEmpty());
    }

    @Test
    void theEndOfUnloadingSwitchesTheLevelOff() {
        send("OutGoingCoil.Position", "123456", "{\"winderLevel\":2,\"coilPositions\":"
                + "[{\"coilName\":\"B\",\"number\":1,\"startPosition\":500,\"width\":500}]}");
        // 500..1000 mm covers LEDs 30..60 at 60 per metre, which mirror on the 120-LED strip to
        // 119-60 = 59 and 119-30 = 89.
        await().until(() -> lit(level2.getViewPatterns().peekLast(), Color.GREEN, 59, 89));

        send("WinderLevel.OutgoingCoilUnloadTimeEnd", "123456", "{\"winderLevel\":2,\"value\":true}");
        await().until(() -> level2.getViewPatterns().isEmpty());
    }

    @Test
    void aViewPatternShowsItsPositionsOrRunsItsNamedAction() {
        send("LedStrip.ViewPattern", "123456", "{\"winderLevel\":1,\"offset\":0,\"positions\":[{\"startPosition\":1000,"
                + "\"width\":100,\"color\":{\"red\":255,\"green\":128,\"blue\":0}}]}");
        // 1000..1100 mm covers LEDs 60..66, which mirror to 53..59. The colour expected on the
        // strip is (255, 50, 0), not the (255, 128, 0) that was sent.
        await().until(() -> lit(level1.getViewPatterns().peekLast(), new Color(255, 50, 0), 53, 59));

        send("LedStrip.ViewPattern", "123456", "{\"winderLevel\":2,\"name\":\"fillAllLedsRed\",\"displayTime\":2}");
        // Searches the whole queue, not just its newest pattern, for a frame with all 120 LEDs
        // red.
        await().until(() -> level2.getViewPatterns().stream().anyMatch(pattern -> lit(pattern, Color.RED, 0, 119)));
    }

    @Test
    void productionStartSwitchesBothLevelsOff() {
        send("OutGoingCoil.Position", "123456", String.format(COIL_100_TO_400, 1));
        send("OutGoingCoil.Position", "123456", String.format(COIL_100_TO_400, 2));
        // Checking level 2 is enough here because both messages share one partition and are
        // consumed in the order they were sent.
        await().until(() -> lit(level2.getViewPatterns().peekLast(), Color.GREEN, 95, 113));

        send("Job.MachineProductionStart", "123456", "{\"value\":true}");
        await().until(() -> level1.getViewPatterns().isEmpty() && level2.getViewPatterns().isEmpty());
    }

    @Test
    void messagesForOthersOrThatCannotBeMappedChangeNothing() {
        // Clears level 1 first, so the later check that it is still empty has meaning.
        send("LedStrip.ViewPattern", "123456", "{\"winderLevel\":1,\"name\":\"deactivate\",\"displayTime\":0}");
        await().until(() -> level1.getViewPatterns().isEmpty());

        // Each of the next four messages is expected to change nothing: another commission, a type
        // with no effect here, an unknown type and a string that is not an envelope.
        send("OutGoingCoil.Position", "654321", String.format(COIL_100_TO_400, 1));
        send("Job.Speed", "123456", "{\"value\":100.0}");
        send("Unknown.Type", "123456", String.format(COIL_100_TO_400, 1));
        kafkaTemplate.send("MachineData", "not a message");
        send("OutGoingCoil.Position", "123456", "{\"winderLevel\":2,\"coilPositions\":"
                + "[{\"coilName\":\"C\",\"number\":1,\"startPosition\":0,\"width\":100}]}");

        // With one partition, messages are consumed in order. Once this last message shows 0..100
        // mm as LEDs 113..119, the four before it have been handled, so level 1 must still be
        // dark.
        await().until(() -> lit(level2.getViewPatterns().peekLast(), Color.GREEN, 113, 119));
        assertTrue(level1.getViewPatterns().isEmpty());
    }

    private void send(String type, String commission, String content) {
        // Wraps the content in the envelope fields that EventbusMessage reads; every message here
        // uses version 1.
        kafkaTemplate.send("MachineData", String.format("{\"type\":\"%s\",\"version\":1,\"commission\":\"%s\","
                + "\"timestamp\":\"2026-12-17T10:00:00Z\",\"content\":%s}", type, commission, content));
    }

    /**
     * True when exactly the LEDs first..last are lit, all in the given colour.
     */
    public static boolean lit(ViewPattern pattern, Color color, int first, int last) {
        // A null pattern counts as not lit, so await keeps polling while a queue has no pattern
        // yet.
        if (pattern == null) {
            return false;
        }
        LED[] leds = pattern.getLeds();
        for (int i = 0; i < leds.length; i++) {
            // Every LED outside first..last must be black, so a wider or shifted range also fails.
            Color expected = i >= first && i <= last ? color : Color.BLACK;
            if (!expected.equals(leds[i].getColor())) {
                return false;
            }
        }
        return true;
    }
}
