/*
 * Project event listener that ThreadManager registers when it loads. Only the project-closing
 * event does anything: it asks ThreadManager to interrupt every registered thread.
 */
package fr.pcsoft.wdjava.dispatch;

import fr.pcsoft.wdjava.core.application.ProjectEventListener;
import fr.pcsoft.wdjava.core.debug.DebugLog;

final class ProjectListener implements ProjectEventListener {
  private static final String logTag = decrypt(toChars(""));
  
  ProjectListener() { }

  /* @see fr.pcsoft.wdjava.core.application.ProjectEventListener#onChangementTitre(java.lang.String) */
  @Override
  public void onChangementTitre(String previousTitle) {
  }

  /* @see fr.pcsoft.wdjava.core.application.ProjectEventListener#onFermetureProjet() */
  @Override
  public void onFermetureProjet() {
    try {
      // Each registered thread is interrupted with a 3000 ms timeout. Any exception is only
      // logged, so it does not propagate to the code that fires the closing event.
      ThreadManager.interruptAll(3000);
    } catch (Exception exception) {
      DebugLog.logError(logTag, exception);
    }
  }
  
  @Override
  public void onCharsetChanged(String charsetName) {
  }

  /* @see fr.pcsoft.wdjava.core.application.ProjectEventListener#onLowMemory() */
  @Override
  public void onLowMemory() {
  }
  
  /**
   * Builds logTag by XORing each character in place with a key chosen by its index modulo 5.
   * toChars first XORs a one-character input with a further constant.
   */
  private static String decrypt(char[] chars) {
    char k0 = '1';
    
    for (int i = 0, l = chars.length; l > i; i++) {      
      switch (i % 5) {
        case 0:
          k0 = '1';
          break;
        case 1:
          k0 = 'o';
          break;
        case 2:
          k0 = '(';
          break;
        case 3:
          k0 = 'M';
          break;
        default:
          k0 = '&';
          break;
      }

      chars[i] = (char)((char)chars[i] ^ (char)k0);
    }
    
    return (new String(chars)).intern();
  }  
  
  private static char[] toChars(String value) {
    char[] chars = value.toCharArray();
    
    if (chars.length == 1) {
      char ch = (char)((char)chars[0] ^ (char)'\u0026');
      chars[0] = ch;
    }
    
    return chars;
  }  
}
