/*
 * Unchecked and outside the TaException hierarchy; its message names the service missing from the
 * registry.
 */
package de.cynotia.ta.common.exceptions;

public class ServiceNotAvailableException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public ServiceNotAvailableException(String serviceName) {
		super("Service :" + serviceName + " not available in Service Registry");
	}
}
