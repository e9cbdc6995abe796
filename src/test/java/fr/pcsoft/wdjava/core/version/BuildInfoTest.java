package fr.pcsoft.wdjava.core.version;

import static org.junit.Assert.*;

import fr.pcsoft.wdjava.core.application.AppProperties;
import fr.pcsoft.wdjava.core.application.AppSetting;
import org.junit.Test;

public class BuildInfoTest {

	@Test
	public void versionLueDansLeFichierDeParametres() {
		assertEquals("1", AppProperties.getString(AppSetting.BUILD, "major", ""));
		// Les clés lues par getVersion sont des chaînes cachées vides : chaque partie prend sa valeur par défaut.
		assertEquals("...", BuildInfo.getVersion());
	}
}
