/*
 * Pairs each origin constant with a value of the nested Type enum and a name string spelled like
 * the constant.
 */
package de.cynotia.ta.common.model.enums;

public enum Origin {

	UNDEFINED(Type.UNDEFINED, "UNDEFINED"),
	TA(Type.TA, "TA"),
	HMI(Type.HMI, "HMI"),
	MES(Type.MES, "MES"),
	ERP(Type.ERP, "ERP");

	public enum Type {
		UNDEFINED,
		TA,
		HMI,
		MES,
		ERP
	};

	private Type type;
	private final String name;

	private Origin(Type type, String name) {
		this.type = type;
		this.name = name;
	}

	public Type getType() {
		return type;
	}

	/**
	 * Enum constants are single shared instances, so calling setType changes the type seen
	 * everywhere that constant is used.
	 */
	public void setType(Type type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

}
