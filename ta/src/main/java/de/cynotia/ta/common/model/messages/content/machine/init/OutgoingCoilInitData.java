/*
 * Message content announcing an outgoing coil. It carries the coil's name, ERP info, its position
 * as winder level plus winder number, quality, slit width, core length, an ID and the web type. It
 * maps to one Kafka type at schema version 1.
 */
package de.cynotia.ta.common.model.messages.content.machine.init;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import de.cynotia.ta.common.model.enums.WebType;
import de.cynotia.ta.common.model.messages.MessageContent;
import de.cynotia.ta.common.model.messages.MessageType;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import lombok.Data;

@Data @JsonIgnoreProperties(ignoreUnknown = true)
public class OutgoingCoilInitData implements MessageContent {

  private String coilName;
  private String erpInfo;

  /**
   * Winder level of the outgoing coil.
   */
  private int winderLevel;

  /** Winder number of the {@link #winderLevel} */
  private int number;

  private String quality;

  /** Slit (coil) width. */
  private double slitWidth;

  /**
   * Primitive numbers here and above default to 0 when absent from the JSON.
   */
  private double coreLength;

  /**
   * Jackson reads a UUID from its standard hyphenated string form.
   */
  private UUID taId;

  private WebType webType;

  @Override
  public List <String> getKafkaTypes() {
    // One-entry fixed-size list with the outgoing-coil init message name.
    return Arrays.asList(MessageType.OutgoingCoil_Init.getMessageName());
  }

  @Override
  public Integer getSchemaVersion() {
    return 1;
  }

}
