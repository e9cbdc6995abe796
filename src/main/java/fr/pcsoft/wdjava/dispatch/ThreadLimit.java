package fr.pcsoft.wdjava.dispatch;

/* Limite nommee : nombre de threads simultanes et de demandes en attente ; release() reveille qui l'attend. */
public final class ThreadLimit {
  final int numThreads;
  final int numRequests;
  
  ThreadLimit(int numThreads, int numRequests) {
    this.numThreads = numThreads;
    this.numRequests = numRequests;
  }
  
  synchronized void release() {
    notifyAll();
  }
}
