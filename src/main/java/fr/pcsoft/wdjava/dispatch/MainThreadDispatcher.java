/*
 * Moves work onto the Android main thread. Callbacks and blocking tasks run inline when the caller
 * is already on it; otherwise they are posted to a lazily created MainHandler, and for blocking
 * tasks the caller waits for the result. UI updates for an UpdatableControl either run directly
 * through updateUI, which is meant for the main thread only, or go through queueUpdateUI as
 * PendingUiUpdate runnables in the shared pendingUpdates list, which skips duplicates still
 * waiting. When no control is given, one is derived from the current thread's owner or from the
 * context's UI component.
 */
package fr.pcsoft.wdjava.dispatch;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import fr.pcsoft.wdjava.core.ControlElement;
import fr.pcsoft.wdjava.core.Procedure;
import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.calendar.BlockingTask;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageCatalog;
import fr.pcsoft.wdjava.core.types.WDVoid;
import fr.pcsoft.wdjava.ui.UiComponent;
import fr.pcsoft.wdjava.ui.champs.UpdatableControl;

import java.util.LinkedList;

public class MainThreadDispatcher {
  private static final String errorMessageKey = decrypt(toChars(""));
  private static MainHandler mainHandler;
  
  static {
    mainHandler = null;
  }
  
  /**
   * Updates that have been posted but have not run yet. The list is created on the first
   * queueUpdateUI call and guarded by the MainThreadDispatcher.class monitor, which both
   * queueUpdateUI and PendingUiUpdate.run hold.
   */
  static LinkedList<PendingUiUpdate> pendingUpdates = null;  
  
  /**
   * Off the main thread the procedure is wrapped in a CallbackTask and run through runBlocking. A
   * null result, for example after an interrupted wait or an error, is replaced by a WDVoid built
   * from the procedure's string form, so that branch does not return null.
   */
  public static WDObjet executeCallback(Procedure callback, WDObjet... values) {
    WDObjet result = null;
    
    if (isMainThread()) {
      result = WDCallback.call(callback, values);
    } else {
      WDCallback task = WDCallback.create(callback, values.length, true);            
      result = runBlocking(new CallbackTask(task, values));
      if (result == null) {
        result = new WDVoid(callback.toString());
      }
    }
    
    return result;
  }
  
  /**
   * Resolves a control only when the context has no caller context. A ContextAware thread
   * contributes its owner if that owner is an UpdatableControl. Any other thread falls back to the
   * context's UI component and to the ControlElement that getObjOrParentOfType returns for it. If
   * neither yields an UpdatableControl, the result is null.
   */
  private static final UpdatableControl findUpdatableControl() {
    UpdatableControl updatable = null;
    WDContexte context = WDAppelContexte.getContexte();
    
    if (context.getCallerContext() == null) {
      Thread thread = Thread.currentThread();
      
      if (thread instanceof ContextAware) {
        ThreadOwner owner = ((ContextAware)thread).getOwner();
        
        if (owner instanceof UpdatableControl) {
          updatable = (UpdatableControl)owner;
        }
      } else {
        UiComponent component = context.getUiComponent();
        
        if (component != null) {
          ControlElement control = component.getObjOrParentOfType(ControlElement.class);
          
          if (control != null && control instanceof UpdatableControl) {
            updatable = (UpdatableControl)control;
          }
        }
      }
    }
    
    return updatable;
  }
  
  /**
   * Off the main thread, the task is posted with a 50 ms delay while its monitor is held, and then
   * wait() releases that monitor. A notifier must take the same monitor, so a notification cannot
   * slip in before the wait starts. Errors from getResult go to WDErreurManager and leave the
   * result null. An interrupted wait also returns null and sets the interrupt flag again.
   */
  public static <T> T runBlocking(BlockingTask<T> task) {
    T result = null;
    
    try {
      if (isMainThread()) {
        task.run();
      } else {
        synchronized (task) {
          getMainHandler().postDelayed(task, 50L);
          task.wait();
        }
      }
      
      try {
        result = task.getResult();
      } catch (Exception exception) {
        WDErreurManager.handleError(exception);
      }
    } catch (InterruptedException interruptedException) {
      // interrupted while waiting: no result, the interruption is kept for the caller
      Thread.currentThread().interrupt();
    }
    
    return result;
  }


