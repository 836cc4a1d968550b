/*
 * Keeps the latest organization that arrives as a message string and answers all plant and machine
 * lookups from it. receiveOrganization maps the message, replaces the stored organization and
 * marks the instance initialized. It then notifies listeners of the organization change first and
 * the shop floor change second. Every query walks the same path from plants to machines and treats
 * a null organization as having no plants.
 */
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

	/**
	 * Null until the first message maps successfully, which is why every reader wraps it in
	 * Optional.ofNullable.
	 */
	protected OrganizationData organization;
	protected boolean isInitialized = false;
	private final Logger log;

	public TaConfigBaseImpl(MessageMapper mapper, Logger log) {
		propertyChangeSupport = new PropertyChangeSupport(this);
		this.mapper = mapper;
		this.log = log;
	}

	@Override
	public void addPropertyChangeListener(PropertyChangeListener pcl) {
		propertyChangeSupport.addPropertyChangeListener(pcl);
	}

	@Override
	public void removePropertyChangeListener(PropertyChangeListener pcl) {
		propertyChangeSupport.removePropertyChangeListener(pcl);
	}

	@Override
	public Map<String, List<ShopfloorData.Maschine.SmartLabel>> getSmartSensorList() {
		Map<String, List<ShopfloorData.Maschine.SmartLabel>> smartLabelMap = new HashMap<>();
		List<ShopfloorData.Maschine> machines = Optional.ofNullable(organization)
				.map(OrganizationData::getPlants)
				.orElse(Collections.emptyList())
				.stream()
				.map(ShopfloorData::getMaschines)
				.flatMap(Collection::stream)
				.collect(Collectors.toList());

		// If two machines share a commission number, the later one in plant-then-machine order
		// replaces the earlier one's smart labels. With no organization the map is empty.
		for (ShopfloorData.Maschine machine : machines) {
			smartLabelMap.put(machine.getCommissionNumber(), machine.getSmartLabels());
		}
		return smartLabelMap;
	}

	@Override
	public OrganizationData getOrganization() {
		return organization;
	}

	@Override
	public Optional<ShopfloorData> getShopFloor(String name) {
		// StringUtils.equals is null-safe, so a null name matches only a plant whose name is null;
		// receiveOrganization depends on that case.
		return Optional.ofNullable(organization).map(OrganizationData::getPlants)
				.orElse(Collections.emptyList())
				.stream()
				.filter(shopfloorData -> StringUtils.equals(name, shopfloorData.getName()))
				.findAny();
	}

	@Override
	public Optional<ShopfloorData.Maschine> getMachine(String commission) {
		if (commission == null) {
			return Optional.empty();
		}

		return Optional.ofNullable(organization).map(OrganizationData::getPlants)
				.orElse(Collections.emptyList())
				.stream()
				.map(ShopfloorData::getMaschines)
				.flatMap(Collection::stream)
				.filter(maschine -> commission.equals(maschine.getCommissionNumber()))
				.findAny();
	}

	@Override
	public List<String> getCommissions() {
		// Duplicates are kept, one entry per machine, in plant-then-machine order.
		return Optional.ofNullable(organization).map(OrganizationData::getPlants)
				.orElse(Collections.emptyList())
				.stream()
				.map(ShopfloorData::getMaschines)
				.flatMap(Collection::stream)
				.map(ShopfloorData.Maschine::getCommissionNumber)
				.collect(Collectors.toList());

	}

	@Override
	public boolean checkLicense(String commission) {
		// trimToEmpty turns null into an empty string, so a null commission skips this branch and
		// then gets false from getMachine.
		if ("theAdvanced".equalsIgnoreCase(StringUtils.trimToEmpty(commission))) {
			return true;
		}
		Optional<ShopfloorData.Maschine> machine = getMachine(commission);
		// No machine, or a counter of 0 or below, gives false; a counter of 3 gives true.
		return machine.filter(maschine -> maschine.getLicenseDayCounter() > 0).isPresent();
	}


	@Override
	public boolean isInitialized() {
		return isInitialized;
	}

	@Override
	public void receiveOrganization(String messageString) {
		try {
			// Mapping happens before any state changes, so a message that fails to map only gets
			// logged.
			EventbusMessage<OrganizationData> message = mapper.map(messageString);
			OrganizationData oldOrganization = organization;
			// Read before the swap so the shop floor event can carry the old plant;
			// getShopFloor(null) picks the plant whose name is null.
			ShopfloorData oldShopfloor = getShopFloor(null).orElse(null);

			organization = message.getContent();
			isInitialized = true;
			// PropertyChangeSupport sends no event when the old and new values are equal and
			// non-null.
			propertyChangeSupport.firePropertyChange(ChangeEventProperties.ORGANIZATION.getPropertyName(),
					oldOrganization, organization);
			propertyChangeSupport.firePropertyChange(ChangeEventProperties.SHOPFLOOR.getPropertyName(),
					oldShopfloor, getShopFloor(null).orElse(null));
			log.info("Updated Organization via Kafka");
		} catch (Exception e) {
			// Exceptions thrown by listeners also end up here, after organization and
			// isInitialized have already been updated.
			log.error("Could not handle message on Configuration topic: {}", messageString, e);
		}
	}
}
