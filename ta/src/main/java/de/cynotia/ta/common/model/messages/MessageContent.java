package de.cynotia.ta.common.model.messages;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

public interface MessageContent {
	/**
	 * @return The types list of this message used as key when storing data in the Key Value store.
	 */
	@JsonIgnore
	public List<String> getKafkaTypes();

	
	/**
	 * Sets and returns the Version number for this version of the schema definition.
	 * Every time, the schema gets changed, the version number has to be increased.
	 * This enables new microservices to handle old versioned messages.
	 * @return The version number of this schema definition.
	 */
	@JsonIgnore
	public Integer getSchemaVersion();
}
