package de.cynotia.ta.common.model.messages.content.productionorder.slittingjob;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import de.cynotia.ta.common.model.messages.content.productionorder.AbstractProductionOrderData;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Abstract root class for slitting job contents.
 */
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class AbstractSlittingJobData extends AbstractProductionOrderData {
}
