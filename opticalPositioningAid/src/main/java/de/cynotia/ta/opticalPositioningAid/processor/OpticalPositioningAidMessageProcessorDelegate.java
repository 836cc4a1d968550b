/*
 * Routes one mapped message. It resolves the type name to a MessageType, asks the provider for
 * every processor that accepts it and calls each in list order. Unknown types, and types that no
 * processor accepts, are logged at debug level and dropped.
 */
package de.cynotia.ta.opticalPositioningAid.processor;

import de.cynotia.ta.common.model.messages.EventbusMessage;
import de.cynotia.ta.common.model.messages.MessageType;

import java.util.List;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Component;

@Slf4j
@Component
@AllArgsConstructor
public class OpticalPositioningAidMessageProcessorDelegate {

    private final OpticalPositioningAidMessageProcessorProvider messageProcessorProvider;

    public void process(EventbusMessage messageData) {

        // An empty Optional means the type name has no matching MessageType, which leads to the
        // first branch.
        Optional<MessageType> type = MessageType.fromMessage(messageData.getType());
        if (type.isEmpty()) {
            log.debug("got message with unknown type '{}'! Throw message to trash: {}", messageData.getType(),
                messageData);
        }// if
        else {
            log.debug("message with type={} arrived...", messageData.getType());
            MessageType messageType = type.get();
            // A fresh list filtered from all registered processors, so it can be empty.
            List<OpticalPositioningAidMessageProcessor> messageProcessors = messageProcessorProvider.provideMessageProcessor(messageType);
            // Only a debug line marks a type that no processor takes, so such messages vanish
            // quietly at higher log levels.
            if (messageProcessors.size() == 0) {
                log.debug("No Processor registerd for " + messageType);
            } else {
                // Each processor runs in its own try, so one failure does not stop the others.
                // The type, the processor and the exception are logged.
                messageProcessors.forEach(processor -> {
                    try {
                        processor.process(messageType, messageData);
                    } catch (Exception e) {
                        log.error("Error processing message with type {} in processor {}", messageType.getMessageName(), processor, e);
                    }
                });
            } // else
        }// else
    }// process

}
