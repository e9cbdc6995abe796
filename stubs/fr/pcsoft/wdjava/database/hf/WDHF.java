/*
 * Remplaçant du moteur HF : la bibliothèque native du moteur de base de données HF (code natif de
 * l'éditeur, absent ici). Il ne refait pas le moteur : chaque appel rend une réponse neutre (false,
 * 0, "", null, tableau vide), sauf la création d'un fichier de données, qui crée ce fichier
 * (<nom>.fic) sur disque ; la création "si inexistant" laisse en place un fichier déjà là.
 */
package fr.pcsoft.wdjava.database.hf;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.database.hf.cache.FieldInfo;
import fr.pcsoft.wdjava.database.hf.cache.HFException;
import fr.pcsoft.wdjava.jni.WDJNIException;
import fr.pcsoft.wdjava.jni.WDJaugeJNI;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class WDHF {
  private static long dernierHandle = 0L;
  private static synchronized long nouveauHandle() {
    return ++dernierHandle;
  }

  private final long idConnexion = nouveauHandle();
  // Nom du fichier de données de chaque handle de fichier
  private final HashMap<Long, String> nomsFichiers = new HashMap<Long, String>();

  public long getConnectionId() {
    return idConnexion;
  }

  public WDHF duplicate() throws HFException, WDJNIException {
    WDHF hf = new WDHF();
    hf.nomsFichiers.putAll(nomsFichiers);
    return hf;
  }

  public void destroy() {
    nomsFichiers.clear();
  }

  public long createFileHandle(String nomFichier) {
    long handle = nouveauHandle();
    nomsFichiers.put(handle, nomFichier);
    return handle;
  }

  public long createFieldHandle(long idFichier, int indice) {
    return nouveauHandle();
  }

  public void releaseFile(long idFichier) {
    nomsFichiers.remove(idFichier);
  }

  public void releaseFiles(long[] idFichiers) {
    for (long idFichier : idFichiers) {
      releaseFile(idFichier);
    }
  }

  public FieldInfo[] loadFieldInfos(long idFichier) {
    return new FieldInfo[0];
  }

  // Crée (vide) le fichier de données du handle dans le répertoire donné
  public boolean jniHCreation(long idConnexion, long idFichier, String nomBase, String repertoire, String motDePasse, int mode) {
    return creeFichier(idFichier, repertoire, true);
  }

  public boolean jniHCreationSiInexistant(long idConnexion, long idFichier, String nomBase, String repertoire, String motDePasse, int mode) {
    return creeFichier(idFichier, repertoire, false);
  }

  private boolean creeFichier(long idFichier, String repertoire, boolean bEcrase) {
    String nom = nomsFichiers.get(idFichier);
    if (nom == null) {
      return false;
    }
    File fichier = new File(repertoire, nom + ".fic");
    if (fichier.exists() && !bEcrase) {
      return true;
    }
    try {
      new FileOutputStream(fichier).close();
      return true;
    } catch (IOException e) {
      return false;
    }
  }

  public boolean jniGetHTrouve(long idConnexion, long p1) { return false; }
  public boolean jniGetHEnDehors(long idConnexion, long p1) { return false; }
  public byte readByte(long idRubrique) { return 0; }
  public short readShort(long idRubrique) { return 0; }
  public int readInt(long idRubrique) { return 0; }
  public long readLong(long idRubrique) { return 0L; }
  public float readFloat(long idRubrique) { return 0f; }
  public double readDouble(long idRubrique) { return 0d; }
  public boolean readBoolean(long idRubrique) { return false; }
  public String readText(long idRubrique) { return ""; }
  public String readString(long idRubrique) { return ""; }
  public void writeByte(long idRubrique, byte p1) {}
  public void writeShort(long idRubrique, short p1) {}
  public void writeInt(long idRubrique, int p1) {}
  public void writeLong(long idRubrique, long p1) {}
  public void writeFloat(long idRubrique, float p1) {}
  public void writeDouble(long idRubrique, double p1) {}
  public void writeBoolean(long idRubrique, boolean p1) {}
  public void writeText(long idRubrique, byte[] p1) {}
  public void writeString(long idRubrique, String p1) {}
  public int jniHSauvePosition(long idConnexion, long p1, long p2) { return 0; }
  public String jniSQLBase(long idConnexion) { return ""; }
  public boolean jniHAnnuleDeclaration(long idConnexion, long p1) { return false; }
  public boolean jniHTransactionAnnuleSurConnexion(long idConnexion, long p1) { return false; }
  public String jniHListeParametre(long idConnexion, long p1) { return ""; }
  public void releaseFields(long[] p0) {}
  public long jniHNumEnr(long idConnexion, long p1) { return 0L; }
  public boolean jniGetNouvelEnregistrement(long idConnexion, long p1) { return false; }
  public boolean jniHFichierExiste(long idConnexion, long p1) { return false; }
  public boolean jniHDesactiveFiltre(long idConnexion, long p1) { return false; }
  public int jniSQLRequete(long idConnexion) { return 0; }
  public int jniHErreur(long idConnexion, int p1) { return 0; }
  public int jniHModeTous(long idConnexion, int p1, int p2) { return 0; }
  public int jniHGereCache(long idConnexion, int p1, long p2, long p3, int p4) { return 0; }
  public int jniHVerifieStrutureTous(long idConnexion, int p1) { return 0; }
  public int jniHVerifieStruture(long idConnexion, long p1, int p2) { return 0; }
  public int jniHCompareRubrique(long idConnexion, long p1, long p2, WDObjet p3, WDObjet p4) { return 0; }
  public int jniHVerifieIndex(long idConnexion, long p1, long p2, WDJaugeJNI p3) { return 0; }
  public int jniHReindexationEnCours(long idConnexion, long p1, WDJaugeJNI p2) { return 0; }
  public int jniHSauvegarde(long idConnexion, long p1, String p2, String p3, boolean p4, String p5, WDJaugeJNI p6) { return 0; }
  public int jniSQLConnecte(long idConnexion, String p1, String p2, String p3, String p4, String p5, String p6, String p7) { return 0; }
  public long tableVirtualMove(long idConnexion, long p1, long p2, long p3, int p4) { return 0L; }
  public long jniHStatNbEnrIntervalle(long idConnexion, long p1, long p2, WDObjet[] p3, WDObjet[] p4) { return 0L; }
  public WDObjet jniHInfoFichier(long idConnexion, long p1, String p2, int p3) { return null; }
  public WDObjet jniHExecuteProcedure(long idConnexion, long p1, String p2, WDObjet[] p3) { return null; }
  public boolean jniHRetourPosition(long idConnexion, long p1, int p2, int p3) { return false; }
  public boolean jniHAjoute(long idConnexion, long p1, int p2) { return false; }
  public boolean jniHModifie(long idConnexion, long p1, long p2, int p3) { return false; }
  public boolean jniHPremier(long idConnexion, long p1, long p2, int p3) { return false; }
  public boolean jniHDernier(long idConnexion, long p1, long p2, int p3) { return false; }
  public boolean jniHAvance(long idConnexion, long p1, long p2, long p3, int p4) { return false; }
  public boolean jniHRecule(long idConnexion, long p1, long p2, long p3, int p4) { return false; }
  public boolean jniHRecherchePremier(long idConnexion, long p1, long p2, String p3, int p4) { return false; }
  public boolean jniHRechercheDernier(long idConnexion, long p1, long p2, String p3, int p4) { return false; }
  public boolean jniHRecherchePremierBin(long idConnexion, long p1, long p2, byte[] p3, int p4) { return false; }
  public boolean jniHRechercheDernierBin(long idConnexion, long p1, long p2, byte[] p3, int p4) { return false; }
  public String jniSQLColonneTable(long idConnexion, int p1, String p2, boolean p3) { return ""; }
  public String jniHGereServeur(long idConnexion, long p1, int p2, WDObjet p3) { return ""; }
  public String jniHStatDate(long idConnexion, long p1, long p2) { return ""; }
  public String jniHFiltreStringString(long idConnexion, long p1, long p2, String p3, String p4, String p5) { return ""; }
  public String jniHFiltreStringBin(long idConnexion, long p1, long p2, String p3, byte[] p4, String p5) { return ""; }
  public String jniHFiltreCommenceParBin(long idConnexion, long p1, long p2, byte[] p3) { return ""; }
  public String jniHFiltreBinString(long idConnexion, long p1, long p2, byte[] p3, String p4, String p5) { return ""; }
  public String jniHFiltreBinBin(long idConnexion, long p1, long p2, byte[] p3, byte[] p4, String p5) { return ""; }
  public String jniHFiltreComprisEntre(long idConnexion, long p1, long p2, WDObjet[] p3) { return ""; }
  public String jniHFiltreCommencePar(long idConnexion, long p1, long p2, String[] p3) { return ""; }
  public String jniHEnregistrementVersJSON(long idConnexion, long p1, String p2) { return ""; }
  public String jniHInfoBlocageConnexion(long idConnexion, long p1, String p2, long p3) { return ""; }
  public String jniHInfoDroitServeur(long idConnexion, long p1, String p2, String p3, int p4) { return ""; }
  public String jniHListeSynonyme(long idConnexion, long p1, String p2, String p3, String p4) { return ""; }
  public String jniHInfoDroitBaseDeDonnees(long idConnexion, long p1, String p2, String p3, String p4, int p5) { return ""; }
  public String jniHInfoDroitVue(long idConnexion, long p1, String p2, String p3, String p4, String p5, int p6) { return ""; }
  public String jniSQLCol(long idConnexion, String p1, int p2) { return ""; }
  public String jniHListeFichier(long idConnexion, String p1, String p2, int p3) { return ""; }
  public String jniSQLColonne(long idConnexion, String p1, boolean p2) { return ""; }
  public String jniSQLListeTables(long idConnexion, boolean p1, boolean p2) { return ""; }
  public void jniSetVariableHF(long idConnexion, int p1, WDObjet p2) {}
  public void jniSQLInfoGene(long idConnexion, String p1) {}
  public void jniSQLModifie(long idConnexion, String p1, int p2, String p3) {}
  public boolean jniSQLTransactionSurConnexion(long idConnexion, int p1, String p2) { return false; }
  public boolean jniHModifieStructureTous(long idConnexion, int p1, String p2, String p3) { return false; }
  public boolean jniHDebloqueFichier(long idConnexion, long p1) { return false; }
  public boolean jniHVersRubrique(long idConnexion, long p1, int p2, int p3, WDObjet p4) { return false; }
  public boolean jniHRestaureSauvegarde(long idConnexion, long p1, int p2, WDJaugeJNI p3) { return false; }
  public boolean jniHReindexe(long idConnexion, long p1, int p2, WDJaugeJNI p3, int p4) { return false; }
  public boolean jniHExecuteRequeteSQL(long idConnexion, long p1, long p2, int p3, String p4) { return false; }
  public boolean jniHVersRubrique(long idConnexion, long p1, int p2, String p3, WDObjet p4) { return false; }
  public boolean jniHRecupereSauvegarde(long idConnexion, long p1, int p2, String p3, WDJaugeJNI p4) { return false; }
  public boolean jniHModifieStructure(long idConnexion, long p1, int p2, String p3, String p4) { return false; }
  public boolean jniHRestaureSauvegarde(long idConnexion, long p1, int p2, String p3, String p4, WDJaugeJNI p5) { return false; }
  public boolean jniHExecuteRequete(long idConnexion, long p1, long p2, int p3, String[] p4) { return false; }
  public boolean jniHSupprime(long idConnexion, long p1, long p2, int p3) { return false; }
  public boolean jniHPositionne(long idConnexion, long p1, long p2, int p3, int p4) { return false; }
  public boolean jniHAttacheMemo(long idConnexion, long p1, long p2, String p3, int p4, String p5) { return false; }
  public boolean jniHGereDoublon(long idConnexion, long p1, long p2, boolean p3) { return false; }
  public boolean jniHCopieFichier(long idConnexion, long p1, String p2, long p3, String p4, int p5, WDJaugeJNI p6, String p7) { return false; }
  public boolean jniHSauveParametre(long idConnexion, long p1, String p2, WDObjet p3) { return false; }
  public boolean jniHDupliqueBaseDeDonnees(long idConnexion, long p1, String p2, WDJaugeJNI p3) { return false; }
  public boolean jniHDetruitTriggerServeur(long idConnexion, long p1, String p2, String p3) { return false; }
  public boolean jniHExporteXML(long idConnexion, long p1, String p2, String p3, int p4, WDJaugeJNI p5) { return false; }
  public boolean jniHDecritTriggerServeur(long idConnexion, long p1, String p2, String p3, int p4, String p5, String p6) { return false; }
  public boolean jniHDecritTriggerServeur(long idConnexion, String p1, String p2, int p3, String p4, String p5) { return false; }
  public boolean jniHRecupereSauvegarde(long idConnexion, long p1, String p2, String p3, WDJaugeJNI p4) { return false; }
  public boolean jniHImporteTexte(long idConnexion, long p1, String p2, String p3, String p4, int p5, WDJaugeJNI p6) { return false; }
  public boolean jniHRestaureSauvegarde(long idConnexion, long p1, String p2, String p3, String p4, WDJaugeJNI p5) { return false; }
  public boolean jniHModifieProprieteFichier(long idConnexion, long p1, String p2, String p3, String p4, String p5) { return false; }
  public boolean jniHModifieDroitVue(long idConnexion, long p1, String p2, String p3, String p4, String p5, String p6) { return false; }
  public boolean jniHOuvreNouvelleConnexion(long idConnexion, long p1, String p2, String p3, String p4, String p5, String p6, int p7, String p8, int p9) { return false; }
  public boolean jniHMiseAJourCollection(long idConnexion, long p1, String p2, boolean p3) { return false; }
  public boolean jniHGereTransaction(long idConnexion, long p1, boolean p2) { return false; }
  public boolean jniHModifie(long idConnexion, long p1, int p2) { return false; }
  public boolean jniHGereIntegrite(long idConnexion, String p1, long p2, int p3, boolean p4) { return false; }
  public boolean jniHPasse(long idConnexion, String p1, String p2) { return false; }
  public boolean jniHOuvreAnalyse(long idConnexion, String p1, String p2, String p3, String p4, String p5) { return false; }
  public boolean jniHDecritConnexion(long idConnexion, String p1, String p2, String p3, String p4, String p5, String p6, int p7, String p8, int p9) { return false; }
  public boolean jniHGereTransactionTous(long idConnexion, boolean p1) { return false; }
  public byte[] jniHDeclareExterneCS(long idConnexion, String p1, String p2, long p3) { return new byte[0]; }
  public byte[] jniHDeclareExterneClassic(long idConnexion, String p1, String p2, String p3) { return new byte[0]; }
  public String[] jniSetHClient(long idConnexion, String[] p1) { return new String[0]; }
  public int jniHPriorite(long idConnexion, long p1, int p2) { return 0; }
  public int jniHMode(long idConnexion, long p1, int p2, int p3) { return 0; }
  public long jniHStatNbEnrIntervalle(long idConnexion, long p1, long p2, WDObjet p3, WDObjet p4) { return 0L; }
  public WDObjet jniHRecupereRubrique(long idConnexion, long p1, int p2, String p3) { return null; }
  public WDObjet jniHChargeParametre(long idConnexion, long p1, String p2, WDObjet p3) { return null; }
  public boolean jniHLitPremier(long idConnexion, long p1, long p2, int p3) { return false; }
  public boolean jniHLitDernier(long idConnexion, long p1, long p2, int p3) { return false; }
  public boolean jniHLitRecherchePremier(long idConnexion, long p1, long p2, String p3, int p4) { return false; }
  public boolean jniHLitRechercheDernier(long idConnexion, long p1, long p2, String p3, int p4) { return false; }
  public boolean jniHLitRecherchePremierBin(long idConnexion, long p1, long p2, byte[] p3, int p4) { return false; }
  public boolean jniHLitRechercheDernierBin(long idConnexion, long p1, long p2, byte[] p3, int p4) { return false; }
  public String jniSQLMesErreur(long idConnexion) { return ""; }
  public String jniHInfoRubrique(long idConnexion, long p1, long p2) { return ""; }
  public String jniHFiltreIdentiqueBin(long idConnexion, long p1, long p2, byte[] p3) { return ""; }
  public String jniHFiltreIdentique(long idConnexion, long p1, long p2, String[] p3) { return ""; }
  public String jniHListeIndexFullText(long idConnexion, long p1, String p2, String p3, int p4) { return ""; }
  public String jniHInfoProprieteFichier(long idConnexion, long p1, String p2, String p3, String p4) { return ""; }
  public String jniHInfoDroitFichier(long idConnexion, long p1, String p2, String p3, String p4, String p5, int p6) { return ""; }
  public void jniHForceEcritureTous(long idConnexion) {}
  public void jniHForceEcriture(long idConnexion, long p1) {}
  public void jniSQLPositionne(long idConnexion, String p1, int p2) {}
  public boolean jniSQLTransaction(long idConnexion, int p1) { return false; }
  public boolean jniHVersRubrique(long idConnexion, long p1, int p2, WDObjet p3) { return false; }
  public boolean jniHEcrit(long idConnexion, long p1, long p2, int p3) { return false; }
  public boolean jniHChangeRep(long idConnexion, long p1, String p2) { return false; }
  public boolean jniHOuvre(long idConnexion, long p1, String p2, int p3) { return false; }
  public boolean jniHRestaureSauvegarde(long idConnexion, long p1, String p2, WDJaugeJNI p3) { return false; }
  public boolean jniHDesactiveTriggerServeur(long idConnexion, long p1, String p2, String p3) { return false; }
  public boolean jniHExporteJSON(long idConnexion, long p1, String p2, String p3, int p4, WDJaugeJNI p5) { return false; }
  public boolean jniHRestaureSauvegarde(long idConnexion, long p1, String p2, String p3, WDJaugeJNI p4) { return false; }
  public boolean jniHImporteJSON(long idConnexion, long p1, String p2, String p3, String p4, int p5, WDJaugeJNI p6) { return false; }
  public boolean jniHModifieDroitBaseDeDonnees(long idConnexion, long p1, String p2, String p3, String p4, String p5) { return false; }
  public boolean jniHModifieDroitFichier(long idConnexion, long p1, String p2, String p3, String p4, String p5, String p6) { return false; }
  public boolean jniHMiseAJourRequete(long idConnexion, long p1, String p2, boolean p3) { return false; }
  public boolean jniHTransactionAnnule(long idConnexion, String p1) { return false; }
  public boolean jniHChangeRepSQL(long idConnexion, String p1, String p2) { return false; }
  public long getNbEnrWhileFilling(long idConnexion, long p1) { return 0L; }
  public WDObjet jniHRecupereRubrique(long idConnexion, long p1, int p2, int p3) { return null; }
  public String jniHConstruitValCle(long idConnexion, long p1, long p2, String[] p3) { return ""; }
  public boolean jniHSuivant(long idConnexion, long p1, long p2, int p3) { return false; }
  public boolean jniHPrecedent(long idConnexion, long p1, long p2, int p3) { return false; }
  public String jniHDbg(long idConnexion, long p1, int p2, String p3) { return ""; }
  public String jniHListeTriggerServeur(long idConnexion, long p1, String p2) { return ""; }
  public String jniHListeUtilisateurConnecte(long idConnexion, long p1, String p2, String p3) { return ""; }
  public String jniHListeCle(long idConnexion, long p1, String p2, String p3, int p4) { return ""; }
  public String jniSQLLitMemoTexte(long idConnexion, String p1, int p2) { return ""; }
  public void jniSetValeurNull(long idConnexion, long p1, long p2) {}
  public boolean jniHLiberePosition(long idConnexion, int p1) { return false; }
  public boolean jniHSimuleReseau(long idConnexion, long p1, int p2) { return false; }
  public boolean jniHChangeCle(long idConnexion, long p1, long p2, int p3) { return false; }
  public boolean jniHSupprimeFichier(long idConnexion, long p1, String p2, int p3) { return false; }
  public boolean jniHModifieProprieteBaseDeDonnees(long idConnexion, long p1, String p2, String p3, String p4) { return false; }
  public boolean jniHCreeTriggerServeur(long idConnexion, String p1) { return false; }
  public boolean jniHPasseSQL(long idConnexion, String p1, String p2) { return false; }
  public Object lookup(String p0, String p1) { return null; }
  public boolean jniHRazTous(long idConnexion, long p1) { return false; }
  public boolean jniHLitSuivant(long idConnexion, long p1, long p2, int p3) { return false; }
  public boolean jniHLitPrecedent(long idConnexion, long p1, long p2, int p3) { return false; }
  public String jniHErreurInfo(long idConnexion, int p1) { return ""; }
  public String jniHListeElementStocke(long idConnexion, long p1, int p2) { return ""; }
  public String jniGetLangueDecrit(long idConnexion, long p1, long p2) { return ""; }
  public String jniGetPropRubriqueString(long idConnexion, long p1, long p2, int p3) { return ""; }
  public String jniHInfoProprieteBaseDeDonnees(long idConnexion, long p1, String p2, String p3) { return ""; }
  public String jniHListeRubrique(long idConnexion, long p1, String p2, String p3, int p4) { return ""; }
  public String jniHListeMotVide(long idConnexion, long p1, String p2, String p3, String p4) { return ""; }
  public String jniHListeServeur(long idConnexion, String p1, int p2) { return ""; }
  public boolean jniHRAZGroupe(long idConnexion) { return false; }
  public boolean jniHVersFichier(long idConnexion, long p1, String p2) { return false; }
  public boolean jniHSupprimeBaseDeDonnees(long idConnexion, long p1, String p2, int p3) { return false; }
  public boolean jniHDetruitTriggerServeur(long idConnexion, String p1, String p2) { return false; }
  public WDObjet jniGetVariableHF(long idConnexion, int p1) { return null; }
  public String jniHInfoMemo(long idConnexion, long p1, long p2) { return ""; }
  public String jniHEnregistrementVersXML(long idConnexion, long p1, String p2, int p3) { return ""; }
  public String jniHListeLiaison(long idConnexion, long p1, String p2, String p3, int p4) { return ""; }
  public void jniSQLPremier(long idConnexion, String p1, int p2) {}
  public boolean jniHRazUtilisateur(long idConnexion) { return false; }
  public boolean jniHTransactionLibere(long idConnexion, long p1) { return false; }
  public boolean jniHTransactionIsolation(long idConnexion, long p1, int p2) { return false; }
  public boolean jniHRaye(long idConnexion, long p1, long p2, int p3) { return false; }
  public boolean jniHInfoUtilisateur(long idConnexion, long p1, String p2) { return false; }
  public boolean jniHActiveTriggerServeur(long idConnexion, long p1, String p2, String p3) { return false; }
  public boolean jniHActiveTriggerServeur(long idConnexion, String p1, String p2) { return false; }
  public boolean jniHModifieDroitServeur(long idConnexion, long p1, String p2, String p3, String p4) { return false; }
  public boolean jniHPasseTous(long idConnexion, String p1) { return false; }
  public int jniHPositionCourante(long idConnexion, long p1, long p2, int p3) { return 0; }
  public long jniHStatNbEnr(long idConnexion, long p1, long p2) { return 0L; }
  public long jniGetIdConnexionHF(long idConnexion, String p1) { return 0L; }
  public String jniSQLLitCol(long idConnexion, String p1, int p2) { return ""; }
  public boolean jniHErreurIntegrite(long idConnexion) { return false; }
  public boolean jniHSupprimeTout(long idConnexion, long p1) { return false; }
  public boolean jniHSupprimeTache(long idConnexion, long p1, int p2) { return false; }
  public boolean jniHFichierExiste(long idConnexion, long p1, String p2) { return false; }
  public boolean jniHEnvoieMessageVersClient(long idConnexion, long p1, String p2, int p3) { return false; }
  public boolean jniHTransactionDebutSurConnexion(long idConnexion, long p1, String p2, String p3) { return false; }
  public boolean jniHTransactionDebut(long idConnexion, String p1, String p2) { return false; }
  public String jniHListeBaseDeDonnees(long idConnexion, long p1, int p2) { return ""; }
  public String jniHListeFichier(long idConnexion, String p1, int p2) { return ""; }
  public boolean jniHReconnecte(long idConnexion) { return false; }
  public boolean jniHAjouteUtilisateur(long idConnexion, long p1) { return false; }
  public boolean jniHDebloqueNumEnr(long idConnexion, long p1, long p2) { return false; }
  public boolean jniHBloqueNumEnr(long idConnexion, long p1, long p2, int p3) { return false; }
  public boolean jniHMaintenanceServeur(long idConnexion, long p1, String p2) { return false; }
  public boolean jniHDeconnecteClient(long idConnexion, long p1, String p2, int p3) { return false; }
  public boolean jniHModifieProprieteServeur(long idConnexion, long p1, String p2, String p3) { return false; }
  public boolean jniHTransactionInterrompue(long idConnexion, String p1) { return false; }
  public boolean jniHLit(long idConnexion, long p1, long p2, int p3) { return false; }
  public String jniHListeUtilisateur(long idConnexion, long p1) { return ""; }
  public String jniGetLangue(long idConnexion, long p1, long p2) { return ""; }
  public String jniHInfoAnalyse(long idConnexion, String p1, String p2) { return ""; }
  public void jniSQLPrecedent(long idConnexion, String p1) {}
  public boolean jniHAliasTous(long idConnexion) { return false; }
  public boolean jniHAnnuleSauvegarde(long idConnexion, long p1, int p2) { return false; }
  public boolean jniHFinInterditAccesBaseDeDonnees(long idConnexion, long p1, String p2) { return false; }
  public byte[] jniSQLLitMemo(long idConnexion, String p1, int p2) { return new byte[0]; }
  public String jniHInfoServeur(long idConnexion, long p1, int p2) { return ""; }
  public void jniSQLDernier(long idConnexion, String p1) {}
  public boolean jniHTransactionFin(long idConnexion) { return false; }
  public boolean jniHOuvreConnexion(long idConnexion, long p1) { return false; }
  public boolean jniHTransactionLibereEnreg(long idConnexion, long p1, long p2) { return false; }
  public boolean jniHStatCalcule(long idConnexion, long p1, long p2, int p3) { return false; }
  public boolean jniHDesactiveTriggerServeur(long idConnexion, String p1, String p2) { return false; }
  public int jniHEtat(long idConnexion, long p1, long p2) { return 0; }
  public int jniSQLExec(long idConnexion, String p1, String p2) { return 0; }
  public String jniHGereServeur(long idConnexion, long p1, int p2) { return ""; }
  public String jniHListeLiaison(long idConnexion, long p1, long p2, int p3) { return ""; }
  public void jniSQLFerme(long idConnexion, String p1) {}
  public boolean jniHChangeConnexionTous(long idConnexion, long p1) { return false; }
  public boolean jniHChangeNom(long idConnexion, long p1, String p2) { return false; }
  public String jniHTransactionListe(long idConnexion, long p1) { return ""; }
  public String jniGetPropFichierString(long idConnexion, long p1, int p2) { return ""; }
  public boolean jniHErreurMotDePasse(long idConnexion) { return false; }
  public boolean isNbEnrNeedParse(long idConnexion, long p1, long p2) { return false; }
  public boolean jniGetPropRubriqueBoolean(long idConnexion, long p1, long p2, int p3) { return false; }
  public boolean jniHModifieGroupe(long idConnexion, long p1, String p2) { return false; }
  public boolean jniHAnnuleAlias(long idConnexion, String p1) { return false; }
  public boolean jniHSubstRep(long idConnexion, String p1, String p2) { return false; }
  public int jniHVersion(long idConnexion, long p1) { return 0; }
  public int jniHSecurite(long idConnexion, long p1, int p2) { return 0; }
  public int jniHGereMemo(long idConnexion, long p1, long p2, int p3) { return 0; }
  public void jniSQLSuivant(long idConnexion, String p1) {}
  public boolean jniHRazClient(long idConnexion) { return false; }
  public boolean jniHSupprimeRequete(long idConnexion, long p1, String p2) { return false; }
  public int jniSQLAvance(long idConnexion, String p1) { return 0; }
  public long jniGetPropRubriqueLong(long idConnexion, long p1, long p2, int p3) { return 0L; }
  public boolean jniHRaz(long idConnexion, long p1, long p2) { return false; }
  public String jniHListeTache(long idConnexion, long p1) { return ""; }
  public String jniHDateEnreg(long idConnexion, long p1, long p2) { return ""; }
  public boolean jniHErreurDoublon(long idConnexion) { return false; }
  public boolean jniHInfoGroupe(long idConnexion, long p1, String p2) { return false; }
  public long jniHNbEnr(long idConnexion, long p1, int p2) { return 0L; }
  public String jniSQLErreur(long idConnexion) { return ""; }
  public void jniLibererIdConnexion(long idConnexion, long p1) {}
  public boolean jniHChangeConnexion(long idConnexion, long p1, long p2) { return false; }
  public boolean jniHSupprimeCollection(long idConnexion, long p1, String p2) { return false; }
  public boolean jniHChangeRepTous(long idConnexion, String p1) { return false; }
  public long jniHStatNbDoublon(long idConnexion, long p1, long p2) { return 0L; }
  public String jniHInfoSauvegarde(long idConnexion, long p1, int p2) { return ""; }
  public void jniSQLDeconnecte(long idConnexion) {}
  public boolean jniHFerme(long idConnexion, long p1) { return false; }
  public boolean jniHSupprimeParametre(long idConnexion, long p1, String p2) { return false; }
  public String jniHListeFichier(long idConnexion, long p1, int p2) { return ""; }
  public String jniHInfoBlocage(long idConnexion, long p1, long p2) { return ""; }
  public boolean jniSQLEnDehors(long idConnexion) { return false; }
  public boolean jniHFermeConnexion(long idConnexion, long p1) { return false; }
  public boolean jniHSupprimeUtilisateur(long idConnexion, long p1, String p2) { return false; }
  public boolean jniHPrioriteClient(long idConnexion, long p1, int p2) { return false; }
  public boolean jniHAnnuleRecherche(long idConnexion, long p1, long p2) { return false; }
  public String[] jniSQLTitreCol(long idConnexion) { return new String[0]; }
  public String[] jniHFTListeMot(long idConnexion, long p1, String p2) { return new String[0]; }
  public int jniSQLNbLig(long idConnexion) { return 0; }
  public WDObjet jniHInfoFichier(long idConnexion, long p1, int p2) { return null; }
  public String jniHListeGroupe(long idConnexion, long p1) { return ""; }
  public String jniHStatHeure(long idConnexion, long p1, long p2) { return ""; }
  public String jniHInfoProprieteServeur(long idConnexion, long p1, String p2) { return ""; }
  public int jniSQLNbCol(long idConnexion) { return 0; }
  public long jniGetPropFichierLong(long idConnexion, long p1, int p2) { return 0L; }
  public boolean isCanGiveNbEnrWhileFilling(long idConnexion, long p1) { return false; }
  public boolean jniHSupprimeGroupe(long idConnexion, long p1, String p2) { return false; }
  public boolean jniIsNull(long idConnexion, long p1, long p2) { return false; }
  public int jniSQLConnexion(long idConnexion) { return 0; }
  public int jniHPriorite(long idConnexion, long p1) { return 0; }
  public String jniHInfoRubrique(long idConnexion, long p1, int p2) { return ""; }
  public boolean jniHInterditAccesBaseDeDonnees(long idConnexion, long p1, String p2) { return false; }
  public long jniGetIdRubriqueHF(long idConnexion, long p1, String p2) { return 0L; }
  public boolean jniIsErreurFatale(long idConnexion) { return false; }
  public boolean jniHLibere(long idConnexion, long p1) { return false; }
  public boolean jniHBloqueFichier(long idConnexion, long p1, int p2) { return false; }
  public boolean jniHSimuleReseau(long idConnexion, long p1) { return false; }
  public boolean jniHSupprimeSauvegarde(long idConnexion, long p1, int p2) { return false; }
  public boolean jniHSupprimeRepertoire(long idConnexion, long p1, String p2) { return false; }
  public String jniGetNomPhysique(long idConnexion, long p1) { return ""; }
  public boolean jniSQLRecupEnCours(long idConnexion) { return false; }
  public boolean jniHAlias(long idConnexion, long p1, String p2) { return false; }
  public boolean jniHErreurBlocage(long idConnexion) { return false; }
  public boolean jniHAjouteGroupe(long idConnexion, long p1) { return false; }
  public boolean jniHChangeMotDePasse(long idConnexion, long p1, String p2) { return false; }
  public int jniSQLEnCours(long idConnexion) { return 0; }
  public boolean jniHTransactionFinSurConnexion(long idConnexion, long p1) { return false; }
  public boolean jniHModifieUtilisateur(long idConnexion, long p1, String p2) { return false; }
  public boolean jniHActiveFiltre(long idConnexion, long p1) { return false; }
}
