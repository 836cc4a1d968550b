/*
 * Registers a Jackson serializer and deserializer for java.awt.Color so colours travel in JSON as
 * their four components. Neither takes effect until the module is registered on an ObjectMapper.
 */
package de.cynotia.ta.common.databind;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.awt.Color;
import java.io.IOException;

/**
 * Writes java.awt.Color as {"red":R,"green":G,"blue":B,"alpha":A} and reads it back. A missing
 * alpha reads as 255 (opaque).
 */
public class ColorModule extends SimpleModule {

    public ColorModule() {
        addSerializer(Color.class, new JsonSerializer<Color>() {
            @Override
            public void serialize(Color color, JsonGenerator generator, SerializerProvider provider) throws IOException {
                generator.writeStartObject();
                generator.writeNumberField("red", color.getRed());
                generator.writeNumberField("green", color.getGreen());
                generator.writeNumberField("blue", color.getBlue());
                generator.writeNumberField("alpha", color.getAlpha());
                generator.writeEndObject();
            }
        });
        addDeserializer(Color.class, new JsonDeserializer<Color>() {
            @Override
            public Color deserialize(JsonParser parser, DeserializationContext context) throws IOException {
                // Reads the whole object as a tree, so the fields may come in any order and may be
                // missing.
                JsonNode node = parser.getCodec().readTree(parser);
                // asInt() turns a missing red, green or blue into 0. A component outside 0..255
                // makes the Color constructor throw IllegalArgumentException.
                return new Color(node.path("red").asInt(), node.path("green").asInt(), node.path("blue").asInt(),
                        node.path("alpha").asInt(255));
            }
        });
    }
}
