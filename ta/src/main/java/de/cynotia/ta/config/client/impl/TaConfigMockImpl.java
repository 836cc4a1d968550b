/*
 * Alternative config client, active when ta.config.client.mock is true, that only uses the
 * inherited base behavior with its own logger; it has no Kafka listener and no startup REST fetch.
 */
package de.cynotia.ta.config.client.impl;

import de.cynotia.ta.common.model.messages.mapping.MessageMapper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

@Component
@ConditionalOnProperty(value = "ta.config.client.mock", havingValue = "true", matchIfMissing = false)
public class TaConfigMockImpl extends TaConfigBaseImpl {
    private static final Logger log = LoggerFactory.getLogger(TaConfigMockImpl.class);

    public TaConfigMockImpl(MessageMapper mapper) {
        super(mapper, log);
    }
}
