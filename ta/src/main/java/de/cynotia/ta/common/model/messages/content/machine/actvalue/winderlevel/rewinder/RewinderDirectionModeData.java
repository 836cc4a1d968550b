/*
 * Message content carrying the direction mode of one rewinder, tagged with the rewinder number
 * inherited from its base. It maps to one Kafka type name at schema version 1.
 */
package de.cynotia.ta.common.model.messages.content.machine.actvalue.winderlevel.rewinder;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import de.cynotia.ta.common.model.enums.DirectionMode;
import de.cynotia.ta.common.model.messages.MessageContent;
import de.cynotia.ta.common.model.messages.MessageType;

import java.util.Arrays;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Actual rewinder direction mode of a single rewinder.
 */
@Data @JsonIgnoreProperties(ignoreUnknown = true) @EqualsAndHashCode(callSuper = true) @ToString(callSuper = true)
public class RewinderDirectionModeData extends AbstractRewinderData <DirectionMode> implements MessageContent {

  private DirectionMode directionMode;

  @Override
  public List <String> getKafkaTypes() {
    // Arrays.asList gives a fixed-size list holding just this one name, so callers can't add types
    // to it.
    return Arrays.asList(MessageType.Rewinder_DirectionMode.getMessageName());
  }

  @Override
  public Integer getSchemaVersion() {
    // Constant for every instance, whatever its field values.
    return 1;
  }

}
