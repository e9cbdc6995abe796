package fr.pcsoft.wdjava.dispatch;

/* Possesseur de threads (une fenetre) : il connait les threads qu'il a lances. */
public interface ThreadOwner {
  void enregistrerThread(ManagedThread thread);
  
  void supprimerThread(ManagedThread thread);
}
