/*
 * Builds TaConfigMockImpl by hand with a real MessageMapper and feeds it one fixed Organization
 * message. The tests then check the query results, the property change events and their order, and
 * the licence rules. They also check that messages which cannot be mapped change neither the
 * organization nor the event count.
 */
package de.cynotia.ta.config.client.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.cynotia.ta.common.databind.TaObjectMapper;
import de.cynotia.ta.common.model.messages.content.config.OrganizationData;
import de.cynotia.ta.common.model.messages.mapping.MessageMapper;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.validation.beanvalidation.LocalValidatorFactoryBean;

/**
 * The TaConfig queries on an organization received as an Organization message.
 */
class TaConfigMockImplTest {

    /**
     * Holds two plants and three machines: 123456 with 30 days and a smart label, 234567 with 0
     * days, and 345678 in South. TaConfigImplTest reuses it.
     */
    static final String ORGANIZATION = "{\"type\":\"Organization\",\"version\":1,\"commission\":\"theAdvanced\","
            + "\"content\":{\"plants\":[{\"name\":\"North\",\"maschines\":[{\"commissionNumber\":\"123456\","
            + "\"licenseDayCounter\":30,\"smartLabels\":[{\"name\":\"unwinder\"}]},{\"commissionNumber\":\"234567\","
            + "\"licenseDayCounter\":0}]},{\"name\":\"South\",\"maschines\":[{\"commissionNumber\":\"345678\"}]}]}}";

    private TaConfigMockImpl taConfig;
    /**
     * Property names in the order they fire; each test gets a new test instance and so an empty
     * list.
     */
    private final List<String> events = new ArrayList<>();

    @BeforeEach
    void receiveAnOrganization() {
        LocalValidatorFactoryBean validator = new LocalValidatorFactoryBean();
        validator.afterPropertiesSet();
        taConfig = new TaConfigMockImpl(new MessageMapper(new TaObjectMapper(validator)));
        taConfig.addPropertyChangeListener(event -> events.add(event.getPropertyName()));
        // The listener is added first, so both events from this call are recorded.
        taConfig.receiveOrganization(ORGANIZATION);
    }

    @Test
    void answersTheQueriesAndFiresTheChangeEvents() {
        assertTrue(taConfig.isInitialized());
        // The organization event fires before the shopfloor event.
        assertEquals(List.of("organization", "shopfloor"), events);
        assertEquals(List.of("123456", "234567", "345678"), taConfig.getCommissions());
        assertEquals(3, taConfig.getMachines().size());
        assertEquals("unwinder", taConfig.getSmartSensorList().get("123456").get(0).getName());
        assertEquals("345678", taConfig.getShopFloor("South").get().getMaschines().get(0).getCommissionNumber());
        assertFalse(taConfig.getShopFloor("West").isPresent());
        assertEquals(30, taConfig.getMachine("123456").get().getLicenseDayCounter());
        assertFalse(taConfig.getMachine("999999").isPresent());
    }

    @Test
    void grantsALicenceOnlyForDaysLeftOrTheTaItself() {
        // Matches after trimming and ignoring case, with no machine lookup.
        assertTrue(taConfig.checkLicense(" theadvanced "));
        assertTrue(taConfig.checkLicense("123456"));
        // The machine exists, but its counter 0 is not positive.
        assertFalse(taConfig.checkLicense("234567"));
        // An unknown machine gives an empty Optional, so the check is false.
        assertFalse(taConfig.checkLicense("999999"));
    }

    @Test
    void aMessageThatCannotBeMappedLeavesTheOrganization() {
        OrganizationData organization = taConfig.getOrganization();
        // Both inputs fail to map, and receiveOrganization catches and logs the error before it
        // changes any state or fires any event.
        taConfig.receiveOrganization("{\"type\":\"Organization\",\"version\":2,\"content\":{}}");
        taConfig.receiveOrganization("not a message");

        assertSame(organization, taConfig.getOrganization());
        // Only the two events from setup remain.
        assertEquals(2, events.size());
    }
}
