package de.cynotia.ta.common.model.messages.content.machine.actvalue.winderlevel.outgoingroll;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import de.cynotia.ta.common.model.messages.content.machine.actvalue.winderlevel.AbstractWinderLevelData;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Abstract root class for values of an outgoing roll.
 */
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class AbstractOutgoingRollData<T> extends AbstractWinderLevelData<T> {
}
