package de.cynotia.ta.common.model.messages.content.machine.actvalue;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * Abstract root class for machine values. Subclasses override setValue with their concrete type,
 * so the value is read as that type.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class AbstractMachineData<T> {

    private T value;
}
