/*
 * Holds the result figures of one slitting job as message content: start and end times, a
 * breakdown of durations, OEE ratios, counts, material weights, and the entry and outgoing rolls.
 * Lombok generates setters, equals/hashCode and toString that include the parent's fields, plus
 * no-arg and all-args constructors. Jackson maps it to and from JSON, skipping unknown properties,
 * and writes the Duration fields through the JSR-310 codec. Each outgoing roll holds a list of
 * slices, and each slice records a start length, an end length and an entry roll name.
 */
package de.cynotia.ta.common.model.messages.content.productionorder.slittingjob;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.datatype.jsr310.deser.DurationDeserializer;
import com.fasterxml.jackson.datatype.jsr310.ser.DurationSerializer;

import de.cynotia.ta.common.model.messages.MessageContent;
import de.cynotia.ta.common.model.messages.MessageType;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * The all-args constructor takes only this class's fields, in declaration order, so reordering or
 * adding a field changes its signature; inherited fields keep their defaults.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class SlittingResultData extends AbstractSlittingJobData implements MessageContent {

    /**
     * Returns a one-element fixed-size list with the Job_Oee message name; add or remove on it
     * throws UnsupportedOperationException.
     */
    @Override
    public List<String> getKafkaTypes() {
        return Arrays.asList(MessageType.Job_Oee.getMessageName());
    }

    /**
     * Returns the constant 1 for every instance, no matter which fields are set.
     */
    @Override
    public Integer getSchemaVersion() {
        return 1;
    }

    /**
     * Because these getters are written by hand, Lombok does not generate getters for these
     * fields; it still adds the setters.
     */
    public Date getStart() {
        return start;
    }

    public Date getEnd() {
        return end;
    }

    public Duration getJobDuration() {
        return jobDuration;
    }

    public Double getRunLength() {
        return runLength;
    }

    public Duration getDownTimeDuration() {
        return downTimeDuration;
    }

    public Duration getMachineRunTimeDuration() {
        return machineRunTimeDuration;
    }

    public Duration getEntryCoilLoadTimeDuration() {
        return entryCoilLoadTimeDuration;
    }

    public Duration getEntryCoilUnloadTimeDuration() {
        return entryCoilUnloadTimeDuration;
    }

    public Duration getMaterialThreadInTimeDuration() {
        return materialThreadInTimeDuration;
    }

    public Duration getKnifeAdjustTimeDuration() {
        return knifeAdjustTimeDuration;
    }

    public Duration getUnknownTimeDuration() {
        return unknownTimeDuration;
    }

    public Duration getWinderLevelPreparationTimeDuration() {
        return winderLevelPreparationTimeDuration;
    }

    public Duration getOutgoingCoilUnloadTimeDuration() {
        return outgoingCoilUnloadTimeDuration;
    }

    public Double getAverageSpeed() {
        return averageSpeed;
    }

    public Double getQuality() {
        return quality;
    }

    public Double getPerformance() {
        return performance;
    }

    public Double getAvailability() {
        return availability;
    }

    public Double getOee() {
        return oee;
    }

    public Double getEnergyCount() {
        return energyCount;
    }

    public Double getMaxSpeed() {
        return maxSpeed;
    }

    public Integer getEntryCoilCount() {
        return entryCoilCount;
    }

    public Integer getRestartCount() {
        return restartCount;
    }

    public Integer getOutgoingCoilCount() {
        return outgoingCoilCount;
    }

    public Integer getOutgoingCoilQualityCount() {
        return outgoingCoilQualityCount;
    }

    public Integer getWebBreakCount() {
        return webBreakCount;
    }

    public Double getEntryMaterialWeight() {
        return entryMaterialWeight;
    }

    public Double getProducedMaterialWeight() {
        return producedMaterialWeight;
    }

    public Double getProducedHighQualityMaterialWeight() {
        return producedHighQualityMaterialWeight;
    }

    public Double getLostMaterialWeight() {
        return lostMaterialWeight;
    }

    public List<String> getEntryRollNames() {
        return entryRollNames;
    }

    public List<OutgoingRoll> getOutgoingRolls() {
        return outgoingRolls;
    }

    /**
     * Dates carry no custom serializer, so their JSON form follows the mapper's settings, which by
     * default is epoch milliseconds.
     */
    private Date start;

    private Date end;

    /**
     * With Jackson's default WRITE_DURATIONS_AS_TIMESTAMPS, a Duration of 90.5 seconds is written
     * as 90.500000000; with it disabled, it is written as PT1M30.5S. The deserializer accepts both
     * forms, and the same pair is used on each Duration field below.
     */
    @JsonSerialize(using = DurationSerializer.class)
    @JsonDeserialize(using = DurationDeserializer.class)
    private Duration jobDuration;

    private Double runLength;

    @JsonSerialize(using = DurationSerializer.class)
    @JsonDeserialize(using = DurationDeserializer.class)
    private Duration downTimeDuration;

    @JsonSerialize(using = DurationSerializer.class)
    @JsonDeserialize(using = DurationDeserializer.class)
    private Duration machineRunTimeDuration;

    @JsonSerialize(using = DurationSerializer.class)
    @JsonDeserialize(using = DurationDeserializer.class)
    private Duration entryCoilLoadTimeDuration;

    @JsonSerialize(using = DurationSerializer.class)
    @JsonDeserialize(using = DurationDeserializer.class)
    private Duration entryCoilUnloadTimeDuration;

    @JsonSerialize(using = DurationSerializer.class)
    @JsonDeserialize(using = DurationDeserializer.class)
    private Duration materialThreadInTimeDuration;

    @JsonSerialize(using = DurationSerializer.class)
    @JsonDeserialize(using = DurationDeserializer.class)
    private Duration knifeAdjustTimeDuration;

    @JsonSerialize(using = DurationSerializer.class)
    @JsonDeserialize(using = DurationDeserializer.class)
    private Duration unknownTimeDuration;

    @JsonSerialize(using = DurationSerializer.class)
    @JsonDeserialize(using = DurationDeserializer.class)
    private Duration winderLevelPreparationTimeDuration;

    @JsonSerialize(using = DurationSerializer.class)
    @JsonDeserialize(using = DurationDeserializer.class)
    private Duration outgoingCoilUnloadTimeDuration;

    private Double averageSpeed;

    private Double quality;

    private Double performance;

    private Double availability;

    /**
     * Stored as received; nothing in this class derives it from quality, performance or
     * availability.
     */
    private Double oee;

    private Double energyCount;

    private Double maxSpeed;

    /**
     * The counts are boxed, so a count missing from the JSON stays null rather than 0.
     */
    private Integer entryCoilCount;

    private Integer restartCount;

    private Integer outgoingCoilCount;

    private Integer outgoingCoilQualityCount;

    private Integer webBreakCount;

    private Double entryMaterialWeight;

    private Double producedMaterialWeight;

    private Double producedHighQualityMaterialWeight;

    private Double lostMaterialWeight;

    private List<String> entryRollNames;

    private List<OutgoingRoll> outgoingRolls;

    /**
     * Has no explicit constructor, so Jackson creates it through the implicit no-arg constructor
     * and fills it through the Lombok setters.
     */
    @Data
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class OutgoingRoll {

        private Long id;

        private String coilName;

        /**
         * These are primitives: if the JSON omits them they stay 0, and under default settings an
         * explicit JSON null is also read as 0.
         */
        private int number;

        private int winderLevelNumber;

        private String quality;

        private Double slitWidth;

        private Double coreLength;

        private String shaftType;

        private String coreType;

        private Double length;

        private Double diameter;

        private UUID taId;

        /**
         * Starts as an empty list, so a roll whose JSON has no slices key gets an empty list; an
         * explicit null in the JSON still sets it to null.
         */
        private List<Slice> slices = new ArrayList<>();

    }

    @Data
    public static class Slice {
        private Double startLength;
        private Double endLength;
        private String entryRollName;
    }

}
