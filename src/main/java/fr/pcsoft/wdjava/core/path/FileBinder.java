/*
 * Contract for binding a FichierHF, given a boolean read flag.
 */
package fr.pcsoft.wdjava.core.path;

import fr.pcsoft.wdjava.database.hf.FichierHF;

public interface FileBinder
{
  void binderFichier(FichierHF pFichier, boolean pEnLecture);
}
