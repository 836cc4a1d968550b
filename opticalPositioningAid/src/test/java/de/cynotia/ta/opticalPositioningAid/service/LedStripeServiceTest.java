/*
 * Drives LedStripeService directly against real level drivers built from hand-set configuration,
 * with no scheduler thread running. Tests read the patterns queued on level 1 and call
 * fixedRateScheduler by hand where rendering matters. Level 1 has a 100 mm offset and strips show
 * inverted by default, so most expected ranges are mirrored, with LED i becoming 119 - i. Tests
 * take each pattern with pollLast, so a later activation in the same test is checked on its own.
 */
package de.cynotia.ta.opticalPositioningAid.service;

import static de.cynotia.ta.opticalPositioningAid.OpticalPositioningAidApplicationTest.lit;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.cynotia.ta.common.model.messages.EventbusMessage;
import de.cynotia.ta.common.model.messages.MessageType;
import de.cynotia.ta.common.model.messages.content.machine.actvalue.winderlevel.CoilPositioningData;
import de.cynotia.ta.opticalPositioningAid.configuration.LedStripeConfig;
import de.cynotia.ta.opticalPositioningAid.configuration.MachineConfig;
import de.cynotia.ta.opticalPositioningAid.configuration.ServiceConfig;
import de.cynotia.ta.opticalPositioningAid.configuration.WlLedDriverConfig;
import de.cynotia.ta.opticalPositioningAid.model.Coil;
import de.cynotia.ta.opticalPositioningAid.model.Position;
import de.cynotia.ta.opticalPositioningAid.model.ViewPattern;
import de.cynotia.ta.opticalPositioningAid.processor.OpticalPositioningAidDataMessageProcessor;

import java.awt.Color;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.test.util.ReflectionTestUtils;

/**
 * The rules beneath the jobs, on one 2000 mm strip per level at 60 LEDs/m (120 LEDs), without
 * the render schedulers running.
 */
class LedStripeServiceTest {

    /**
     * Kept as fields so a test can change a setting after the service is built; the service picks
     * up the change on its next call.
     */
    private MachineConfig machineConfig;
    private LedStripeConfig ledStripeConfig;
    private WlLedDriverWl1 level1;
    private LedStripeService ledStripeService;

    @BeforeEach
    void createStrips() {
        machineConfig = new MachineConfig();
        machineConfig.setCommission("123456");
        machineConfig.setLedStripWidth(2000);
        machineConfig.setWinderLevel1Offset(100);
        machineConfig.setWinderLevel2Offset(0);
        ledStripeConfig = new LedStripeConfig().setLedsPerMeter(60).setMaxBrightness(255).setSchedulingTime(50)
                .setFadeLEDs(false);
        WlLedDriverConfig wlLedDriverConfig = new WlLedDriverConfig().setWs2811Type("GRB");
        level1 = new WlLedDriverWl1(wlLedDriverConfig, ledStripeConfig, machineConfig);
        ledStripeService = new LedStripeService(wlLedDriverConfig, ledStripeConfig, machineConfig, level1,
                new WlLedDriverWl2(wlLedDriverConfig, ledStripeConfig, machineConfig));
    }

    @Test
    void addsTheLevelOffsetAndMirrorsTheInvertedDirection() {
        // Coil 0..100 plus the 100 mm offset is 100..200 mm, which is LEDs 6..12 at 60 per metre,
        // or 107..113 mirrored.
        ledStripeService.activateLedStripe(1, List.of(new Coil(0, 100)));
        assertTrue(lit(level1.getViewPatterns().pollLast(), Color.GREEN, 107, 113));

        // Turning inversion off on the shared config takes effect on the next call and gives the
        // unmirrored 6..12.
        ledStripeConfig.setInvertStipDisplayDirection(false);
        ledStripeService.activateLedStripe(1, List.of(new Coil(0, 100)));
        assertTrue(lit(level1.getViewPatterns().pollLast(), Color.GREEN, 6, 12));
    }

