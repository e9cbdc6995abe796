/*
 * Named project thread created in a waiting state: the constructor records the creating thread as
 * parent when it is ContextAware, release() starts it only while it is still NEW, and run()
 * captures the calling context, runs execute(), then marks the thread stopped and unregisters it
 * from ThreadManager. interrupt(timeout) and run() share the same lock, so a caller waiting for
 * the end is woken when run() finishes.
 */
package fr.pcsoft.wdjava.dispatch;

import fr.pcsoft.wdjava.core.context.ExecutionContext;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.database.hf.HFContext;

/* Thread nomme du projet : cree en attente, il part a release() et se desenregistre a sa fin. */
public abstract class ManagedThread extends Thread implements ContextAware {
  private final Object lock = new Object();
  private final ContextAware parent;
  private volatile int status = STATE_NONE;
  private ThreadOwner owner = null;
  private HFContext database = null;
  private ExecutionContext context = null;
  
  protected ManagedThread(String name, int priority) {
    super(name);
    
    setPriority(priority);
    Thread current = Thread.currentThread();
    // The parent is fixed at construction, so it is the thread that created this one, not the one
    // that later releases it.
    parent = (current instanceof ContextAware) ? (ContextAware)current : null;
  }
  
  protected abstract void execute();
  
  @Override
  public final void run() {
    try {
      context = WDAppelContexte.getContexte();
      execute();
    } catch (Throwable exception) {
      WDErreurManager.handleError(exception);
    } finally {
      // Taking the lock before setting the status means interrupt(timeout) cannot miss the notify:
      // it checks isRunning() and enters wait() without releasing the lock in between.
      synchronized (lock) {
        status = STATE_STOPPED;
        lock.notifyAll();
      }
      
      ThreadManager.unregisterThread(this);
    }
  }
  
  /* Interrompt le thread et attend sa fin au plus timeout ms. */
  public void interrupt(int timeout) {
    synchronized (lock) {
      interrupt();
      
      // With a timeout of 0, wait() has no time limit and returns only when run() ends.
      if (isRunning()) {
        try {
          lock.wait(timeout);
        } catch (InterruptedException exception) {
          // Restores the interrupt flag of the calling thread, which wait() cleared.
          Thread.currentThread().interrupt();
        }
      }
    }
  }
  
  public void setStatus(int status) {
    this.status = status;
  }
  
  public int getStatus() {
    return status;
  }
  
  public boolean isRunning() {
    return status == STATE_RUNNING;
  }
  
  public String getRegisteredName() {
    return getName();
  }
  
  public Object getLock() {
    return lock;
  }
  
  public void setOwner(ThreadOwner owner) {
    this.owner = owner;
  }
  
  @Override
  public ThreadOwner getOwner() {
    return owner;
  }
  
  /* Libere le thread cree en attente : il demarre. */
  @Override
  public synchronized void release() {
    // Checking for NEW makes a second release() do nothing, rather than letting start() throw
    // IllegalThreadStateException.
    if (getState() == State.NEW) {
      start();
    }
  }
  
  /* Aucun drapeau n'est porte par un thread nomme. */
  @Override
  public boolean hasFlag(int flag) {
    return false;
  }
  
  @Override
  public ContextAware getParent() {
    return parent;
  }
  
  @Override
  public ExecutionContext getContext() {
    return context;
  }
  
  @Override
  public void setDatabase(HFContext database) {
    this.database = database;
  }
  
  @Override
  @SuppressWarnings("unchecked")
  public <T extends HFContext> T getDatabaseHandle() {
    return (T)database;
  }
}
