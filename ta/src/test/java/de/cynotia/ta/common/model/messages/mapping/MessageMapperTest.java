/*
 * Checks message mapping. MessageMapper reads a JSON envelope, picks the content class from its
 * type and fills both the envelope and the content, while an unknown type raises
 * TaDataMappingException. TaObjectMapper reads and writes java.awt.Color as red, green, blue and
 * optional alpha fields. One mapper pair is built before all tests and is shared by every test.
 */
package de.cynotia.ta.common.model.messages.mapping;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.cynotia.ta.common.databind.TaObjectMapper;
import de.cynotia.ta.common.exceptions.TaDataMappingException;
import de.cynotia.ta.common.model.messages.EventbusMessage;
import de.cynotia.ta.common.model.messages.content.machine.LedStripViewPatternData;
import de.cynotia.ta.common.model.messages.content.machine.actvalue.winderlevel.CoilPositioningData;

import java.awt.Color;
import java.time.Instant;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.validation.beanvalidation.LocalValidatorFactoryBean;

class MessageMapperTest {

    private static TaObjectMapper objectMapper;
    private static MessageMapper mapper;

    @BeforeAll
    static void createMapper() {
        LocalValidatorFactoryBean validator = new LocalValidatorFactoryBean();
        // The validator is built outside Spring, so afterPropertiesSet must be called by hand to
        // create the underlying validator before TaObjectMapper uses it.
        validator.afterPropertiesSet();
        objectMapper = new TaObjectMapper(validator);
        mapper = new MessageMapper(objectMapper);
    }

    @Test
    void mapsCoilPositionsWithTheirEnvelope() {
        // The type OutGoingCoil.Position must lead to CoilPositioningData, or the cast further
        // down fails.
        EventbusMessage<?> message = mapper.map("{\"type\":\"OutGoingCoil.Position\",\"version\":1,\"commission\":\"123456\","
                + "\"timestamp\":\"2026-12-17T10:00:00Z\",\"content\":{\"winderLevel\":2,\"coilPositions\":"
                + "[{\"coilName\":\"A\",\"number\":1,\"startPosition\":100,\"width\":300}]}}");

        assertEquals("123456", message.getCommission());
        assertEquals(Instant.parse("2026-12-17T10:00:00Z"), message.getTimestamp());
        // The content must have been mapped for the cast below to hold.
        assertTrue(message.isContentMapped());
        CoilPositioningData content = (CoilPositioningData) message.getContent();
        assertEquals(2, content.getWinderLevel());
        CoilPositioningData.CoilPosition coil = content.getCoilPositions().get(0);
        assertEquals("A", coil.getCoilName());
        assertEquals(100, coil.getStartPosition());
        assertEquals(300, coil.getWidth());
    }

    @Test
    void refusesAnUnknownType() {
        // Every other envelope field is present, so only the unknown type can cause the exception.
        assertThrows(TaDataMappingException.class, () -> mapper.map(
                "{\"type\":\"Unknown.Type\",\"version\":1,\"commission\":\"123456\",\"content\":{}}"));
    }

    @Test
    void readsViewPatternColoursWithAndWithoutAlpha() {
        // The first colour leaves out alpha, and the second gives it as 4.
        LedStripViewPatternData data = objectMapper.readValue("{\"winderLevel\":1,\"positions\":["
                + "{\"startPosition\":0,\"width\":10,\"color\":{\"red\":255,\"green\":128,\"blue\":0}},"
                + "{\"startPosition\":20,\"width\":10,\"color\":{\"red\":1,\"green\":2,\"blue\":3,\"alpha\":4}}]}",
                LedStripViewPatternData.class);

        // A missing alpha reads as 255, so red 255, green 128, blue 0 equals new Color(255, 128,
        // 0, 255).
        assertEquals(new Color(255, 128, 0, 255), data.getPositions().get(0).getColor());
        assertEquals(new Color(1, 2, 3, 4), data.getPositions().get(1).getColor());
        // The JSON string is compared exactly, so writing must emit the channels in red, green,
        // blue, alpha order.
        assertEquals("{\"red\":1,\"green\":2,\"blue\":3,\"alpha\":4}",
                objectMapper.writeValueAsString(new Color(1, 2, 3, 4)));
    }
}
