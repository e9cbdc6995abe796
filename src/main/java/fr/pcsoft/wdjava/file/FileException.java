package fr.pcsoft.wdjava.file;

import fr.pcsoft.wdjava.core.exception.CodedException;

/**
 * Erreur d'accès à un fichier.
 */
public class FileException extends CodedException
{
	public FileException(String strMessage)
	{
		super(strMessage);
	}
}
