package fr.pcsoft.wdjava.core.calendar;

/**
 * Modèles d'appareils traités à part.
 */
public enum DeviceModel {
	ARCHOS_101_IT, KINDLE_FIRE, GALAXY_SII, COOLPIX_S800C, GALAXY_S4, NEXUS_5
}
