/*
 * TaException subtype that TaObjectMapper throws for mapping and validation failures, with an
 * optional cause.
 */
package de.cynotia.ta.common.exceptions;

public class TaDataMappingException extends TaException {

	public TaDataMappingException(String message) {
		super(message);
	}
	
	public TaDataMappingException(String message, Throwable cause) {
		super(message, cause);
	}
}
