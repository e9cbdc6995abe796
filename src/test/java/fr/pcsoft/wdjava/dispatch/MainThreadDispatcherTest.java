/*
 * Exercises MainThreadDispatcher under Robolectric, where the test thread is the main thread and
 * its looper only runs when a test idles it. Work that blocks on the main thread is therefore
 * started on a worker while the test pumps the main looper, as surThread does. The test project
 * names GWDCPCOL_Procedures as its procedure collection, so global procedures such as
 * COL_Procédures.double reach its static fWD_ methods. trace is static state written by one of
 * those methods.
 */
package fr.pcsoft.wdjava.dispatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import fr.pcsoft.wdjava.api.WDAPIThread;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.Procedure;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.calendar.BlockingTask;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.champs.UpdatableControl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainThreadDispatcherTest {
  /**
   * Static so the procedure class can append to it. It is cleared at the start of the test that
   * reads it.
   */
  static final List<Object> trace = new ArrayList<Object>();
  
  @BeforeClass
  public static void projet() {
    // projet de test : ses collections sont cherchees dans ce paquet
    new WDProjet() { }.setNomCollectionProcedure(new String[] { "GWDCPCOL_Procedures" });
  }
  
  /* Lance le travail sur un thread et fait tourner la file principale jusqu'a sa fin. */
  private static void surThread(Runnable work) throws InterruptedException {
    // A runBlocking call on the worker cannot complete unless the main looper runs. Each pass
    // advances the main looper clock by 10 ms and gives the worker 5 ms to finish, until it is no
    // longer alive.
    Thread worker = new Thread(work);
    worker.start();
    
    while (worker.isAlive()) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
      worker.join(5);
    }
  }
  
  @Test
  public void runBlockingEtExecuteCallbackDepuisUnThread() throws Exception {
    final Object[] result = new Object[3];
    
    surThread(new Runnable() {
      public void run() {
        // The task runs on the main thread, so it returns true.
        result[0] = MainThreadDispatcher.runBlocking(new BlockingTask<Boolean>() {
          public Boolean call() {
            return MainThreadDispatcher.isMainThread();
          }
        });
        // A failing task makes runBlocking return null and record the exception's message as the
        // last error.
        result[1] = MainThreadDispatcher.runBlocking(new BlockingTask<Boolean>() {
          public Boolean call() throws Exception {
            throw new Exception("tache en echec");
          }
        });
        // executeCallback runs the global procedure and returns its value, so 21 doubled gives 42.
        result[2] = MainThreadDispatcher.executeCallback(Procedure.getProcedureGlobale("COL_Procédures.double"), new WDEntier(21));
      }
    });
    
    assertEquals(Boolean.TRUE, result[0]);
    assertNull(result[1]);
    assertEquals("tache en echec", WDErreurManager.getDernierMessage());
    assertEquals(42, ((WDObjet)result[2]).getInt());
  }
  
  @Test
  public void queueUpdateUIUneFoisEtUpdateUIHorsThreadPrincipal() throws Exception {
    final List<Boolean> updates = new ArrayList<Boolean>();
    // The control is never released, so queued updates reach it. updateUI_WL records whether it
    // ran on the main thread and received 7.
    final UpdatableControl control = new UpdatableControl() {
      public boolean isReleased() {
        return false;
      }
      
      public void updateUI_WL(WDObjet[] values) {
        updates.add(MainThreadDispatcher.isMainThread() && values[0].getInt() == 7);
      }
    };
    final Throwable[] error = new Throwable[1];
    
    Thread worker = new Thread(new Runnable() {
      public void run() {
        // Two updates queued for the same control before the looper runs end in a single call. The
        // direct updateUI from a worker thread raises WDException instead of updating.
        MainThreadDispatcher.queueUpdateUI(control, new WDEntier(7));
        MainThreadDispatcher.queueUpdateUI(control, new WDEntier(7));
        try {
          MainThreadDispatcher.updateUI(control, new WDEntier(7));
        } catch (Throwable e) {
          error[0] = e;
        }
      }
    });
    worker.start();
    // The worker is joined before idling, so both queued requests are pending when the main looper
    // runs.
    worker.join();
    shadowOf(Looper.getMainLooper()).idle();
    
    assertEquals(1, updates.size());
    assertTrue(updates.get(0));
    assertTrue(error[0] instanceof WDException);
  }
  
  @Test
  public void postDelayed() {
    final List<String> ran = new ArrayList<String>();
    
    // With a zero delay the runnable has already run when postDelayed returns. The 100 ms one
    // waits on the looper clock: 99 ms is not enough and one more millisecond runs it.
    MainThreadDispatcher.postDelayed(new Runnable() { public void run() { ran.add("100"); } }, 100L);
    MainThreadDispatcher.postDelayed(new Runnable() { public void run() { ran.add("0"); } }, 0L);
    assertEquals("[0]", ran.toString());
    
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(99));
    assertEquals("[0]", ran.toString());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
    assertEquals("[0, 100]", ran.toString());
  }
  
  @Test
  public void threadExecuteParNomPuisThreadEtat() throws Exception {
    trace.clear();
    // Starts a thread named _essai that runs COL_Procédures.trace with "x", and threadEtat gives 1
    // right after the start.
    WDAPIThread.threadExecute("_essai", 0, new WDChaineU("COL_Procédures.trace"), new WDObjet[] { new WDChaineU("x") });
    assertEquals(1, WDAPIThread.threadEtat("_essai").getInt());
    
    // Loops until the state reaches -1, calling multitache on each pass so the thread's
    // runBlocking request can be served on the main thread.
    while (WDAPIThread.threadEtat("_essai").opDiff(-1)) {
      WDAPIVM.multitache(-100);
    }
    
    // The thread recorded its argument and then true, so runBlocking from a project thread ran its
    // task on the main thread.
    assertEquals("[x, true]", trace.toString());
  }
}

// Collection de procedures du projet de test (COL_Procédures)
class GWDCPCOL_Procedures {
  /**
   * Doubles its argument; reached as COL_Procédures.double.
   */
  public static WDObjet fWD_double(WDObjet n) {
    return new WDEntier(n.getInt() * 2);
  }
  
  /**
   * Sleeps for the given milliseconds. An interrupt ends the sleep early and the procedure returns
   * normally, so the thread can finish.
   */
  public static WDObjet fWD_attendre(WDObjet ms) {
    try {
      Thread.sleep(ms.getInt());
    } catch (InterruptedException e) {
      // interrompu : fin de la procedure
    }
    return null;
  }
  
  /**
   * Records its argument, then whether a runBlocking task ran on the main thread.
   */
  public static WDObjet fWD_trace(WDObjet s) {
    MainThreadDispatcherTest.trace.add(s.getString());
    MainThreadDispatcherTest.trace.add(MainThreadDispatcher.runBlocking(new BlockingTask<Boolean>() {
      public Boolean call() {
        return MainThreadDispatcher.isMainThread();
      }
    }));
    return null;
  }
}
