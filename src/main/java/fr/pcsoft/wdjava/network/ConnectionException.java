/*
 * Error raised when an operation on a managed connection fails, holding a message and, optionally,
 * the underlying error text.
 */
package fr.pcsoft.wdjava.network;

import fr.pcsoft.wdjava.core.exception.AppException;

public class ConnectionException extends AppException
{

	public ConnectionException(String message)
	{
		super(message);
	}

	public ConnectionException(String message,
			String informations)
	{
		super(message, informations);
	}

}
