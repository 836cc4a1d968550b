package de.cynotia.ta.common.model.messages.content.entryroll;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import de.cynotia.ta.common.model.messages.MessageContent;
import de.cynotia.ta.common.model.messages.MessageType;

import java.util.Arrays;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 
 * Contains all data of an entry roll.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@JsonIgnoreProperties(ignoreUnknown = true)
public class EntryRollData extends AbstractEntryRollData implements MessageContent {

    /** The producer of the roll. */
    private String producer;

    /** Material thickness of the entry roll. */
    private Double materialThickness;

    /** Material width of the entry roll. */
    private Double materialWidth;

    /** The material code. */
    private String materialCode;

    /** The nominal/ideal roll diameter. */
    private Double rollDiameter;

    /** The calculated or measured roll diameter. */
    private Double actualRollDiameter;

    /** The specific weight of the given material. */
    private Double materialSpecificWeight;

    /** The length of the roll. */
    private Double materialLength;

    /** The calculated or measured roll length. */
    private Double actualMaterialLength;

    /** The roll weight. */
    private Double rollWeight;

    /** The calculated or measured roll weight. */
    private Double actualRollWeight;

    /** The core type. */
    private String coreType;

    /** The length of the core. */
    private Double coreLength;

    /** The roll information as delivered by the external erp system. */
    private String erpInfo;

    /** The maximal speed by which the machine should process the roll. */
    private Double maxSpeed;

    @Override
    public List<String> getKafkaTypes() {
        // This is a fixed-size single-element list; adding to it throws
        // UnsupportedOperationException.
        return Arrays.asList(MessageType.EntryRoll.getMessageName());
    }

    @Override
    public Integer getSchemaVersion() {
        // Constant for every instance. Because unknown properties are ignored, readers of this
        // version skip fields they do not know instead of failing.
        return 1;
    }

}
