/*
 * Keeps a registry of named worker threads, plus name-keyed tables for limits, flags and entries.
 * Every name passes through normalizeName (lower case, then StringEscaper.normalize), so lookups
 * and duplicate checks ignore case. startThread checks the name, builds a CallbackThread,
 * optionally runs a reflectively loaded listener on it and records it. It then hands the thread to
 * its owning Window or to the local service; unregisterThread removes it again. The thread table
 * is guarded by the class monitor; each other table is created lazily under the class monitor and
 * then locked on itself.
 */
package fr.pcsoft.wdjava.dispatch;

import fr.pcsoft.wdjava.core.Procedure;
import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.calendar.StringEscaper;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageCatalog;
import fr.pcsoft.wdjava.core.service.LocalService;
import fr.pcsoft.wdjava.ui.champs.fenetre.Window;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ThreadManager {
  public static final int FLAG_LOAD_LISTENER = 1;
  public static final int FLAG_NO_CALLBACK_WAIT = 2;
  
  public static final int PRIORITY_LOW = 4;
  
  private final static String RESERVED_NAME;
  private static final String RESERVED_PREFIX;
  
  public static final String EMPTY_NAME = "";
  public static final String MAIN_NAME;  
  
  private final static String[] MESSAGES;
    
  /**
   * Monitor that joinCurrent waits on when the current thread is not a ManagedThread.
   */
  public static final Object LOCK = new Object();
  
  //liste des threads enregistrés dans le projet et appelables par d'autre.
  private static HashMap threadsByName = null;
  /**
   * Tables keyed by normalized name; each is created on first use by its synchronized getter and
   * afterwards locked on itself.
   */
  private static HashMap flagsByName = null;
  private static HashMap limitsByName = null;
  private static HashMap entriesByName = null;

  
  static {
    RESERVED_NAME = decrypt(toChars(""));
    RESERVED_PREFIX = decrypt(toChars(""));
    MAIN_NAME = decrypt(toChars(""));
    
    MESSAGES = new String[] {
      decrypt(toChars("")),
      decrypt(toChars("")),
      decrypt(toChars("")),
      decrypt(toChars("")),
      decrypt(toChars("")),
      decrypt(toChars("")),
      decrypt(toChars("")),
      decrypt(toChars(""))
    };
    
    //notification du projet pour la destruction des threads
    WDProjet.getInstance().ajouterEcouteurProjet(new ProjectListener());
  }

  /**
   * Throws IllegalArgumentException when the normalized name is taken, so "Pool" after "pool"
   * fails. The check and the insert happen under the map's lock, so concurrent registrations of
   * one name leave a single winner.
   */
  public static ThreadLimit registerLimit(String name, int numThreads, int numRequests) throws IllegalArgumentException {
    String key = normalizeName(name);
    Map<String, ThreadLimit> limits = getLimitMap();
    
    synchronized (limits) {
      if (limits.containsKey(key)) {
        throw new IllegalArgumentException(MessageCatalog.getMessage(MESSAGES[0], name));
      }
      
      ThreadLimit limit = new ThreadLimit(numThreads, numRequests);
      limits.put(key, limit);
      
      return limit;
    }
  }
  
  /**
   * Returns null for an unknown name unless create is set. In that case getOrCreateEntry
   * normalizes again and re-enters the same map monitor, which Java allows for the thread holding
   * it.
   */
  public static ThreadEntry getEntry(String name, boolean create) {
    Map<String, ThreadEntry> entries = getEntryMap();
    
    synchronized (entries) {
      ThreadEntry entry = entries.get(normalizeName(name));
      
      if (entry == null && create) {
        entry = getOrCreateEntry(name);
      }
      
      return entry;
    }
  }

  public static ThreadFlags registerFlags(String name, boolean needLock, boolean interruptible) throws IllegalArgumentException {
    String key = normalizeName(name);
    Map<String, ThreadFlags> flagsMap = getFlagMap();
    
    synchronized (flagsMap) {
      if (flagsMap.containsKey(key)) {
        throw new IllegalArgumentException(MessageCatalog.getMessage(MESSAGES[1], name));
      }
      
      ThreadFlags flags = new ThreadFlags(needLock, interruptible);
      flagsMap.put(key, flags);
      
      return flags;
    }
  }
  
  /**
   * Runs under the class monitor, so name checks and the insert cannot interleave with another
   * start or with unregisterThread. The thread is marked running and stored before it is handed
   * off, so findThread sees it once startThread returns.
   */
  public static synchronized ManagedThread startThread(String name, WDCallback callback, WDObjet[] parameters, int flags, int priority, long expire) throws IllegalArgumentException {    
    String key = normalizeName(name);
    if (!isAllowedName(key)) {
      throw new IllegalArgumentException(MessageCatalog.getMessage(MESSAGES[5], name));
    }
    
    if (threadsByName == null) {
      threadsByName = new HashMap();
    } else if (threadsByName.containsKey(key)) {
      throw new IllegalArgumentException(MessageCatalog.getMessage(MESSAGES[2], name));
    }
    
    DebugLog.check(priority >= Thread.MIN_PRIORITY, MESSAGES[7]);
    WDParametre.traiterParametreTraitementNonBloquant(parameters);
    
    ManagedThread thread = new CallbackThread(name, priority, expire, callback, parameters);    
    thread.setStatus(ContextAware.STATE_RUNNING);
    
    // The class named by MESSAGES[6] is loaded, and its static method MESSAGES[4](ContextAware) is
    // called with the new thread. A missing class is only logged and an invocation error goes to
    // WDErreurManager; in both cases startThread carries on.
    if ((flags & FLAG_LOAD_LISTENER) > 0) {
      Class<?> listenerHandler = null;

        try {
          listenerHandler = Class.forName(MESSAGES[6]);
        } catch (ClassNotFoundException e) {
          DebugLog.log(MESSAGES[3]);
        }

        if (listenerHandler != null) {
          try {
            Method method = listenerHandler.getMethod(MESSAGES[4], ContextAware.class);
            method.invoke(null, thread);
          } catch (Exception e) {
            WDErreurManager.handleError(e);
          }
        }
    }
    
    threadsByName.put(key, thread);    
    WDProjet.getInstance().notifCreationThreadWLSecondaire();
    
    Object owner = callback.getOwner();    
    
    // With bit 2 clear and a Window owner, the thread is registered with that window and takes it
    // as owner, and release() runs only when bit 4 is clear. Otherwise the local service runs the
    // thread, or release() is called when there is none. For example, flags 3 sends the thread to
    // the service even with a Window owner.
    if ((flags & 2) <= 0 && owner != null && (owner instanceof Window)) {
      ((ThreadOwner)owner).enregistrerThread(thread);
      thread.setOwner((ThreadOwner)owner);
      
      if ((flags & 4) == 0) {
        thread.release();
      }
    } else {
      LocalService service = WDProjet.getInstance().getServiceLocal(true);
      if (service != null) {
        service.runThread(thread);
      } else {
        thread.release();
      }
    }
    
    return thread;    
  }
  
  /**
   * A null parameter array counts as zero arguments when the callback is built.
   */
  public static ManagedThread startThreadFor(String name, Procedure procedure, WDObjet[] parameters, int flags, int priority, long expire) throws IllegalArgumentException {
    int count = 0;
    
    if (parameters != null) {
      count = parameters.length;
    }
    
    return startThread(name, WDCallback.create(procedure, count), parameters, flags, priority, expire);
  }
  
  /* Normalise le nom d'un thread. */
  public static String normalizeName(String name) {
    return StringEscaper.normalize(name.toLowerCase());
  }
  
  /**
   * Detaches the thread from its owner, then drops it from the table under the normalized form of
   * its registered name.
   */
  public static synchronized void unregisterThread(ManagedThread thread) {
    ThreadOwner owner = thread.getOwner();
    
    if (owner != null) {
      owner.supprimerThread(thread);
    }
    
    String name = normalizeName(thread.getRegisteredName());
    if (threadsByName != null) {
      threadsByName.remove(name);
    }
  }
  
  public static synchronized boolean hasRunningThreads() {
    boolean result = false;
    
    if (threadsByName != null) {
      for (ManagedThread thread : (Collection<ManagedThread>)threadsByName.values()) {
        if (thread.isRunning()) {
          result = true;
          break;
        }
      }
    }
    
    return result;
  }
  
  /**
   * Waits on the current ManagedThread's own lock, or on the shared LOCK for any other thread,
   * following waitOn's timeout rules.
   */
  public static boolean joinCurrent(int timeout) throws InterruptedException {
    Thread thread = Thread.currentThread();
    
    return waitOn(thread instanceof ManagedThread ? ((ManagedThread)thread).getLock() : LOCK, timeout);
  }
  
  /**
   * A negative timeout joins without limit, and so does 0, because Thread.join(0) waits forever.
   * For a positive timeout, the result is false once at least that much time has passed, judged by
   * the clock rather than the thread's state. For example, with a timeout of 500, a thread that
   * ends after 200 ms gives true.
   */
  public static boolean joinThread(ManagedThread thread, int timeout) throws InterruptedException {
    if (timeout >= 0) {
      final long start = System.currentTimeMillis();
      
      thread.join(timeout);
      
      if (timeout > 0 && System.currentTimeMillis() - start >= timeout) {
        return false;
      }
    } else {
      thread.join();
    }
    
    return true;
  }
    
  /**
   * A timeout of 0 returns false at once without waiting. A negative timeout waits until notified
   * and returns true. A positive timeout returns true only when woken before it elapsed: with
   * 3000, a notify after 1200 ms gives true, while waking at 3000 ms gives false.
   */
  public static boolean waitOn(Object semaphore, int timeout) throws InterruptedException {
    boolean result = false;
    
    synchronized (semaphore) {
      if (timeout >= 0) {
        if (timeout == 0) {
          return result;          
        } else {
          final long start = System.currentTimeMillis();
          
          semaphore.wait(timeout);
          
          if (timeout <= 0 || System.currentTimeMillis() - start < timeout) {
            result = true;
          }
        }
      } else {
        semaphore.wait();
        result = true;
      }
    }
    
    return result;
  }  
  
  /**
   * With register set, an unknown name gets a new limit of 1 thread and 0 requests. registerLimit
   * re-enters the same map monitor, so the lookup and the creation form one step for callers that
   * lock the map.
   */
  public static ThreadLimit getLimit(String name, boolean register) {
    Map<String, ThreadLimit> threadLimits = getLimitMap();
    
    synchronized (threadLimits) {
      ThreadLimit limit = threadLimits.get(normalizeName(name));
      
      if (limit == null && register == true) {
        limit = registerLimit(name, 1, 0);
      }
      
      return limit;
    }
  }
  
  /**
   * Works like getLimit, but an auto-registered entry needs the lock and takes the caller's
   * interruptible value.
   */
  public static ThreadFlags getFlags(String name, boolean register, boolean interruptible) {
    Map<String, ThreadFlags> flags = getFlagMap();
    
    synchronized (flags) {
      ThreadFlags threadFlags = flags.get(normalizeName(name));
      
      if (threadFlags == null && register == true) {
        threadFlags = registerFlags(name, true, interruptible);
      }
      
      return threadFlags;
    }
  }
  
  private static final synchronized Map getEntryMap() {
    if (entriesByName == null) {
      entriesByName = new HashMap();
    }
    
    return entriesByName;
  }  
  
  /**
   * The values are copied to an array first, so the loop does not iterate the live map; the class
   * monitor is held for the whole loop.
   */
  public static synchronized void interruptAll(int timeout) {
    if (threadsByName != null) { 
      Object[] threads;
      
      threads = threadsByName.values().toArray();
      
      for (int i = 0; i < threads.length; i++) {
        ManagedThread thread = (ManagedThread)threads[i];
        
        if (thread != null) {
          thread.interrupt(timeout);
        }
      }
    }
  }
  
  /**
   * The limit leaves the table under the map's lock, but its release() runs after that lock is
   * dropped; an unknown name does nothing.
   */
  public static void releaseLimit(String name) {
    Map<String, ThreadLimit> limits = getLimitMap();
    ThreadLimit limited = null;
    
    synchronized (limits) {
      limited = limits.remove(normalizeName(name));
    }
    
    if (limited != null) {
      limited.release();
    }
  }
  
  private static final synchronized Map getFlagMap() {
    if (flagsByName == null) {
      flagsByName = new HashMap();
    }
    
    return flagsByName;
  }
  
  private static boolean isAllowedName(String name) {
    return !(name.equals(RESERVED_NAME)) && (RESERVED_PREFIX.isEmpty() || !(name.startsWith(RESERVED_PREFIX)));
  }
  
  private static final synchronized Map getLimitMap() {
    if (limitsByName == null) {
      limitsByName = new HashMap();
    }
    
    return limitsByName;
  }  
  
  public static void releaseFlags(String name) {
    Map<String, ThreadFlags> flagsMap = getFlagMap();
    ThreadFlags flags = null;  
    
    synchronized (flagsMap) {
      flags = flagsMap.remove(normalizeName(name));
    }
    
    if (flags != null) {
      flags.release();
    }
  }
  
  /**
   * Normalizes once, then under the map's lock returns the existing entry or stores a fresh one,
   * so concurrent calls for one name share a single entry.
   */
  public static ThreadEntry getOrCreateEntry(String name) {
    name = normalizeName(name);
    Map<String, ThreadEntry> entries = getEntryMap();
    ThreadEntry entry = null;
    
    synchronized (entries) {
      if (entries.containsKey(name)) {
        entry = entries.get(name);
      } else {
        entry = new ThreadEntry();
        entries.put(name, entry);
      }           
    }
    
    return entry;
  }
  
  /**
   * Returns the raw Thread name of a ManagedThread, not its normalized form; any other thread
   * yields EMPTY_NAME.
   */
  public static final String currentThreadName() {
    Thread current = Thread.currentThread();
    String result = EMPTY_NAME;
    
    if (current instanceof ManagedThread) {
      result = current.getName();
    }
    
    return result;
  }
  
  /**
   * EMPTY_NAME matches any thread. Any other name is compared with the current thread's name
   * through StringEscaper.compare, whatever the thread's type.
   */
  public static boolean isCurrentThreadNamed(String name) {
    boolean result = true;
    
    if (!name.equals(EMPTY_NAME)) {
      result = StringEscaper.compare(name, Thread.currentThread().getName(), 20) == 0;
    }
    
    return result;
  }
  
  /**
   * An empty name resolves to the current thread when that thread is a ManagedThread. Otherwise
   * the name is looked up in normalized form under the class monitor, which gives null when no
   * thread has been started yet.
   */
  public static ManagedThread findThread(String threadName) {
    ManagedThread result = null;
    
    Thread current = Thread.currentThread();
    
    if (StringEscaper.isEmpty(threadName) && current != null && (current instanceof ManagedThread)) {
      result = (ManagedThread)current;
    } else if (threadsByName != null) {
      synchronized (ThreadManager.class) {
        result = (ManagedThread)threadsByName.get(normalizeName(threadName));
      }
    }
    
    return result;
  }  
  
  /**
   * Uses the same in-place XOR scheme as the other classes, with its own five-key cycle and
   * single-character constant. It fills the reserved names, MAIN_NAME and MESSAGES during class
   * initialization.
   */
  private static String decrypt(char[] chars) {
    char k0 = '+';
    
    for (int i = 0, l = chars.length; l > i; i++) {      
      switch (i % 5) {
        case 0:
          k0 = '+';
          break;
        case 1:
          k0 = 'd';
          break;
        case 2:
          k0 = '\u007f';
          break;
        case 3:
          k0 = 'C';
          break;
        default:
          k0 = 'n';
          break;
      }

      chars[i] = (char)((char)chars[i] ^ (char)k0);
    }
    
    return (new String(chars)).intern();
  }  
  
  private static char[] toChars(String value) {
    char[] chars = value.toCharArray();
    
    if (chars.length == 1) {
      char ch = (char)((char)chars[0] ^ (char)'\u006e');
      chars[0] = ch;
    }
    
    return chars;
  }  
}
