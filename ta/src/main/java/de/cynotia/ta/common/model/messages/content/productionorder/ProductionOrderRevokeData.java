/*
 * Message content reporting that a production order was revoked, with its origin and the affected
 * job names alongside the inherited order name. Equality and toString include the inherited field,
 * and null fields are left out when serialized.
 */
package de.cynotia.ta.common.model.messages.content.productionorder;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;

import de.cynotia.ta.common.model.enums.Origin;
import de.cynotia.ta.common.model.messages.MessageContent;
import de.cynotia.ta.common.model.messages.MessageType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ProductionOrderRevokeData extends AbstractProductionOrderData implements MessageContent {

    private Origin origin;
    /**
     * A JSON null for jobNames is read as an empty list and the field starts empty, so
     * deserialized instances hold a non-null list. NON_NULL inclusion still writes an empty list.
     */
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private List<String> jobNames = new ArrayList<>();

    @Override
    public List<String> getKafkaTypes() {
        return Arrays.asList(MessageType.ProductionOrderRevoked.getMessageName());
    }

    @Override
    public Integer getSchemaVersion() {
        return 1;
    }
}
