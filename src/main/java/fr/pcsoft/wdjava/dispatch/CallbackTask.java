/*
 * Adapts a WDCallback and its argument array into a BlockingTask, so call() runs the callback with
 * those arguments and the callback's return value becomes the task's result.
 */
package fr.pcsoft.wdjava.dispatch;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.calendar.BlockingTask;

final class CallbackTask extends BlockingTask<WDObjet> {
  final WDCallback    callback;
  final WDObjet[] parameters;
  
  CallbackTask(WDCallback callback, WDObjet[] values) {
    super();    
    
    this.callback = callback;
    this.parameters = values;
  }

  /*
   * @see fr.pcsoft.wdjava.core.calendar.BlockingTask#call()
   */
  @Override
  public WDObjet call() throws Exception {    
    return callback.execute(this.parameters);    
  }  
}
