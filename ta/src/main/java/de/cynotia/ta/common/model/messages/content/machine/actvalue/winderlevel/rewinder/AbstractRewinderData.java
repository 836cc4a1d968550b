/*
 * Abstract base for rewinder-level data that adds a rewinder number to its superclass's
 * winder-level data; Lombok's equals, hashCode and toString include the superclass fields.
 */
package de.cynotia.ta.common.model.messages.content.machine.actvalue.winderlevel.rewinder;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import de.cynotia.ta.common.model.messages.content.machine.actvalue.winderlevel.AbstractWinderLevelData;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data @EqualsAndHashCode(callSuper = true) @ToString(callSuper = true) @JsonIgnoreProperties(ignoreUnknown = true)
public abstract class AbstractRewinderData <T> extends AbstractWinderLevelData <T> {

  /**
   * Boxed Integer, so it stays null when the JSON leaves it out.
   */
  private Integer rewinderNumber;

}
