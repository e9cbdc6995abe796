/*
 * Contract for threads that carry an execution context, database handle, owner and parent;
 * MainThreadDispatcher reads the owner of a ContextAware current thread to find a control to
 * update.
 */
package fr.pcsoft.wdjava.dispatch;

import fr.pcsoft.wdjava.core.context.ExecutionContext;
import fr.pcsoft.wdjava.database.hf.HFContext;

public interface ContextAware {
  public final static int STATE_NONE = -1;
  public final static int STATE_STOPPED = 0;
  public final static int STATE_RUNNING = 1;
  
  void setDatabase(HFContext database);
  
  <T extends HFContext> T getDatabaseHandle();
  
  ThreadOwner getOwner();
  
  boolean hasFlag(int flag);
  
  ContextAware getParent();
  
  ExecutionContext getContext();
  
  void release();
}
