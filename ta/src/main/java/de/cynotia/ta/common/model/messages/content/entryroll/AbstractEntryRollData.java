package de.cynotia.ta.common.model.messages.content.entryroll;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * 
 * An abstract base class for entry roll data, holding the roll name.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class AbstractEntryRollData {

    /**
     * Shared by the assignment and full roll messages. Subclass equality and hashing include it
     * through callSuper.
     */
    private String rollName;

}
