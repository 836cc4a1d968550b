/*
 * Holds the data of a production order message for Jackson: unknown JSON properties are ignored
 * when reading and null fields are left out when writing. The order nests three lists: jobs (each
 * with winder levels, webs and entry roll names), handling jobs and labeling jobs. Every list
 * starts empty, and a JSON null is read as an empty list. As MessageContent it reports one Kafka
 * type and schema version 1.
 */
package de.cynotia.ta.common.model.messages.content.productionorder;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;

import de.cynotia.ta.common.model.enums.DirectionMode;
import de.cynotia.ta.common.model.enums.JobStatus;
import de.cynotia.ta.common.model.enums.Origin;
import de.cynotia.ta.common.model.messages.MessageContent;
import de.cynotia.ta.common.model.messages.MessageType;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Produktionsauftragsdaten.
 * Enthält Jobs, Handling- und Labeling-Informationen.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Getter
@Setter
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@NoArgsConstructor
public class ProductionOrderData extends AbstractProductionOrderData implements MessageContent {

    private Origin origin;
    /**
     * Because this is a primitive boolean it is never null, so NON_NULL never drops it from the
     * output, and it stays false when the key is missing from the JSON.
     */
    private boolean autoSend;
    private String erpInfo;

    /**
     * The initializer covers a missing key, and Nulls.AS_EMPTY turns an explicit "jobs": null into
     * an empty list, so the getter returns null only if setJobs(null) is called in code.
     */
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private List<Job> jobs = new ArrayList<>();
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private List<HandlingJob> handlingJobs = new ArrayList<>();
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private List<LabelingJob> labelingJobs = new ArrayList<>();

    /**
     * Returns a fixed-size list holding only the ProductionOrder message name, so calling add or
     * remove on it throws UnsupportedOperationException.
     */
    @Override
    public List<String> getKafkaTypes() {
        return Arrays.asList(MessageType.ProductionOrder.getMessageName());
    }

    /**
     * Always 1, boxed as an Integer to fit the MessageContent signature.
     */
    @Override
    public Integer getSchemaVersion() {
        return 1;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @Data
    public static class Job {

        private String jobName;
        private String recipe;
        private String erpInfo;
        private DirectionMode unwinderDirectionMode;
        private JobStatus status;

        /**
         * Same rule as the top-level lists: a missing key or a JSON null both give an empty list.
         */
        @JsonSetter(nulls = Nulls.AS_EMPTY)
        private List<WinderLevel> winderLevels = new ArrayList<>();
        @JsonSetter(nulls = Nulls.AS_EMPTY)
        private List<Web> webs = new ArrayList<>();
        @JsonSetter(nulls = Nulls.AS_EMPTY)
        private List<String> entryRollNames = new ArrayList<>();

        @JsonIgnoreProperties(ignoreUnknown = true)
        @JsonInclude(JsonInclude.Include.NON_NULL)
        @Data
        public static class WinderLevel {

            /**
             * These are boxed types, so an unset value stays null and is left out of the output,
             * unlike autoSend.
             */
            private Boolean firstWeb;
            private Double stopDiameter;
            private Double stopLength;
            private String coreType;
            private Double innerCoreDiameter;
            private Double outerCoreDiameter;
            private String shaftType;
            private DirectionMode rewinderDirectionMode;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        @JsonInclude(JsonInclude.Include.NON_NULL)
        @Data
        public static class Web {

            private String webName;
            private String caseNumber;
            private Double slitWidth;
            private Double coreWidth;
            private String erpInfo;

        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @Data
    public static class HandlingJob {

        /**
         * All fields are strings or boxed types, so each one is optional and is omitted when null.
         */
        private String caseNumber;
        private String palletizingKey;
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

    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @Data
    public static class LabelingJob {

        /**
         * All fields are strings or boxed Booleans, so an unset flag is null and is omitted when
         * written, not false.
         */
        private String caseNumber;
        private Boolean printCoreLabels;
        private Boolean printRollLabels;
        private Boolean printPalletLabels;
        private String customCoreLabelTemplate;
        private String customRollLabelTemplate;
        private String customPalletLabelTemplate;

    }

}
