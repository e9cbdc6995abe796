/*
 * Runnable for one queued UI update. run applies the arguments to the control unless the control
 * has been released. Then, even if the update throws, it removes itself from
 * MainThreadDispatcher.pendingUpdates under the class monitor and drops its references, so an
 * identical later update can be queued again.
 */
package fr.pcsoft.wdjava.dispatch;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.ui.champs.UpdatableControl;

final class PendingUiUpdate implements Runnable {
  UpdatableControl control = null;
  WDObjet[] parameters = null;
  
  PendingUiUpdate(UpdatableControl control, WDObjet... values) {
    this.control = control;
    
    WDParametre.traiterParametreTraitementNonBloquant(values);
    
    parameters = values;
  }
  
  public void clear() {
    control = null;
    parameters = null;
  }
  
  @Override
  public void run() {    
    try {
      if (!control.isReleased()) {
        control.updateUI_WL(parameters);
      }
    } finally {
      synchronized (MainThreadDispatcher.class) {
        MainThreadDispatcher.pendingUpdates.remove(this);
        
        this.clear();
      }
    }
  }
}
