/*
 * Adds a winder level number to the value carried by AbstractMachineData; Lombok builds accessors,
 * equality and toString over both classes, and Jackson skips unknown JSON fields.
 */
package de.cynotia.ta.common.model.messages.content.machine.actvalue.winderlevel;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import de.cynotia.ta.common.model.messages.content.machine.actvalue.AbstractMachineData;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Abstract root class for values of one winder level.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class AbstractWinderLevelData<T> extends AbstractMachineData<T> {

    /**
     * Boxed, so it stays null when the JSON has no winderLevel.
     */
    private Integer winderLevel;
}
