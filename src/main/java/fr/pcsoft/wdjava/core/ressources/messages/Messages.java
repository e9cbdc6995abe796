package fr.pcsoft.wdjava.core.ressources.messages;

/** Autre nom du catalogue de messages (getMessage, formatMessage). */
public final class Messages extends MessageCatalog
{
	private Messages()
	{
	}
}