    @Test
    void clampsPositionsBeyondEitherEndOfTheStrip() {
        // 1800..2000 plus 100 is 1900..2100 mm, or LEDs 114..126. That is cut off at the last LED,
        // 119, and mirrors to 0..5.
        ledStripeService.activateLedStripe(1, List.of(new Coil(1800, 2000)));
        assertTrue(lit(level1.getViewPatterns().pollLast(), Color.GREEN, 0, 5));

        ledStripeConfig.setInvertStipDisplayDirection(false);
        ledStripeService.activateLedStripe(1, List.of(new Coil(1800, 2000)));
        assertTrue(lit(level1.getViewPatterns().pollLast(), Color.GREEN, 114, 119));
    }

    @Test
    void theRenderQueueKeepsItsLastPatternAndEmptiesAfterTheRenderFollowingADeactivation() {
        // Two activations queue two patterns. Two manual renders then leave exactly one, the same
        // instance that was queued last.
        ledStripeService.activateLedStripe(1, List.of(new Coil(0, 100)));
        ledStripeService.activateLedStripe(1, List.of(new Coil(500, 600)));
        ViewPattern last = level1.getViewPatterns().peekLast();

        level1.fixedRateScheduler();
        level1.fixedRateScheduler();
        assertEquals(1, level1.getViewPatterns().size());
        assertSame(last, level1.getViewPatterns().peek());

        // Deactivation by itself leaves one pattern in the queue; the next render is what empties
        // it.
        ledStripeService.deactivateLedStripe(1);
        assertEquals(1, level1.getViewPatterns().size());
        level1.fixedRateScheduler();
        assertTrue(level1.getViewPatterns().isEmpty());
    }

    @Test
    void aReversedPositionIsRefused() {
        // The second coil ends before it starts, so the call queues nothing at all, not even a
        // pattern for the valid first coil.
        ledStripeService.activateLedStripe(1, List.<Position>of(new Coil(0, 100), new Coil(300, 200)));
        assertTrue(level1.getViewPatterns().isEmpty());
    }

    @Test
    void aFadeInEndsAtFullBrightness() {
        ledStripeConfig.setFadeLEDs(true);
        // With fading on, one activation queues the whole brightness ramp: two 0 entries, then
        // steps of 25 up to 250, then a last step at maxBrightness 255.
        ledStripeService.activateLedStripe(1, List.of(new Coil(0, 100)));

        assertEquals(List.of(0, 0, 25, 50, 75, 100, 125, 150, 175, 200, 225, 250, 255), level1.getViewPatterns()
                .stream().map(ViewPattern::getBrightness).collect(Collectors.toList()));
    }

    @Test
    void theContactRollerShowsCoilPositionsInTheAlarmColour() {
        // Only the contact roller service is switched on, so the coil message is drawn in the
        // alarm colour instead of green. The private init method is called through reflection.
        machineConfig.setAlarmColor("Blue");
        ServiceConfig serviceConfig = new ServiceConfig();
        serviceConfig.setOutgoingCoilPaletteService(false);
        serviceConfig.setContactRollerService(true);
        serviceConfig.setMachineStateService(true);
        OpticalPositioningAidDataMessageProcessor processor = new OpticalPositioningAidDataMessageProcessor(
                new OutgoingCoilPositionPaletteService(ledStripeService), new ContactRollerService(ledStripeService),
                new MachineStateService(ledStripeService), new LedStripViewPatternService(ledStripeService),
                machineConfig, serviceConfig);
        ReflectionTestUtils.invokeMethod(processor, "init");
        CoilPositioningData.CoilPosition coil = new CoilPositioningData.CoilPosition();
        coil.setStartPosition(100);
        coil.setWidth(300);
        CoilPositioningData content = new CoilPositioningData();
        content.setWinderLevel(1);
        content.setCoilPositions(List.of(coil));
        EventbusMessage<CoilPositioningData> message = new EventbusMessage<>();
        message.setCommission("123456");
        message.setContent(content);

        processor.process(MessageType.OutgoingCoil_Position, message);
        // 100..400 plus the 100 mm offset is 200..500 mm, or LEDs 12..30, which mirror to 89..107.
        // The alarm colour Blue is expected as (0, 0, 100).
        assertTrue(lit(level1.getViewPatterns().pollLast(), new Color(0, 0, 100), 89, 107));
    }
}
