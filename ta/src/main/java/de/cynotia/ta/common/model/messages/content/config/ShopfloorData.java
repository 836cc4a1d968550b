package de.cynotia.ta.common.model.messages.content.config;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * One plant (shopfloor) of the organization with its machines.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class ShopfloorData {

    private String name;
    private List<Maschine> maschines = new ArrayList<>();

    /**
     * A machine, known by its commission number. Its licence is valid while licenseDayCounter is
     * above 0.
     */
    @Data
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Maschine {
        private String commissionNumber;
        private int licenseDayCounter;
        private List<SmartLabel> smartLabels = new ArrayList<>();

        @Data
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class SmartLabel {
            private String name;
        }
    }
}
