/*
 * Selects, for one message type, those processors from the injected list whose
 * processesMessageType accepts it. Through the generated constructor, Spring fills the list with
 * every OpticalPositioningAidMessageProcessor bean.
 */
package de.cynotia.ta.opticalPositioningAid.processor;

import de.cynotia.ta.common.model.messages.MessageType;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
@AllArgsConstructor
public class OpticalPositioningAidMessageProcessorProvider {
    private static final Logger log = LoggerFactory.getLogger(OpticalPositioningAidMessageProcessorProvider.class);

    private final List<OpticalPositioningAidMessageProcessor> messageProcessors;

    /**
     * provideMessageProcessor iterates through this getter, so a subclass can override it to
     * supply another set.
     */
    protected Iterable<? extends OpticalPositioningAidMessageProcessor> getMessageProcessors() {
        return messageProcessors;
    }//getMessageProcessors

    /**
     * Builds a new list on each call, keeping the injected order. If no processor accepts the
     * type, the list is empty, and the delegate then only logs it.
     */
    List<OpticalPositioningAidMessageProcessor> provideMessageProcessor(MessageType messageType) {
        List<OpticalPositioningAidMessageProcessor> messageProcessors = new ArrayList<>();
        for (OpticalPositioningAidMessageProcessor messageProcessor : getMessageProcessors()) {
            if (messageProcessor.processesMessageType(messageType)) {
                messageProcessors.add(messageProcessor);
            }// if
        }// for
        return messageProcessors;
    }//provideMessageProcessor
}// OpticalPositioningAidMessageProcessorProvider
