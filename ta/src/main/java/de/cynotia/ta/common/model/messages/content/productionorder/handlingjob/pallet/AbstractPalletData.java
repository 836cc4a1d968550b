/*
 * Generic pallet payload that adds a pallet name, a UUID and a typed value to the inherited
 * handling data; equality also compares the parent's fields, and unknown JSON properties are
 * skipped.
 */
package de.cynotia.ta.common.model.messages.content.productionorder.handlingjob.pallet;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import de.cynotia.ta.common.model.messages.content.productionorder.handlingjob.AbstractHandlingData;

import java.util.UUID;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@JsonIgnoreProperties(ignoreUnknown = true)
public class AbstractPalletData<T> extends AbstractHandlingData {
  private String palletName;
  private UUID taId;
  protected T value;
}
