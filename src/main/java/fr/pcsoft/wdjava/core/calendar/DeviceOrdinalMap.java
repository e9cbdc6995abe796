package fr.pcsoft.wdjava.core.calendar;

/**
 * Maps the constants of {@link DeviceModel} to the case numbers of a switch over them.
 */
class DeviceOrdinalMap {

	static final int[] ordinals = new int[DeviceModel.values().length];

	// a constant missing at run time is left unmapped
	static {
		try {
			ordinals[DeviceModel.ARCHOS_101_IT.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			ordinals[DeviceModel.KINDLE_FIRE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			ordinals[DeviceModel.GALAXY_SII.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			ordinals[DeviceModel.COOLPIX_S800C.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			ordinals[DeviceModel.GALAXY_S4.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			ordinals[DeviceModel.NEXUS_5.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
	}

}
