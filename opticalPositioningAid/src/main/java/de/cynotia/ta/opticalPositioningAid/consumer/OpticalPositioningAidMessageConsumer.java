/*
 * Listens to the MachineData Kafka topic. It maps each raw string into an EventbusMessage and
 * hands it to the processor delegate, which passes it on to every processor that accepts its type.
 */
package de.cynotia.ta.opticalPositioningAid.consumer;

import de.cynotia.ta.common.model.messages.mapping.MessageMapper;
import de.cynotia.ta.opticalPositioningAid.processor.OpticalPositioningAidMessageProcessorDelegate;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.kafka.annotation.KafkaListener;
import org.springframework.stereotype.Component;

@Slf4j
@Component
@AllArgsConstructor
public class OpticalPositioningAidMessageConsumer {

    private final OpticalPositioningAidMessageProcessorDelegate messageProcessor;
    private final MessageMapper                                 mapper;


    /**
     * The id is the configured consumer group id plus a suffix. With idIsGroup set, that id is
     * also used as the Kafka group id, so this listener reads the topic under its own group.
     */
    @KafkaListener(
        id = "${spring.kafka.consumer.group-id}-MachineData",
        idIsGroup = true,
        topics = "MachineData")
    public void receiveMachineData(String message) {
        // Mapping and processing failures are logged as errors, then a bad message is dropped and
        // the listener keeps consuming.
        try {
            messageProcessor.process(mapper.map(message));
        }
        catch (Exception e) {
            log.error("Could not handle message on MachineData topic: {}", message, e);
        }
    }    // receiveMachineData

}
