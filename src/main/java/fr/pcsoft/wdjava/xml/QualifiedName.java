package fr.pcsoft.wdjava.xml;

import java.util.Locale;

/**
 * Représente l'identifiant d'un nœud xml.<br>
 * Un identifiant est composé de trois informations :
 * <ul>
 * <li>La valeur du nœud qui est nommée le nom local "localName" (valeur de la
 * balise).</li>
 * <li>Le namespace qui est l'espace de nommage.</li>
 * <li>Le préfixe</li>
 * </ul>
 * Exemple :<br>
 * Soit le document XML suivant :
 *
 * <pre>
 * &lt;atom:entry xmlns:atom='http://www.w3.org/2005/Atom'&gt;
 * &lt;atom:update&gt;...&lt;/atom:update&gt;
 * &lt;/atom:entry&gt;
 * </pre>
 *
 * update est alors le nom local de l'élément atom:update<br>
 * et http://www.w3.org/2005/Atom est l'espace de nommage de l'élément atom:update<br>
 * et atom est le préfixe de l'élément atom:update<br>
 */
public class QualifiedName {

    private static final boolean enabled=false;

    /**
     * Préfixe d'espace de nommage vide.
     */
    private static final String emptyPrefix= "";
    /**
     * Namespace vide.
     */
    private static final String emptyNamespace= "";

    private final String namespace;
    private final String localName;
    private final String prefix;


    /**
     * Crée un identifiant à partir d'un nom local.<br>
     * L'espace de nommage est celui par défaut, c'est à dire que son identifiant
     * est vide et que le préfixe est vide.
     *
     * @param localName
     *           le nom local.
     */
    public QualifiedName(String localName) {
        // Delegates with an empty namespace and an empty prefix, so this name equals any other
        // name with an empty namespace and the same local name.
        this(emptyNamespace, localName, emptyPrefix);
    }

    /**
     * Crée un identifiant à partir d'un espace de nommage et d'un nom local.<br>
     * Le préfixe est vide.
     *
     * @param namespace
     *           l'identifiant de l'espace de nommage
     * @param localName
     *           le nom local.
     */
    public QualifiedName(String namespace, String localName) {
        this(namespace, localName,emptyPrefix);
    }

    /**
     * Crée un identifiant à partir d'un nom local, d'un espace de nommage et d'un préfixe.<br>
     * Une valeur nulle est remplacée par une chaîne vide.
     *
     * @param namespace
     *           l'identifiant de l'espace de nommage
     * @param localName
     *           le nom local.
     * @param prefix
     *           le préfixe de l'espace de nommage.
     */
    public QualifiedName(String namespace, String localName, String prefix) {
        // Null arguments become empty strings here, so all three fields are never null. That lets
        // equals and hashCode call methods on them without null checks.
        this.namespace= (namespace == null) ? emptyNamespace : namespace;
        this.localName= (localName == null) ? "" : localName;
        this.prefix= (prefix == null) ? emptyPrefix : prefix;
    }

    /**
     * Renvoie l'identifiant de l'espace de nommage de cet id.
     *
     * @return l'identifiant de l'espace de nommage de cet id.
     */
    public final String getNamespace() {
        return namespace;
    }

    /**
     * Permet de renvoyer le préfixe de l'espace de nommage.
     * @return le préfixe de l'espace de nommage.
     */
    public final String getPrefix() {
        return this.prefix;
    }

    /**
     * Renvoie le nom local de cet id.
     *
     * @return le nom local de cet id.
     */
    public final String getLocalName() {
        return localName;
    }

    /**
     * Compare deux identifiants.<br>
     * Deux identifiants sont égaux si :
     * <ul>
     * <li>l'objet comparé est un QualifiedName</li>
     * <li>leurs espaces de nommage sont identiques</li>
     * <li>leurs noms locaux sont identiques</li>
     * </ul>
     * Cette fonction travaille en mode case insensitive.
     *
     * @param obj
     *           l'objet à comparer.
     * @return "true" si l'objet à comparer est identique,
     *         "false" sinon.
     */
    @Override
    public boolean equals(Object obj) {
        boolean rc = false;
        // A null or non-QualifiedName argument fails instanceof, so equals returns false without
        // throwing.
        if (obj instanceof QualifiedName) {
            QualifiedName qn = (QualifiedName) obj;
            // Only namespace and local name are compared, ignoring case; the prefix plays no part.
            // So ("NS", "Item", "a") equals ("ns", "item", "b").
            if ((namespace.equalsIgnoreCase(qn.namespace)) && (localName.equalsIgnoreCase(qn.localName))) {
                rc = true;
            }
        }
        return rc;
    }

    /**
     * Renvoie le code hachage de cet identifiant.<br>
     * Ce code hachage est construit à partir de l'identifiant de l'espace de
     * nommage mis en minuscule et du nom local mis aussi en minuscule.
     *
     * @return le code hachage de cet identifiant.
     */
    @Override
    public int hashCode() {
        // Both parts are lowercased so that names equal under the case-insensitive equals also get
        // the same hash. The prefix is left out for the same reason. Because XOR is symmetric,
        // swapping the namespace and local name values gives the same hash.
        return namespace.toLowerCase(Locale.ROOT).hashCode() ^ localName.toLowerCase(Locale.ROOT).hashCode();
    }
}