  /**
   * An update is not queued again while a pending entry matches it. A match needs the same control
   * instance, the same argument count, and every pair of arguments non-null, evaluable and equal
   * by opEgal. For example, queuing (c, 5) twice before the first runs posts one update, while (c,
   * 5) then (c, 6) posts two.
   */
  public static final synchronized void queueUpdateUI(UpdatableControl component, WDObjet... values) {
    if (component == null) {
      component = findUpdatableControl();
    }
    
    if (component != null && !component.isReleased()) {
      boolean queue = true;
      
      if (pendingUpdates == null) {
        pendingUpdates = new LinkedList<PendingUiUpdate>();        
      } else if (!pendingUpdates.isEmpty()) {
        int count = values.length;
        
        for (PendingUiUpdate update : pendingUpdates) {
          if (update.control == component && update.parameters.length == count) {
            int i = 0;
            
            for (; i < count; i++) {
              WDObjet value1 = values[i];
              WDObjet value2 = update.parameters[i];
              
              if (value1 == null || value2 == null || !value1.isEvaluable() || !value2.isEvaluable()) {
                break;
              }
              
              if (!value1.opEgal(value2)) {
                break;
              }
            }
            
            if (i >= count) {
              queue = false;
              break;
            }
          }
        }
      }
      
      if (queue) {
        PendingUiUpdate update = new PendingUiUpdate(component, values);
        pendingUpdates.add(update);
        getMainHandler().post(update);
      }
    }
  }
  
  public static void post(Runnable task) {
    postMessage(task, false);
  }
  
  public static void postDelayed(Runnable task, long delay) {
    // A zero or negative delay goes through runOnMainThread, so on the main thread the task runs
    // before postDelayed returns.
    if (delay <= 0L) {
      runOnMainThread(task);
    } else {
      getMainHandler().postDelayed(task, delay);
    }
  }  
  
  /**
   * With priority set, the message goes ahead of everything already queued; otherwise it joins the
   * end of the queue with no delay.
   */
  public static void postMessage(Runnable task, boolean priority) {
    Handler handler = getMainHandler();
    Message message = Message.obtain(handler, task);
    message.what = 1108;
    
    if (priority) {
      handler.sendMessageAtFrontOfQueue(message);
    } else {
      handler.sendMessageDelayed(message, 0L);
    }
  }
  
  public static final MainHandler getMainHandler() {
    if (mainHandler == null) {
      mainHandler = new MainHandler();
    }
    
    return mainHandler;
  }

  /**
   * Meant for the main thread: off it, an error is raised through WDErreurManager. Unlike
   * queueUpdateUI, the resolved control is updated immediately, with no duplicate check.
   */
  public static final void updateUI(UpdatableControl component, WDObjet... values) {
    if (!isMainThread()) {
      WDErreurManager.declencherErreur(MessageCatalog.getMessage(errorMessageKey));
    }
    
    if (component == null) {
      component = findUpdatableControl();
    }
    
    if (component != null && !component.isReleased()) {      
      component.updateUI_WL(values);
    }
  }
  
  public static void runOnMainThread(Runnable task) {
    if (isMainThread()) {
      task.run();
    } else {
      getMainHandler().post(task);
    }
  }
  
  public static final boolean isMainThread() {
    return (Looper.getMainLooper().getThread() == Thread.currentThread());
  }
  
  /**
   * XORs each character in place with a key chosen by its index modulo 5 and interns the result.
   * toChars first XORs a one-character input with one further constant.
   */
  private static String decrypt(char[] chars) {
    char k0 = '\u0013';
    
    for (int i = 0, l = chars.length; l > i; i++) {      
      switch (i % 5) {
        case 0:
          k0 = '\u0013';
          break;
        case 1:
          k0 = 'H';
          break;
        case 2:
          k0 = '*';
          break;
        case 3:
          k0 = '$';
          break;
        default:
          k0 = 'N';
          break;
      }

      chars[i] = (char)((char)chars[i] ^ (char)k0);
    }
    
    return (new String(chars)).intern();
  }  
  
  private static char[] toChars(String value) {
    char[] chars = value.toCharArray();
    
    if (chars.length == 1) {
      char ch = (char)((char)chars[0] ^ (char)'\u004e');
      chars[0] = ch;
    }
    
    return chars;
  }  
}
