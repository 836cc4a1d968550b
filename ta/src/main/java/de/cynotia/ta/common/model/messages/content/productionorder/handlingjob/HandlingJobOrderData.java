/*
 * Carries the palletizing, packaging, label-printing and roll and core size settings of a handling
 * job order message, on top of the state inherited from AbstractHandlingData. Lombok generates the
 * accessors, and its equals, hashCode and toString include the superclass fields. Jackson skips
 * unknown JSON properties, so extra sender fields don't break reading.
 */
package de.cynotia.ta.common.model.messages.content.productionorder.handlingjob;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import de.cynotia.ta.common.model.messages.MessageContent;
import de.cynotia.ta.common.model.messages.MessageType;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.util.Arrays;
import java.util.List;

/**
 *  HandlingJobOrder Kafka - content
 */
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class HandlingJobOrderData extends AbstractHandlingData implements MessageContent {

    private String previousMachineId;
    private String palletizingKey;
    /**
     * Boxed types keep a missing JSON value as null instead of 0 or false.
     */
    private Integer rollsInLayer;
    private Integer layersOnPallet;
    private String palletType;
    private String bottomLayer;
    private String intermediateLayer;
    private String topLayer;
    private Boolean stretchPallet;
    private String palletStrapping;
    private Boolean outerBox;
    private String rollPackagingType;
    private String rollPackagingFoil;
    private Boolean rejectsPallet;
    private Boolean inspectionPallet;
    private String palletNamePrefix;
    private String erpInfo;
    private Boolean printCoreLabels;
    private Boolean printRollLabels;
    private Boolean printPalletLabels;
    private Double rollWidth;
    private Double rollDiameter;
    private Double rollWeight;
    private Double coreWidth;
    private Double coreDiameter;

    /**
     * Arrays.asList gives a fixed-size list holding the one HandlingJobOrder message name.
     */
    @Override
    public List<String> getKafkaTypes() {return Arrays.asList(MessageType.HandlingJobOrder.getMessageName());}

    @Override
    public Integer getSchemaVersion() {
        // Fixed at 1 for every instance.
        return 1;
    }
}
