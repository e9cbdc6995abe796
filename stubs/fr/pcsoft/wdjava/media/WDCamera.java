package fr.pcsoft.wdjava.media;

import java.io.File;

/**
 * STAND-IN for the phone's camera, which is a device that is not here. "Taking a picture" hands
 * back the image file named by the system property wdjava.camera.photo; with no property set, or
 * no such file, no picture is taken.
 */
public final class WDCamera
{
	/** The picture taken, or null when none could be taken. */
	public static File prendrePhoto()
	{
		String chemin = System.getProperty("wdjava.camera.photo");
		File photo = chemin == null ? null : new File(chemin);
		return photo != null && photo.isFile() ? photo : null;
	}
}
