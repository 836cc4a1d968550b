/*
 * Unchecked base exception that the other Ta* exceptions extend; the cause is optional.
 */
package de.cynotia.ta.common.exceptions;

public class TaException extends RuntimeException {

	public TaException(String message) {
		super(message);
	}
	
	public TaException(String message, Throwable cause) {
		super(message, cause);
	}
}
