/*
 * Runs a stored procedure callback with its fixed parameters on a named thread, once
 * ManagedThread's run() reaches execute() after the thread is released.
 */
package fr.pcsoft.wdjava.dispatch;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;

/* Thread nomme qui execute une procedure. */
final class CallbackThread extends ManagedThread {
  private final WDCallback callback;
  private final WDObjet[] parameters;
  
  CallbackThread(String name, int priority, long expire, WDCallback callback, WDObjet[] parameters) {
    super(name, priority);
    
    this.callback = callback;
    this.parameters = parameters;
  }
  
  @Override
  protected void execute() {
    callback.execute(parameters);
  }
}
