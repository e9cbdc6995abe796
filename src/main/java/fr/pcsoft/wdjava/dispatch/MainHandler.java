package fr.pcsoft.wdjava.dispatch;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/* Handler du thread principal, creable depuis n'importe quel thread. */
public final class MainHandler extends Handler {
  MainHandler() {
    super(Looper.getMainLooper());
  }
  
  /* Attend la duree donnee (ms) ; sur le thread principal et si demande, traite pendant ce temps les messages arrives a echeance. */
  public static void attendre(long duration, boolean handleMessages) throws InterruptedException {
    if (!handleMessages || !MainThreadDispatcher.isMainThread()) {
      Thread.sleep(duration);
      return;
    }
    
    final long end = System.currentTimeMillis() + duration;
    
    do {
      if (!dispatchDueMessage()) {
        long step = Math.min(10L, end - System.currentTimeMillis());
        
        if (step <= 0L) {
          break;
        }
        
        // SystemClock.sleep fait avancer l'horloge des messages, meme simulee ; le reste du pas est attendu en temps reel
        long start = System.currentTimeMillis();
        SystemClock.sleep(step);
        Thread.sleep(Math.max(0L, step - (System.currentTimeMillis() - start)));
      }
    } while (System.currentTimeMillis() < end);
  }
  
  /* Traite le premier message de la file principale s'il est a echeance. */
  static boolean dispatchDueMessage() {
    try {
      MessageQueue queue = Looper.getMainLooper().getQueue();
      Field head = MessageQueue.class.getDeclaredField("mMessages");
      head.setAccessible(true);
      
      synchronized (queue) {
        Message first = (Message)head.get(queue);
        
        if (first != null && first.getTarget() == null) {
          // derriere une barriere de synchronisation, next() ne rend que les messages asynchrones
          Field nextField = Message.class.getDeclaredField("next");
          nextField.setAccessible(true);
          
          do {
            first = (Message)nextField.get(first);
          } while (first != null && !first.isAsynchronous());
        }
        
        if (first == null || first.getTarget() == null || first.getWhen() > SystemClock.uptimeMillis()) {
          return false;
        }
      }
      
      Method next = MessageQueue.class.getDeclaredMethod("next");
      next.setAccessible(true);
      Message message = (Message)next.invoke(queue);
      message.getTarget().dispatchMessage(message);
      return true;
    } catch (ReflectiveOperationException exception) {
      return false;
    }
  }
}
