/*
 * Adds a case number to the inherited production order name. The class is not declared abstract,
 * so it can be created directly, and its equality and toString cover the inherited field too.
 */
package de.cynotia.ta.common.model.messages.content.productionorder.handlingjob;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import de.cynotia.ta.common.model.messages.content.productionorder.AbstractProductionOrderData;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class AbstractHandlingData extends AbstractProductionOrderData {

    private String caseNumber;
}
