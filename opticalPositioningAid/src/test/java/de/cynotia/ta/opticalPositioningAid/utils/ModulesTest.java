/*
 * Checks Modules on a 150-LED strip per level by capturing standard output. Ws281xLedStrip.render
 * prints a line for each frame that changed, and the test compares those GPIO lines in order.
 * Level 1 prints under pin 12 and level 2 under pin 21, and green appears as #00ff00 from the
 * packed RGB pixel.
 */
package de.cynotia.ta.opticalPositioningAid.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.cynotia.ta.opticalPositioningAid.configuration.LedStripeConfig;
import de.cynotia.ta.opticalPositioningAid.configuration.MachineConfig;
import de.cynotia.ta.opticalPositioningAid.configuration.WlLedDriverConfig;
import de.cynotia.ta.opticalPositioningAid.model.Coil;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The older way to drive the strips, on a 2500 mm strip per level at 60 LEDs/m (150 LEDs), read
 * from the frames that the strip stand-in prints.
 */
class ModulesTest {

    private final PrintStream standardOut = System.out;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private Modules modules;

    @BeforeEach
    void createStrips() {
        // Autoflush is on so every printed frame is in the buffer when frames() reads it.
        // restoreOut puts the real stream back after each test.
        System.setOut(new PrintStream(printed, true));
        MachineConfig machineConfig = new MachineConfig();
        machineConfig.setLedStripWidth(2500);
        LedStripeConfig ledStripeConfig = new LedStripeConfig().setLedsPerMeter(60).setMinBrightness(1)
                .setMaxBrightness(255).setMaxCurrent(10d).setVoltage(5d).setFadeLEDs(false).setSmartDeactivation(false)
                .setSmartDeactivationNumber(0).setHighlightMid(false).setHighlightMidNumber(0).setShiftLEDs(false);
        modules = new Modules(ledStripeConfig, machineConfig, new WlLedDriverConfig().setWs2811Type("GRB"));
        modules.init();
    }

    @AfterEach
    void restoreOut() {
        System.setOut(standardOut);
    }

    @Test
    void theSecondLevelLightsItsOwnStripAgainAfterADeactivation() {
        modules.activateLEDs(2, List.of(new Coil(0, 100)));
        modules.deactivateLEDs(2);
        // The repeated frame is printed again only because the brightness 0 frame came between;
        // render skips a frame identical to the last one printed.
        modules.activateLEDs(2, List.of(new Coil(0, 100)));

        assertEquals(List.of("GPIO 21 brightness 255: 0-6 #00ff00", "GPIO 21 brightness 0:",
                "GPIO 21 brightness 255: 0-6 #00ff00"), frames());
    }

    @Test
    void aPositionUpToTheEndOfTheStripLightsItsLastLeds() {
        // 2400..2500 mm is LEDs 144..150 at 60 per metre, cut off at the last index, 149.
        modules.activateLEDs(1, List.of(new Coil(2400, 2500)));

        assertEquals(List.of("GPIO 12 brightness 255: 144-149 #00ff00"), frames());
    }

    private List<String> frames() {
        // \R splits on any kind of line break, and lines that are not frames, such as log output,
        // are dropped.
        return Arrays.stream(printed.toString().split("\\R")).filter(line -> line.startsWith("GPIO "))
                .collect(Collectors.toList());
    }
}
