/*
 * Registered by ConnectionManager when that class loads, this listener closes the streams of every
 * registered connection when the project closes and ignores all other project events.
 */
package fr.pcsoft.wdjava.network;

import fr.pcsoft.wdjava.core.application.ProjectEventListener;

final class ProjectListener implements ProjectEventListener
{
	@Override
	public void onFermetureProjet()
	{
		ConnectionManager.closeAll();
	}

	@Override
	public void onCharsetChanged(String newCharset)
	{
		// Rien a faire.
	}

	@Override
	public void onLowMemory()
	{
	}

	@Override
	public void onChangementTitre(String nouveauTitre)
	{
	}
}
