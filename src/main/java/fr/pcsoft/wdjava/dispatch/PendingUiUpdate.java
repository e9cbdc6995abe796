package fr.pcsoft.wdjava.dispatch;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.ui.champs.UpdatableControl;

final class PendingUiUpdate implements Runnable {
  UpdatableControl callback = null;
  WDObjet[] parameters = null;
  
  PendingUiUpdate(UpdatableControl control, WDObjet... values) {
    callback = control;
    
    WDParametre.traiterParametreTraitementNonBloquant(values);
    
    parameters = values;
  }
  
  public void clear() {
    callback = null;
    parameters = null;
  }
  
  @Override
  public void run() {    
    try {
      if (!callback.isReleased()) {
        callback.updateUI_WL(parameters);
      }
    } finally {
      synchronized (MainThreadDispatcher.class) {
        MainThreadDispatcher.pendingUpdates.remove(this);
        
        this.clear();
      }
    }
  }
}
