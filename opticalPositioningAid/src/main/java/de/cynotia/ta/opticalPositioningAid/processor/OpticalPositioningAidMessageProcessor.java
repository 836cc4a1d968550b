/*
 * Contract between the provider and processors. processesMessageType decides which types a
 * processor receives, and process then handles each such message.
 */
package de.cynotia.ta.opticalPositioningAid.processor;

import de.cynotia.ta.common.model.messages.EventbusMessage;
import de.cynotia.ta.common.model.messages.MessageType;

interface OpticalPositioningAidMessageProcessor {

    boolean processesMessageType(MessageType messageType);

    void process(MessageType messageType, EventbusMessage message);

}// OpticalPositioningAidMessageProcessor
