package fr.pcsoft.wdjava.dispatch;

/* Drapeaux nommes (signal entre threads) ; release() reveille qui les attend. */
public final class ThreadFlags {
  final boolean needLock;
  final boolean interruptible;
  
  ThreadFlags(boolean needLock, boolean interruptible) {
    this.needLock = needLock;
    this.interruptible = interruptible;
  }
  
  synchronized void release() {
    notifyAll();
  }
}
