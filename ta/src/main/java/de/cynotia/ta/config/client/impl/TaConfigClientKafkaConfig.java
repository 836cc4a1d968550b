/*
 * Wires request/reply messaging over Kafka for the config client, created only when
 * ta.config.client.enable is true. A reply listener container on its own reply topic is built
 * first and then handed to a ReplyingKafkaTemplate that sends EventbusMessage requests and reads
 * String replies.
 */
package de.cynotia.ta.config.client.impl;

import de.cynotia.ta.common.model.messages.EventbusMessage;

import java.util.UUID;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.kafka.config.ConcurrentKafkaListenerContainerFactory;
import org.springframework.kafka.core.ProducerFactory;
import org.springframework.kafka.listener.ConcurrentMessageListenerContainer;
import org.springframework.kafka.requestreply.ReplyingKafkaTemplate;

@Configuration
@ConditionalOnProperty(value = "ta.config.client.enable", havingValue = "true", matchIfMissing = false)
public class TaConfigClientKafkaConfig {

    /**
     * A random UUID gives each instance of this configuration its own reply topic, so replies for
     * one application instance are not read by another.
     */
    String shopfloorReplyTopic = UUID.randomUUID().toString();

    @Bean
    public ReplyingKafkaTemplate<String, EventbusMessage, String> replyingTemplate(
            ProducerFactory<String, EventbusMessage> pf,
            ConcurrentMessageListenerContainer<String, String> repliesContainer) {
        return new ReplyingKafkaTemplate<>(pf, repliesContainer);
    }

    @Bean
    public ConcurrentMessageListenerContainer<String, String> repliesContainer
            (ConcurrentKafkaListenerContainerFactory<String, String> containerFactory) {

        ConcurrentMessageListenerContainer<String, String> repliesContainer = containerFactory
                .createContainer(shopfloorReplyTopic);
        repliesContainer.getContainerProperties().setGroupId("repliesGroup");
        // Not started with the context; starting it is left to the ReplyingKafkaTemplate that
        // wraps it.
        repliesContainer.setAutoStartup(false);
        return repliesContainer;
    }
}
