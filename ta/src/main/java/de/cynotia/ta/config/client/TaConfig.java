package de.cynotia.ta.config.client;

import de.cynotia.ta.common.model.messages.content.config.OrganizationData;
import de.cynotia.ta.common.model.messages.content.config.ShopfloorData;

import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public interface TaConfig {

    /**
     * Adds a Listener for PropertyChanges.
     *
     * @param pcl listener to be added
     */
    void addPropertyChangeListener(PropertyChangeListener pcl);

    /**
     * Removes a Listener for PropertyChanges.
     *
     * @param pcl listener to be removed
     */
    void removePropertyChangeListener(PropertyChangeListener pcl);

    /**
     * @return a {@link Map} containing the commission number of a machine as key and a list of associated Smart labels.
     */
    Map<String, List<ShopfloorData.Maschine.SmartLabel>> getSmartSensorList();

    /**
     * @return the machine data of all machines of the organization.
     */
    List<ShopfloorData.Maschine> getMachines();

    /**
     * @return the data of the organization.
     */
    OrganizationData getOrganization();

    /**
     * Find one Shopfloor, which has the passed name attribute.
     *
     * @param name
     * @return {@link Optional#of(Object)} if something is found; {@link Optional#empty()} if nothing is found.
     */
    Optional<ShopfloorData> getShopFloor(String name);

    /**
     * Find one machine, which has the passed commissionNumber.
     *
     * @param commissionNumber
     * @return {@link Optional#of(Object)} if something is found; {@link Optional#empty()} if nothing is found.
     */
    Optional<ShopfloorData.Maschine> getMachine(String commissionNumber);

    /**
     * @return a list of the commission numbers of all machines.
     */
    List<String> getCommissions();

    boolean checkLicense(String commissionNumber);

    boolean isInitialized();

    void receiveOrganization(String messageString);

    enum ChangeEventProperties {
        ORGANIZATION("organization"), SHOPFLOOR("shopfloor");

        final String propertyName;

        ChangeEventProperties(String propertyName) {
            this.propertyName = propertyName;
        }

        public String getPropertyName() {
            return propertyName;
        }
    }
}
