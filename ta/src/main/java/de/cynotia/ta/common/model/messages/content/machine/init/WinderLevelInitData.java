/*
 * Message content carrying the initial settings of one winder level: its number plus shaft, core,
 * rewinder mode and edge strip details as text. Lombok generates the accessors, and Jackson skips
 * unknown JSON fields when reading.
 */
package de.cynotia.ta.common.model.messages.content.machine.init;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import de.cynotia.ta.common.model.messages.MessageContent;
import de.cynotia.ta.common.model.messages.MessageType;

import java.util.Arrays;
import java.util.List;

import lombok.Data;

/**
 * Class to represent initData of winderLevels
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class WinderLevelInitData implements MessageContent {

    private int winderLevel;
    private String shaftType;
    private String coreType;
    private String rewinderModusInfo;
    private String edgeStripInfo;

    @Override
    public List<String> getKafkaTypes() {
        // Maps this content to exactly one Kafka message type name.
        return Arrays.asList(MessageType.WinderLevel_Init.getMessageName());
    }

    @Override
    public Integer getSchemaVersion() {
        return 1;
    }

}
