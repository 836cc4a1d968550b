/*
 * Unchecked TaException that keeps the commission string, so handlers can read it through
 * getCommission instead of parsing the message.
 */
package de.cynotia.ta.common.exceptions;

public class TaInvalidLicenseException extends TaException {

	private String commission;

	public TaInvalidLicenseException(String commission) {
		super("License for commission " + commission + "expired");
		this.commission = commission;
	}

	public String getCommission() {
		return commission;
	}
}
