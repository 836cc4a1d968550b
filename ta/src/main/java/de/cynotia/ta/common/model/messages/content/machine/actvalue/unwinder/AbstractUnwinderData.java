/*
 * Adds an unwinder number to the generic machine data base, with equality and toString covering
 * inherited fields and unknown JSON properties skipped.
 */
package de.cynotia.ta.common.model.messages.content.machine.actvalue.unwinder;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import de.cynotia.ta.common.model.messages.content.machine.actvalue.AbstractMachineData;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Abstract root class for Unwinder messages.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class AbstractUnwinderData<T> extends AbstractMachineData<T> {
    /**
     * Boxed, so it is null when absent.
     */
    private Integer unwinderNumber;

}
