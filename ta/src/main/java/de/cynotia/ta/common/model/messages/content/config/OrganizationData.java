/*
 * Message content listing plants as ShopfloorData entries, tagged with one Kafka type and schema
 * version 1; Jackson skips unknown properties when reading it.
 */
package de.cynotia.ta.common.model.messages.content.config;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import de.cynotia.ta.common.model.messages.MessageContent;
import de.cynotia.ta.common.model.messages.MessageType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.Data;

/**
 * 
 * Description of an organizational structure (a list of plants with their shopfloors).
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrganizationData implements MessageContent {
    
    /**
     * Starts as an empty list, so a message that omits plants leaves it empty rather than null.
     */
    List<ShopfloorData> plants = new ArrayList<>();
    
    @Override
    public List<String> getKafkaTypes() {
        return Arrays.asList(MessageType.Organization.getMessageName());
    }
    
    @Override
    public Integer getSchemaVersion() {
        return 1;
    }
}
