package de.cynotia.ta.common.model.messages.mapping;

import com.fasterxml.jackson.databind.node.ObjectNode;

import de.cynotia.ta.common.databind.TaObjectMapper;
import de.cynotia.ta.common.exceptions.TaDataMappingException;
import de.cynotia.ta.common.model.messages.EventbusMessage;
import de.cynotia.ta.common.model.messages.MessageContent;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import org.reflections.Reflections;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.util.ReflectionUtils;

/**
 * @Purpose This Class can be used to map an incoming Eventbus String message to an EventbusMessage DTO. The
 * Purpose is the Mapping of an EventbusMessage containing one of its corresponding Content: Content is the JSON
 * Data embedded in the EventbusMessage under "content". Each content class has to be a subtype of MessageContent
 * and provide its Kafka types via getKafkaTypes() and its version via getSchemaVersion().
 *
 * After creation of the MessageMapper all MessageContent Classes within the "de.cynotia" package will be found by
 * scanning. Then you can map a String messageBody to a ContentClass through the messagemappings map
 * (e.g. getMessageMappings or getContentClass of the MessageMapper).
 */
@SuppressWarnings("unchecked")
@Component
public class MessageMapper {

    private static final Logger log = LoggerFactory.getLogger(MessageMapper.class);

    /**
     * @Purpose The following Mapping-Table is used for EventbusMessage Content identification. Therefore incoming
     * EventbusMessage can be mapped against its corresponding Content-Class by identifying the content with:
     * -> type of of EventbusMessage (Top Level-Key in the Table @see {@link MessageContent})
     * -> and the Version of the EventbusMessage (eg. 1 behind the type key @see {@link MessageContent}) For one
     * type and version it must only be possible to have one content class!
     */
    private final Map<String, Map<Integer, Class<? extends MessageContent>>> messageMappings;

    private final TaObjectMapper objectMapper;

    /**
     * @Purpose Constructor performing the Scanning of {@link MessageContent} and creating the overall-MappingTable.
     * Searching in the MappingTable will be performed in the "map" Method!
     * @param objectMapper -> the TaObjectMapper (@see {@link TaObjectMapper}for the Mapping step
     */
    public MessageMapper(TaObjectMapper objectMapper) {
        Objects.requireNonNull(objectMapper, "objectMapper is null");
        this.objectMapper = objectMapper;
        Map<String, Map<Integer, Class<? extends MessageContent>>> tmp = new HashMap<>();
        Reflections reflections = new Reflections("de.cynotia");
        Set<Class<? extends MessageContent>> contentTypes = reflections.getSubTypesOf(MessageContent.class);
        contentTypes.iterator().forEachRemaining(messageContentClass -> {
            try {
                List<String> kafkaTypes = (List<String>) ReflectionUtils
                        .invokeMethod(messageContentClass.getMethod("getKafkaTypes"), messageContentClass.newInstance());
                Integer schemaVersion = (Integer) ReflectionUtils.invokeMethod(
                        messageContentClass.getMethod("getSchemaVersion"),
                        messageContentClass.newInstance());
                if (kafkaTypes == null) {
                    log.info(messageContentClass.getName() + "is not mapped to any Kafka message");
                    return;
                }
                for (String kafkaType : kafkaTypes) {
                    if (!tmp.containsKey(kafkaType)) {
                        // Muss neu erzeugt und der Entries-Map mitgegeben werden
                        Map<Integer, Class<? extends MessageContent>> versionsClass = new HashMap<>();
                        versionsClass.put(schemaVersion, messageContentClass);
                        tmp.put(kafkaType, versionsClass);
                    } else if (tmp.get(kafkaType).get(schemaVersion) == null) {
                        tmp.get(kafkaType).put(schemaVersion, messageContentClass);
                    } else {
                        throw new TaDataMappingException(
                                kafkaType + " can not map two classes for version " + schemaVersion);
                    }
                }
            } catch (NoSuchMethodException | SecurityException | TaDataMappingException | IllegalAccessException e) {
                e.printStackTrace();
                log.error(e.getMessage());
            } catch (InstantiationException e) {
                e.printStackTrace();
                log.error("InstantiationException at MessageContentClass {} -> {} ", messageContentClass.getName(),
                        e.getMessage());
            }
        });
        log.debug(tmp.toString());
        this.messageMappings = Collections.unmodifiableMap(tmp);
    }

    /**
     * @Purpose This method will perform the Mapping of an incoming String Message to an EventbusMessage DTO.
     * Therefore it's necessary to identify the type and version of the EventbusMessage to be able to do the class
     * Mapping for its Content information. First a GenericMapping-step will be performed through the
     * taObjectMapper. The identification of the content class will be performed using the
     * MappingTable (messageMappings). This provides the content-mapping functionality, besides the common
     * EventbusMessage mapping using the toEventbusMessage-Method.
     *
     * If there is no Content for a EventbusMessage the content will be set to null.
     *
     * Finally the MappingStep will be performed again to set the content information in the EventbusMessage.
     *
     * @param rawJsonMessageString -> the String to perform the Mapping on..
     * @return -> the containing EventBusMessage containing the content information, so the context class information
     * are stored within the property "content"
     * @throws TaDataMappingException -> if it's not possible to find the content-class entry in the mapping Table
     */
    public EventbusMessage map(String rawJsonMessageString) throws TaDataMappingException {
        final EventbusMessage message = toEventbusMessage(rawJsonMessageString);
        Class<? extends MessageContent> dataType = null;
        try {
            dataType = messageMappings.get(message.getType()).get(message.getVersion());
        } catch (Exception e) {
            log.debug("Unable to determine dataType for: {}, rawJsonMessageString: {}", message, rawJsonMessageString);
            throw new TaDataMappingException("Unable to determine dataType for: " + message, e);
        }
        ObjectNode json = objectMapper.readValue(rawJsonMessageString, ObjectNode.class);
        if (dataType != null) {
            if (json.get("content") != null) {
                try {
                    message.setContent(objectMapper.readValue(json.get("content").toString(), dataType));
                    message.setContentMapped(true);
                    return message;
                } catch (Exception e) {
                    throw new TaDataMappingException("Cannot parse content of EventbusMessage with type " + dataType,
                            e);
                }
            } else {
                message.setContent(null);
                return message;
            }
        } else {
            log.error("Cannot map EventbusMessage: {}", rawJsonMessageString);
            throw new TaDataMappingException("Cannot map EventbusMessage");
        }
    }

    /**
     * @Purpose Method to map the incoming Eventbus String message to a EventbusMessage DTO.
     * @param rawJsonMessageString -> the StringJSON to map
     * @return -> the mapped Message
     */
    public EventbusMessage toEventbusMessage(String rawJsonMessageString) {
        return objectMapper.readValue(rawJsonMessageString, EventbusMessage.class);
    }

    public Map<String, Map<Integer, Class<? extends MessageContent>>> getMessageMappings() {
        return messageMappings;
    }

    public Optional<Class<? extends MessageContent>> getContentClass(String kafkaType, Integer schemaVersion) {
        try {
            if (messageMappings.get(kafkaType).get(schemaVersion) == null) {
                throw new Exception("Kafka Type or Schema Version not found.");
            }
            return Optional.of(messageMappings.get(kafkaType).get(schemaVersion));
        } catch (Exception e) {
            log.error("Could not find mapping for kafkaType {} in version {}", kafkaType, schemaVersion);
            return Optional.empty();
        }
    }
}
