package de.cynotia.ta.config.client.impl;

import de.cynotia.ta.common.model.messages.EventbusMessage;
import de.cynotia.ta.common.model.messages.content.config.OrganizationData;
import de.cynotia.ta.common.model.messages.content.config.ShopfloorData;
import de.cynotia.ta.common.model.messages.mapping.MessageMapper;
import de.cynotia.ta.config.client.TaConfig;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;

abstract class TaConfigBaseImpl implements TaConfig {

    protected final PropertyChangeSupport propertyChangeSupport;
    protected final MessageMapper mapper;
    protected OrganizationData organization;
    protected boolean isInitialized = false;
    private final Logger log;

    public TaConfigBaseImpl(MessageMapper mapper, Logger log) {
        this.propertyChangeSupport = new PropertyChangeSupport(this);
        this.mapper = mapper;
        this.log = log;
    }

    /**
     * Adds a Listener for PropertyChanges.
     *
     * @param pcl listener to be added
     */
    @Override
    public void addPropertyChangeListener(PropertyChangeListener pcl) {
        this.propertyChangeSupport.addPropertyChangeListener(pcl);
    }

    /**
     * Removes a Listener for PropertyChanges.
     *
     * @param pcl listener to be removed
     */
    @Override
    public void removePropertyChangeListener(PropertyChangeListener pcl) {
        this.propertyChangeSupport.removePropertyChangeListener(pcl);
    }

    /**
     * @return the machine data of all machines of the organization.
     */
    @Override
    public List<ShopfloorData.Maschine> getMachines() {
        return Optional.ofNullable(organization).map(OrganizationData::getPlants).orElse(Collections.emptyList()).stream()
                .map(ShopfloorData::getMaschines)
                .flatMap(Collection::stream)
                .collect(Collectors.toList());
    }

    /**
     * @return a {@link HashMap} containing the commission number of a machine as key and a list of associated Smart labels.
     */
    @Override
    public Map<String, List<ShopfloorData.Maschine.SmartLabel>> getSmartSensorList() {
        Map<String, List<ShopfloorData.Maschine.SmartLabel>> smartLabelMap = new HashMap<>();
        for (ShopfloorData.Maschine machine : getMachines()) {
            smartLabelMap.put(machine.getCommissionNumber(), machine.getSmartLabels());
        }
        return smartLabelMap;
    }

    /**
     * @return the data of the organization.
     */
    @Override
    public OrganizationData getOrganization() {
        return this.organization;
    }

    /**
     * Find one Shopfloor, which has the passed name attribute.
     *
     * @param name
     * @return {@link Optional#of(Object)} if something is found; {@link Optional#empty()} if nothing is found.
     */
    @Override
    public Optional<ShopfloorData> getShopFloor(String name) {
        return Optional.ofNullable(organization)
                .map(OrganizationData::getPlants)
                .orElse(Collections.emptyList())
                .stream()
                .filter(shopfloorData -> StringUtils.equals(name, shopfloorData.getName()))
                .findAny();
    }

    /**
     * Find one machine, which has the passed commissionNumber.
     *
     * @param commission
     * @return {@link Optional#of(Object)} if something is found; {@link Optional#empty()} if nothing is found.
     */
    @Override
    public Optional<ShopfloorData.Maschine> getMachine(String commission) {
        if (commission == null) {
            return Optional.empty();
        }
        return getMachines().stream()
                .filter(machine -> commission.equals(machine.getCommissionNumber()))
                .findAny();
    }

    /**
     * @return a list of the commission numbers of all machines.
     */
    @Override
    public List<String> getCommissions() {
        return getMachines().stream().map(ShopfloorData.Maschine::getCommissionNumber).collect(Collectors.toList());
    }

    @Override
    public boolean checkLicense(String commissionNumber) {
        if ("theAdvanced".equalsIgnoreCase(StringUtils.trimToEmpty(commissionNumber))) {
            return true;
        }

        Optional<ShopfloorData.Maschine> machine = getMachine(commissionNumber);
        return machine.filter(maschine -> maschine.getLicenseDayCounter() > 0).isPresent();
    }

    @Override
    public boolean isInitialized() {
        return this.isInitialized;
    }

    @Override
    public void receiveOrganization(String messageString) {
        try {
            EventbusMessage<OrganizationData> message = mapper.map(messageString);
            OrganizationData oldOrganization = this.organization;
            ShopfloorData oldShopfloor = getShopFloor(null).orElse(null);
            this.organization = message.getContent();
            this.isInitialized = true;
            this.propertyChangeSupport.firePropertyChange(ChangeEventProperties.ORGANIZATION.getPropertyName(),
                    oldOrganization, this.organization);
            this.propertyChangeSupport.firePropertyChange(ChangeEventProperties.SHOPFLOOR.getPropertyName(),
                    oldShopfloor, getShopFloor(null).orElse(null));
            log.info("Updated Organization via Kafka");
        } catch (Exception e) {
            log.error("Could not handle message on Configuration topic: {}", messageString, e);
        }
    }
}
