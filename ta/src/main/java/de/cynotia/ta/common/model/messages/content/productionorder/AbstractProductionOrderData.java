/*
 * Shared base for production order payloads, holding the order name that the subclasses inherit.
 */
package de.cynotia.ta.common.model.messages.content.productionorder;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class AbstractProductionOrderData {

    private String productionOrderName;
}
