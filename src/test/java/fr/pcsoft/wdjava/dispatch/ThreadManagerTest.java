/*
 * Checks ThreadManager's registries of named limits, flag sets and threads, whose names match
 * regardless of case, and checks that closing the project stops running threads. Threads run the
 * global procedure attendre from the test project's collection, which sleeps for the given
 * milliseconds.
 */
package fr.pcsoft.wdjava.dispatch;

import static org.junit.Assert.*;

import fr.pcsoft.wdjava.core.Procedure;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDEntier;

import org.junit.BeforeClass;
import org.junit.Test;

public class ThreadManagerTest {
  @BeforeClass
  public static void projet() {
    // Reuses the dispatcher test's project so that attendre resolves in GWDCPCOL_Procedures.
    MainThreadDispatcherTest.projet();
  }
  
  private static ManagedThread attendre(String name, int ms) {
    return ThreadManager.startThreadFor(name, Procedure.getProcedureGlobale("attendre"), new WDObjet[] { new WDEntier(ms) }, 0, Thread.NORM_PRIORITY, 0L);
  }
  
  @Test
  public void limitesEtDrapeauxNommes() throws Exception {
    ThreadLimit limit = ThreadManager.registerLimit("Limite", 2, 0);
    assertSame(limit, ThreadManager.getLimit("LIMITE", false));
    try {
      // The same name in another case counts as already registered.
      ThreadManager.registerLimit("limite", 1, 0);
      fail();
    } catch (IllegalArgumentException e) {
      // nom deja enregistre
    }
    ThreadManager.releaseLimit("Limite");
    // After releaseLimit, getLimit with false returns null instead of a limit.
    assertNull(ThreadManager.getLimit("Limite", false));
    
    final ThreadFlags flags = ThreadManager.getFlags("Drapeau", true, true);
    assertSame(flags, ThreadManager.getFlags("drapeau", false, true));
    final boolean[] woken = new boolean[1];
    // The waiter blocks on the flags with a 5000 ms timeout. Releasing them after 100 ms must wake
    // it with true, long before the timeout, and remove them from the registry.
    Thread waiter = new Thread(new Runnable() {
      public void run() {
        try {
          woken[0] = ThreadManager.waitOn(flags, 5000);
        } catch (InterruptedException e) {
          // rien
        }
      }
    });
    waiter.start();
    Thread.sleep(100);
    ThreadManager.releaseFlags("Drapeau");
    waiter.join();
    assertTrue(woken[0]);
    assertNull(ThreadManager.getFlags("Drapeau", false, true));
  }
  
  @Test
  public void joinThreadEtWaitOn() throws Exception {
    ManagedThread thread = attendre("Attente", 300);
    assertSame(thread, ThreadManager.findThread("attente"));
    // A 50 ms join on a 300 ms sleep times out with false. -1 waits for the end and returns true,
    // after which the thread is no longer registered.
    assertFalse(ThreadManager.joinThread(thread, 50));
    assertTrue(ThreadManager.joinThread(thread, -1));
    assertNull(ThreadManager.findThread("attente"));
    // Waiting on an object that nobody signals returns false after 50 ms.
    assertFalse(ThreadManager.waitOn(new Object(), 50));
  }
  
  @Test
  public void fermerLeProjetArreteLesThreads() throws Exception {
    // A 60 s sleep ends within the 1 s join only if closing the project stops the thread.
    ManagedThread thread = attendre("Boucle", 60000);
    // le projet courant a pu etre cree apres le chargement de ThreadManager : on lui donne son ecouteur
    WDProjet.getInstance().ajouterEcouteurProjet(new ProjectListener());
    WDProjet.getInstance().fermerProjet();
    thread.join(1000);
    assertFalse(thread.isAlive());
    assertNull(ThreadManager.findThread("boucle"));
  }
}
