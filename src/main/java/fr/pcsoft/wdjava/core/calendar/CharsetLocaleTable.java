/*
 * Converts between integer language codes, language indexes with a sub-language, charset ids and
 * Java Locale and charset names, using switch tables and one static array of strings built when
 * the class loads. getLocaleCode turns a Locale into a language code. getLanguageIndex and
 * mapLocaleId carry that code to an index and back, and getLocale and getLanguageLabel turn a code
 * plus sub-language into a Locale or a catalogue message. getCodePageForLocale picks a charset id
 * for a code, getCharsetNameById and getCodePage translate between that id and a name, and
 * getCharsetName resolves a separate page numbering with a caller fallback. formatLocaleTable
 * flattens one of two five-column tables, chosen by the project, into tab-separated text, and many
 * methods read the shared array by fixed position.
 */
package fr.pcsoft.wdjava.core.calendar;

import fr.pcsoft.wdjava.core.LocaleSource;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.messages.MessageCatalog;

import java.nio.charset.Charset;
import java.util.Locale;

/**
 * Holds only static lookups, so an instance carries no data of its own. The language code is the
 * central value: getLocaleCode produces it from a Locale, and getLanguageIndex, getLanguageLabel,
 * getLocale and getCodePageForLocale consume it, while mapLocaleId rebuilds it from an index.
 * Charset ids form a second chain through getCodePageForLocale, getCharsetNameById and
 * getCodePage. getLanguageIndexOf is the only method that chains two others, and formatLocaleTable
 * is the only one that reads the two table builders. mapCodePageId, getCodeFlag and getCharsetName
 * are not called by any other method here.
 */
public class CharsetLocaleTable implements LocaleSource
{
   /**
    * Filled once during class initialisation. Each element comes from a literal passed through
    * toChars and then decode, and every strings[n] reference below sees the interned result.
    * Methods address entries only by position: 0 to 48 are label keys, 1082 to 1121 are the
    * language tests in getLocaleCode, and 1139 to 1153 are charset names. The highest position
    * read is 1328, so the array must keep at least 1329 entries. Inserting, removing or reordering
    * a literal shifts every index after it without any error. No code here writes into the array
    * after it is built.
    */
   private static final String[] strings = {decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars(""))};

   /**
    * Retourne un code table par défaut pour la langue indiquée.
    * @param piCodeLang le code de la langue.
    * @return la table par défaut associée.
    */
   public static int getCodePageForLocale( int piCodeLang) {
      // Groups language codes that share a charset id. For example codes 2, 25, 34 and 35 all give
      // 204, and 5, 14 and ten other codes give 238. The ids returned are keys of
      // getCharsetNameById, so getCharsetNameById(getCodePageForLocale(17)) yields strings[1150]
      // by way of id 128. The sub-language takes no part, so every variant of a language gets the
      // same id. Every code getLocaleCode returns for its last five language tests (28, 34, 43, 55
      // and 67) has a case here, although getLanguageIndex does not list them.
      switch( piCodeLang) {
         case 1:
            // Code 1 alone maps to 178. getCharsetNameById gives strings[1143] for that id, and
            // getCodePage returns 178 for that name, which closes the loop.
            return 178;
         case 2:
         case 25:
         case 34:
         case 35:
            return 204;
         case 4:
            // Code 4 gets 134 for every sub-language. The variants that getLocale separates into
            // Locale.TRADITIONAL_CHINESE and Locale.SIMPLIFIED_CHINESE therefore share one charset
            // id.
            return 134;
         case 5:
         case 14:
         case 21:
         case 24:
         case 26:
         case 27:
         case 28:
         case 36:
         case 43:
         case 47:
         case 55:
         case 67:
            // Twelve language codes share this id. getCodePage maps the matching name,
            // strings[1142], back to 238. Adding a language that should use this id only needs one
            // more case label in this group.
            return 238;
         case 8:
            return 161;
         case 13:
            return 177;
         case 17:
            return 128;
         case 18:
            return 129;
         case 30:
            return 222;
         case 31:
            return 162;
         case 37:
         case 38:
         case 39:
            // Codes 37, 38 and 39 share id 186. getCharsetNameById gives strings[1144] for it, and
            // getCodePage tests that name third.
            return 186;
         case 42:
            return 163;
      }
      // Codes without a case give 0, and so does -1, which getLocaleCode returns for an
      // unrecognised Locale. getCharsetNameById turns 0 into strings[1140], and getCodePage maps
      // that name back to 0, so the default round-trips like any listed id.
      return 0;
   }

   /**
    * Retourne le nom du charset correspondant au code de table.
    * @param pRef le code.
    * @return le nom de la table associée sinon le nom du charset par défaut.
    */
   public static final String getCharsetNameById(int pRef) {
      // Each id has its own string slot. getCodePage does the reverse lookup over the same fifteen
      // slots, 1139 to 1153, so a slot changed here must be changed there too. For example id 162
      // gives strings[1141] here, and getCodePage returns 162 for that name. The id 255 is the
      // only case that does not read the table.
      switch( pRef ) {
         case 0:
            return strings[1140];
         case 128:
            return strings[1150];
         case 129:
            return strings[1145];
         case 134:
            return strings[1151];
         // Ids 136 and 65001 have names here and in getCodePage, but getCodePageForLocale never
         // returns either. They are reached only when a caller supplies the id directly or takes
         // it from getCodePage.
         case 136:
            return strings[1149];
         case 161:
            return strings[1152];
         case 162:
            return strings[1141];
         case 163:
            return strings[1148];
         case 177:
            return strings[1153];
         case 178:
            return strings[1143];
         case 186:
            return strings[1144];
         case 204:
            return strings[1146];
         case 222:
            return strings[1139];
         case 238:
            return strings[1142];
         case 255: // Charset défini par le projet
            // The name comes from the project singleton on every call, not from the table.
            // getCodePage has no test that returns 255, so a name obtained this way maps back to
            // whichever id its text matches, or to 127 when nothing matches.
            return WDProjet.getInstance().getCharset();
         case 65001:
            return strings[1147];
      }
      // Every other id ends here, including 127 from a failed getCodePage lookup and negative
      // values. The result is the JVM default charset name, so an unknown id still yields a usable
      // name and never null.
      return Charset.defaultCharset().name();
   }
   
   /**
    *
    * Retourne le nom de Charset (au sens Java) en fonction du code de page et d'un
    * nom de charset par défaut
    * @param pCp le code de page
    * @param pCharsetDefaut le nom de charset par défaut si aucune correspondance n'est trouvée
    * @return le nom du charset
    */
   public static final String getCharsetName( int pCp, String pCharsetDefaut ) {   
      // lCharset starts empty so that the final test can tell "no mapping" from a mapped name.
      // Page 1 and the default branch both leave it empty, and in both cases the caller's default
      // is returned.
      String lCharset = "";
      // Uses its own page numbering rather than the ids of getCharsetNameById. Pages 2, 3 and 6 to
      // 14 each pick one slot between 1122 and 1133, and slot 1132 is kept for the log message.
      // Pages 4 and 5 have no case and take the default branch. For example pCp 9 picks
      // strings[1131].
      switch( pCp ) {
         case 1:
            // Page 1 resolves to pCharsetDefaut just as an unknown page does, but because it has
            // its own case it skips the debug log entry that the default branch writes.
            lCharset = "";
            break;
         case 2:
            lCharset = strings[1133];
            break;
         case 3:
            lCharset = strings[1130];
            break;
         case 6:
            lCharset = strings[1128];
            break;
         case 7:
            lCharset = strings[1125];
            break;
         case 8:
            lCharset = strings[1127];
            break;
         case 9:
            lCharset = strings[1131];
            break;
         case 10:
            lCharset = strings[1129];
            break;
         case 11:
            lCharset = strings[1122];
            break;
         case 12:
            lCharset = strings[1124];
            break;
         case 13:
            lCharset = strings[1126];
            break;
         case 14:
            lCharset = strings[1123];
            break;
         default:
            // Logs a fixed message that does not include the page value, then leaves lCharset
            // empty. Pages 0, 4 and 5, negative values and anything above 14 take this path.
            DebugLog.log( strings[1132]);
      }         
      // The empty test comes first, so Charset.isSupported is only asked about a non-empty name. A
      // mapped name that the running JVM does not support is also replaced. For example, if the
      // JVM lacks the charset named by strings[1133], pCp 2 returns pCharsetDefaut.
      if( lCharset.equals( "" ) || !Charset.isSupported( lCharset))
         lCharset = pCharsetDefaut;
      // The fallback is returned as given, with no support check of its own. The caller owns its
      // validity, and a null default comes back as null.
      return lCharset;
   }
   
  /**
   * Retourne l'index de langue associ&eacute; &agrave; la locale (si aucun, <b>0</b> est retourn&eacute;).
   * @param pLocale la locale pour laquelle il s'agit de retourner l'index correspondant.
   * @return l'index associ&eacute;.
   */
  public static int getLanguageIndexOf( Locale pLocale) {
     // Chains getLocaleCode and getLanguageIndex with sub-language 0, so a sub-language variant is
     // never chosen. Locale.US gives code 9 and then index 3, the sub-language 0 entry, not 2,
     // which getLanguageIndex keeps for sub-language 1. Locale.CANADA_FRENCH likewise ends on 5,
     // not 9. An unrecognised Locale gives code -1, which falls to getLanguageIndex's default and
     // yields 0.
     return getLanguageIndex( getLocaleCode( pLocale), 0);
  }
  
  /**
   * Convertit un index de langue en code langue.
   * @param piCodeLang l'index de langue.
   * @return le code langue associ&eacute; (0 si inconnu).
   */
  public static final int mapLocaleId( int piCodeLang) {
     // Inverts getLanguageIndex. For every index that getLanguageIndex can return, this switch
     // gives back the code it came from: getLanguageIndex(22, 1) is 15, and 15 maps to 22 here.
     // The sub-language is not recovered. Indexes 2, 3, 4 and 30 all give 9, 5 and 9 both give 12,
     // and 14 and 15 both give 22. Feed the result to getLocale with the right sub-language to
     // rebuild the exact variant.
     switch( piCodeLang) {
     case 1:
        return 7;
     case 2:
     case 3:
     case 4:
     // Index 30 is what getLanguageIndex(9, 6) returns, so it belongs with the other code 9
     // indexes rather than in numeric order.
     case 30:
        return 9;
     case 5:
        return 12;
     case 6:
        return 6;
     case 7:
        return 10;
     case 8:
        return 11;
     case 9:
        return 12;
     case 10:
        return 15;
     case 11:
        return 16;
     case 12:
        return 19;
     case 13:
        return 20;
     case 14:
        return 22;
     case 15:
        return 22;
     case 16:
        return 25;
     case 17:
        return 29;
     case 18:
        return 5;
     case 19:
        return 1;
     case 20:
        return 26;
     case 21:
        return 2;
     case 22:
        return 4;
     case 23:
        return 4;
     case 24:
        return 18;
     case 25:
        return 26;
     case 26:
        return 37;
     case 27:
        return 8;
     case 28:
        return 13;
     case 29:
        return 14;
     case 31:
        return 17;
     case 32:
        return 38;
     case 33:
        return 39;
     case 34:
        return 21;
     case 35:
        return 24;
     case 36:
        return 26;
     case 37:
        return 27;
     case 38:
        return 36;
     case 39:
        return 30;
     case 40:
        return 31;
     case 41:
        return 42;
     case 42:
        return 54;
     case 43:
        return 69;
     case 44:
        return 35;
     case 45:
        return 3;
     case 46:
        return 33;
     case 47:
        return 47;
     case 48:
        return 70;
     case 49:
        return 89;
     case 50:
        return 57;
     default:
        // No case above returns 0, so 0 marks an unknown index without ambiguity. It is also the
        // unknown result of getLanguageIndex, so an unknown value stays 0 across a round trip
        // through both methods.
        return 0;
     }
  }
  
  
  /**
   * Retourne le code langue associ&eacute; &agrave; la locale (si aucun, <b>-1</b> est retourn&eacute;).
   * @param pLocale la locale.
   * @return le code langue.
   */
  public static int getLocaleCode( Locale pLocale) {
     // The tests run top to bottom and the first match wins, so a Locale that could match two
     // branches takes the earlier one. The first branches use Locale.equals, which compares
     // language, country and variant, so they match only those exact constants. Locale.FRANCE
     // matches, but a French locale with any other country continues down the chain. A null
     // pLocale throws NullPointerException at this first call.
     if( pLocale.equals( Locale.FRENCH) || pLocale.equals( Locale.FRANCE) || pLocale.equals( Locale.CANADA_FRENCH)) {
        return 12;
     }
     else if( pLocale.equals( Locale.US) || pLocale.equals( Locale.UK) || pLocale.equals( Locale.ENGLISH) || pLocale.getCountry().equals( strings[868])) {
       return 9;
     }
     else if( pLocale.getLanguage().equals( strings[1120])) {
        return 10;
     }
     else if( pLocale.equals( Locale.GERMAN) || pLocale.equals( Locale.GERMANY)) {
        return 7;
     }
     else if( pLocale.equals( Locale.ITALIAN) || pLocale.equals( Locale.ITALY)) {
        return 16;
     }
     else if( pLocale.equals( Locale.JAPANESE) || pLocale.equals( Locale.JAPAN)) {
        return 17;
     }
     else if( pLocale.getLanguage().equals( strings[1106])) {
        // Code 22 covers every Locale with this language. getLocale maps it back with country
        // strings[779] for sub-language 1 and strings[321] otherwise, and both of those locales
        // return here to 22.
        return 22;
     }
     else if( pLocale.equals( Locale.TRADITIONAL_CHINESE) || pLocale.equals( Locale.SIMPLIFIED_CHINESE)
           || pLocale.equals( Locale.CHINESE) || pLocale.equals( Locale.CHINA)) {
        // All four Chinese constants give 4, so the split between traditional and simplified that
        // getLocale and getLanguageIndex make through the sub-language is lost here.
        // getLanguageIndexOf(Locale.TRADITIONAL_CHINESE) therefore yields 23, the index for
        // sub-language 0.
        return 4;
     }
     else if( pLocale.getLanguage().equals( strings[1090])) {
        return 1;
     }
     else if( pLocale.getLanguage().equals( strings[1083])) {
        return 2;
     }
     else if( pLocale.equals( Locale.KOREAN) || pLocale.equals( Locale.KOREA)) {
        // The branches below return bare codes for single language entries. Two entries,
        // strings[1112] and strings[1103], share code 26. getLocale tells them apart on the way
        // back through the sub-language: strings[1112] for sub-languages 2 and 3, strings[1103]
        // otherwise.
        return 18;
     }
     else if( pLocale.getLanguage().equals( strings[1112])
           || pLocale.getLanguage().equals( strings[1103]))
        return 26;
     else if( pLocale.getLanguage().equals( strings[1116]))
        return 6;
     else if( pLocale.getLanguage().equals( strings[1084]))
        return 37;
     else if( pLocale.getLanguage().equals( strings[1087]))
        return 11;
     else if( pLocale.getLanguage().equals( strings[1096]))
        return 8;
     else if( pLocale.getLanguage().equals( strings[1105]))
        return 13;
     else if( pLocale.getLanguage().equals( strings[1113]))
        return 14;
     else if( pLocale.getLanguage().equals( strings[1110]))
        return 15;
     else if( pLocale.getLanguage().equals( strings[1089]))
        return 38;
     else if( pLocale.getLanguage().equals( strings[1115]))
        return 39;
     else if( pLocale.getLanguage().equals( strings[1091]))
        return 19;
     else if( pLocale.getLanguage().equals( strings[1119]))
        return 20;
     else if( pLocale.getLanguage().equals( strings[1097]))
        return 21;
     else if( pLocale.getLanguage().equals( strings[1109]))
        return 24;
     else if( pLocale.getLanguage().equals( strings[1099]))
        return 25;
     else if( pLocale.getLanguage().equals( strings[1085]))
        return 27;
     else if( pLocale.getLanguage().equals( strings[1088]))
        return 36;
     else if( pLocale.getLanguage().equals( strings[1092]))
        return 29;
     else if( pLocale.getLanguage().equals( strings[1108]))
        return 5;
     else if( pLocale.getLanguage().equals( strings[1118]))
        return 30;
     else if( pLocale.getLanguage().equals( strings[1082]))
        return 31;
     else if( pLocale.getLanguage().equals( strings[1098]))
        return 42;
     else if( pLocale.getLanguage().equals( strings[1102]))
        return 35;
     else if( pLocale.getLanguage().equals( strings[1114]))
        return 47;
     else if( pLocale.getLanguage().equals( strings[1111]))
        return 54;
     else if( pLocale.getLanguage().equals( strings[1086]))
        return 69;
     else if( pLocale.getLanguage().equals( strings[1107]))
        return 3;
     else if( pLocale.getLanguage().equals( strings[1121]))
        return 33;
     else if( pLocale.getLanguage().equals( strings[1101]))
        return 70;
     else if( pLocale.getLanguage().equals( strings[1090]))
        return 89;
     else if( pLocale.getLanguage().equals( strings[1117]))
        return 57;
     else if( pLocale.getLanguage().equals( strings[1093]))
        return 28;
     else if( pLocale.getLanguage().equals( strings[1100]))
        return 34;
     else if( pLocale.getLanguage().equals( strings[1095]))
        return 43;
     else if( pLocale.getLanguage().equals( strings[1094]))
        return 55;
     else if( pLocale.getLanguage().equals( strings[1104]))
        return 67;
    // -1 is returned when no branch matches, and getLanguageIndex turns it into 0. Codes 28, 34,
    // 43, 55 and 67 returned above are also absent from getLanguageIndex and getLanguageLabel.
    // Such locales therefore get index 0 and an empty label, while getLocale and
    // getCodePageForLocale still accept those codes.
    return -1;
  }
  
  /**
   * Retourne le code page correspondant au libelle (aucune casse). Si aucune correspondance
   * n'a &eacute;t&eacute; trouv&eacute;e, <code>127</code> est retourn&eacute;.
   * @param pCharsetName le nom du Charset.
   * @return le code page associ&eacute; sinon <code>127</code>.
   */
  public static final int getCodePage( String pCharsetName) {
     // Case-insensitive reverse of getCharsetNameById over its fifteen table names. The tests run
     // in order and the first name that matches ignoring case wins. So
     // getCodePage(getCharsetNameById(id)) returns id for each of those ids, provided the fifteen
     // names differ ignoring case. pCharsetName must not be null, since equalsIgnoreCase is called
     // on it.
     if( pCharsetName.equalsIgnoreCase( CharsetLocaleTable.strings[1140])) {
        return 0;
     }
     else if( pCharsetName.equalsIgnoreCase( CharsetLocaleTable.strings[1143])) {
        return 178;
     }
     else if( pCharsetName.equalsIgnoreCase( CharsetLocaleTable.strings[1144])) {
        return 186;
     }
     else if( pCharsetName.equalsIgnoreCase( CharsetLocaleTable.strings[1151])) {
        return 134;
     }
     else if( pCharsetName.equalsIgnoreCase(CharsetLocaleTable.strings[1149])) {
        return 136;
     }
     else if( pCharsetName.equalsIgnoreCase(CharsetLocaleTable.strings[1145])) {
        return 129;
     }
     else if( pCharsetName.equalsIgnoreCase(CharsetLocaleTable.strings[1142])) {
        return 238;
     }
     else if( pCharsetName.equalsIgnoreCase(CharsetLocaleTable.strings[1152])) {
        return 161;
     }
     else if( pCharsetName.equalsIgnoreCase(CharsetLocaleTable.strings[1153])) {
        return 177;
     }
     else if( pCharsetName.equalsIgnoreCase(CharsetLocaleTable.strings[1150])) {
        return 128;
     }
     else if( pCharsetName.equalsIgnoreCase(CharsetLocaleTable.strings[1147])) {
        // 65001 is returned for strings[1147] even though getCodePageForLocale never yields that
        // id. It appears only when a caller passes that name in.
        return 65001;
     }
     else if( pCharsetName.equalsIgnoreCase(CharsetLocaleTable.strings[1146])) {
        return 204;
     }
     else if( pCharsetName.equalsIgnoreCase(CharsetLocaleTable.strings[1139])) {
        return 222;
     }
     else if( pCharsetName.equalsIgnoreCase(CharsetLocaleTable.strings[1141])) {
        return 162;
     }
     else if( pCharsetName.equalsIgnoreCase(CharsetLocaleTable.strings[1148])) {
        return 163;
     }
     // 127 means no match. It is not a key of getCharsetNameById, so passing it back there gives
     // Charset.defaultCharset().name() rather than the original name.
     return 127;
  }
  
  /**
   * Builds a fresh two-dimensional array on every call, so a caller may change the result without
   * affecting later calls, at the cost of one allocation per call. Every row is written with five
   * entries, matching the columns 0 to 4 that formatLocaleTable reads. The fifth entry is the
   * empty literal in many rows and a shared slot such as strings[1000], strings[917] or
   * strings[703] in others.
   */
  public static final String[][] getLocaleTable() 
	{
		// Row order is the line order of formatLocaleTable's output. Slots are reused across rows
		// in several places: strings[426] and strings[236] appear in two consecutive rows that
		// differ in columns 0, 1 and 4. Editing one slot of strings therefore changes every row
		// that points at it, in this table and often in getLocaleTableUS too.
		return new String[][] {{strings[123], strings[876], strings[816], strings[997], ""}, {strings[477], strings[497], strings[492], strings[1006], strings[259]},
                {strings[168], strings[1061], strings[337], strings[593], ""}, {strings[828], strings[526], strings[462], strings[683], ""},
                {strings[364], strings[79], strings[489], strings[605], strings[1000]}, {strings[544], strings[377], strings[705], strings[575], ""},
                {strings[385], strings[968], strings[731], strings[548], strings[896]}, {strings[66], strings[1078], strings[1019], strings[210], strings[703]},
                {strings[966], strings[1029], strings[898], strings[748], ""}, {strings[300], strings[238], strings[295], strings[887], ""},
                {strings[671], strings[874], strings[249], strings[638], ""}, {strings[131], strings[514], strings[484], strings[846], strings[1000]},
                {strings[964], strings[553], strings[725], strings[853], ""}, {strings[655], strings[1041], strings[993], strings[962], ""},
                {strings[319], strings[191], strings[288], strings[334], strings[917]}, {strings[908], strings[868], strings[185], strings[781], ""},
                {strings[87], strings[860], strings[706], strings[670], ""}, {strings[438], strings[85], strings[1050], strings[674], ""},
                {strings[536], strings[92], strings[97], strings[487], ""}, {strings[686], strings[823], strings[567], strings[786], strings[1000]},
                {strings[1030], strings[651], strings[886], strings[469], strings[918]}, {strings[507], strings[925], strings[486], strings[222], ""},
                {strings[810], strings[206], strings[155], strings[423], ""}, {strings[870], strings[1018], strings[1056], strings[274], ""},
                {strings[955], strings[1070], strings[792], strings[709], ""}, {strings[218], strings[161], strings[595], strings[1067], ""},
                {strings[1025], strings[729], strings[431], strings[576], ""}, {strings[286], strings[322], strings[881], strings[573], strings[917]},
                {strings[267], strings[481], strings[1048], strings[251], strings[821]}, {strings[771], strings[480], strings[871], strings[100], ""},
                {strings[141], strings[367], strings[865], strings[894], strings[280]}, {strings[314], strings[89], strings[566], strings[394], ""},
                {strings[494], strings[779], strings[410], strings[502], strings[969]}, {strings[58], strings[710], strings[436], strings[879], strings[1020]},
                {strings[390], strings[1009], strings[532], strings[636], ""}, {strings[951], strings[241], strings[177], strings[926], ""},
                {strings[354], strings[1046], strings[467], strings[88], strings[239]}, {strings[220], strings[616], strings[805], strings[1026], ""},
                {strings[533], strings[718], strings[397], strings[957], strings[703]}, {strings[547], strings[987], strings[666], strings[875], ""},
                {strings[446], strings[682], strings[1028], strings[590], ""}, {strings[192], strings[205], strings[72], strings[563], ""},
                {strings[668], strings[133], strings[179], strings[763], ""}, {strings[197], strings[59], strings[279], strings[424], ""},
                {strings[873], strings[474], strings[501], strings[328], strings[432]}, {strings[165], strings[817], strings[247], strings[707], ""},
                {strings[116], strings[227], strings[551], strings[299], strings[458]}, {strings[657], strings[74], strings[819], strings[790], ""},
                {strings[269], strings[1068], strings[834], strings[815], ""}, {strings[960], strings[884], strings[126], strings[845], ""},
                {strings[691], strings[687], strings[752], strings[468], ""}, {strings[457], strings[272], strings[936], strings[240], ""},
                {strings[535], strings[1036], strings[612], strings[80], ""}, {strings[735], strings[441], strings[472], strings[152], strings[589]},
                {strings[818], strings[888], strings[909], strings[692], strings[589]}, {strings[1001], strings[181], strings[173], strings[702], ""},
                {strings[50], strings[546], strings[801], strings[363], strings[821]}, {strings[577], strings[809], strings[675], strings[1002], ""},
                {strings[672], strings[602], strings[903], strings[143], strings[917]}, {strings[842], strings[847], strings[338], strings[564], ""},
                {strings[647], strings[292], strings[587], strings[991], ""}, {strings[777], strings[928], strings[714], strings[1008], ""},
                {strings[212], strings[700], strings[223], strings[780], ""}, {strings[491], strings[1081], strings[717], strings[610], ""},
                {strings[977], strings[742], strings[645], strings[128], strings[1000]}, {strings[920], strings[99], strings[209], strings[313], ""},
                {strings[400], strings[456], strings[784], strings[164], strings[1000]}, {strings[1021], strings[1033], strings[361], strings[753], ""},
                {strings[825], strings[565], strings[676], strings[900], strings[1000]}, {strings[699], strings[679], strings[325], strings[973], ""},
                {strings[622], strings[800], strings[1015], strings[153], strings[226]}, {strings[1054], strings[1043], strings[607], strings[309], ""},
                {strings[302], strings[455], strings[677], strings[324], ""}, {strings[877], strings[783], strings[1011], strings[151], ""},
                {strings[774], strings[408], strings[234], strings[822], ""}, {strings[285], strings[340], strings[704], strings[378], ""},
                {strings[435], strings[186], strings[560], strings[529], ""}, {strings[890], strings[159], strings[166], strings[71], ""},
                {strings[1066], strings[387], strings[301], strings[61], ""}, {strings[345], strings[78], strings[132], strings[398], ""},
                {strings[911], strings[127], strings[396], strings[814], ""}, {strings[866], strings[1031], strings[836], strings[113], ""},
                {strings[463], strings[826], strings[90], strings[370], ""}, {strings[478], strings[578], strings[406], strings[499], ""},
                {strings[1027], strings[906], strings[831], strings[232], strings[458]}, {strings[627], strings[694], strings[510], strings[571], ""},
                {strings[476], strings[585], strings[990], strings[347], ""}, {strings[643], strings[869], strings[119], strings[891], ""},
                {strings[416], strings[641], strings[103], strings[864], ""}, {strings[1010], strings[81], strings[851], strings[910], ""},
                {strings[974], strings[633], strings[927], strings[697], ""}, {strings[104], strings[1032], strings[470], strings[663], ""},
                {strings[399], strings[939], strings[421], strings[110], ""}, {strings[554], strings[320], strings[943], strings[144], ""},
                {strings[811], strings[51], strings[949], strings[224], ""}, {strings[475], strings[678], strings[1012], strings[270], ""},
                {strings[716], strings[730], strings[793], strings[661], ""}, {strings[353], strings[899], strings[733], strings[56], ""},
                {strings[901], strings[174], strings[689], strings[976], ""}, {strings[407], strings[306], strings[540], strings[680], strings[432]},
                {strings[984], strings[850], strings[596], strings[409], strings[1016]}, {strings[207], strings[923], strings[376], strings[1065], ""},
                {strings[659], strings[954], strings[664], strings[199], ""}, {strings[832], strings[787], strings[150], strings[889], strings[349]},
                {strings[257], strings[184], strings[383], strings[341], ""}, {strings[912], strings[214], strings[1052], strings[734], strings[393]},
                {strings[766], strings[246], strings[203], strings[840], ""}, {strings[838], strings[178], strings[430], strings[412], strings[1000]},
                {strings[829], strings[812], strings[844], strings[947], strings[483]}, {strings[317], strings[861], strings[312], strings[138], strings[915]},
                {strings[654], strings[142], strings[646], strings[621], strings[75]}, {strings[662], strings[379], strings[454], strings[690], strings[148]},
                {strings[493], strings[260], strings[445], strings[124], ""}, {strings[63], strings[427], strings[762], strings[971], strings[381]},
                {strings[933], strings[1053], strings[221], strings[948], ""}, {strings[188], strings[711], strings[245], strings[719], strings[1000]},
                {strings[972], strings[751], strings[392], strings[136], strings[981]}, {strings[244], strings[358], strings[946], strings[411], ""},
                {strings[956], strings[880], strings[450], strings[327], strings[981]}, {strings[806], strings[979], strings[70], strings[434], ""},
                {strings[298], strings[517], strings[769], strings[193], strings[1000]}, {strings[1064], strings[130], strings[137], strings[934], ""},
                {strings[443], strings[574], strings[405], strings[271], ""}, {strings[106], strings[673], strings[284], strings[109], strings[765]},
                {strings[626], strings[296], strings[189], strings[550], strings[1000]}, {strings[559], strings[629], strings[581], strings[1074], strings[1000]},
                {strings[650], strings[275], strings[437], strings[754], ""}, {strings[1075], strings[498], strings[855], strings[764], ""},
                {strings[958], strings[139], strings[333], strings[471], strings[453]}, {strings[216], strings[332], strings[982], strings[606], ""},
                {strings[837], strings[604], strings[1005], strings[685], strings[432]}, {strings[289], strings[1034], strings[171], strings[798], strings[989]},
                {strings[466], strings[365], strings[929], strings[543], ""}, {strings[843], strings[913], strings[841], strings[756], ""},
                {strings[538], strings[509], strings[980], strings[615], ""}, {strings[813], strings[464], strings[149], strings[91], ""},
                {strings[375], strings[867], strings[276], strings[978], ""}, {strings[183], strings[937], strings[264], strings[145], ""},
                {strings[688], strings[516], strings[1004], strings[698], ""}, {strings[522], strings[1039], strings[1035], strings[839], strings[1000]},
                {strings[708], strings[384], strings[211], strings[242], ""}, {strings[985], strings[311], strings[451], strings[1045], ""},
                {strings[439], strings[693], strings[1060], strings[343], ""}, {strings[215], strings[262], strings[940], strings[415], strings[1000]},
                {strings[158], strings[750], strings[217], strings[382], ""}, {strings[254], strings[588], strings[755], strings[856], ""},
                {strings[885], strings[1007], strings[233], strings[304], ""}, {strings[255], strings[187], strings[350], strings[583], strings[930]},
                {strings[1058], strings[388], strings[584], strings[635], ""}, {strings[996], strings[601], strings[761], strings[404], ""},
                {strings[637], strings[586], strings[878], strings[537], ""}, {strings[460], strings[737], strings[721], strings[1017], strings[268]},
                {strings[986], strings[372], strings[988], strings[1077], strings[703]}, {strings[395], strings[308], strings[618], strings[623], ""},
                {strings[541], strings[194], strings[86], strings[959], ""}, {strings[374], strings[213], strings[315], strings[362], ""},
                {strings[200], strings[418], strings[617], strings[802], ""}, {strings[512], strings[797], strings[653], strings[924], ""},
                {strings[999], strings[539], strings[897], strings[263], ""}, {strings[1073], strings[656], strings[391], strings[389], ""},
                {strings[121], strings[830], strings[681], strings[287], ""}, {strings[961], strings[905], strings[425], strings[278], strings[280]},
                {strings[995], strings[625], strings[122], strings[352], ""}, {strings[745], strings[591], strings[669], strings[84], ""},
                {strings[386], strings[1047], strings[724], strings[628], ""}, {strings[778], strings[824], strings[568], strings[1038], strings[1000]},
                {strings[859], strings[237], strings[488], strings[336], ""}, {strings[479], strings[371], strings[62], strings[94], ""},
                {strings[114], strings[283], strings[757], strings[461], strings[250]}, {strings[695], strings[744], strings[556], strings[495], ""},
                {strings[519], strings[380], strings[1044], strings[329], strings[1000]}, {strings[620], strings[369], strings[715], strings[527], ""},
                {strings[599], strings[55], strings[68], strings[277], ""}, {strings[228], strings[579], strings[208], strings[135], ""},
                {strings[965], strings[562], strings[291], strings[482], strings[917]}, {strings[57], strings[176], strings[1059], strings[914], ""},
                {strings[827], strings[727], strings[294], strings[201], ""}, {strings[1013], strings[835], strings[1069], strings[902], strings[1072]},
                {strings[440], strings[723], strings[998], strings[872], ""}, {strings[1023], strings[521], strings[1080], strings[120], ""},
                {strings[243], strings[321], strings[115], strings[1062], strings[703]}, {strings[307], strings[746], strings[229], strings[266], ""},
                {strings[1079], strings[561], strings[696], strings[741], strings[1000]}, {strings[403], strings[648], strings[611], strings[433], strings[930]},
                {strings[594], strings[624], strings[368], strings[282], ""}, {strings[658], strings[992], strings[204], strings[916], strings[981]},
                {strings[60], strings[570], strings[108], strings[346], ""}, {strings[582], strings[420], strings[963], strings[429], strings[1000]},
                {strings[614], strings[525], strings[190], strings[523], ""}, {strings[518], strings[858], strings[773], strings[157], ""},
                {strings[580], strings[265], strings[945], strings[326], strings[1000]}, {strings[639], strings[534], strings[799], strings[195], ""},
                {strings[147], strings[1037], strings[351], strings[281], ""}, {strings[768], strings[459], strings[117], strings[331], strings[148]},
                {strings[293], strings[95], strings[426], strings[236], ""}, {strings[632], strings[684], strings[426], strings[236], strings[917]},
                {strings[107], strings[473], strings[118], strings[360], ""}, {strings[849], strings[256], strings[736], strings[449], strings[148]},
                {strings[67], strings[749], strings[490], strings[105], ""}, {strings[447], strings[760], strings[182], strings[775], ""},
                {strings[883], strings[848], strings[1057], strings[1063], ""}, {strings[967], strings[513], strings[339], strings[53], ""},
                {strings[893], strings[600], strings[520], strings[442], ""}, {strings[852], strings[373], strings[555], strings[603], ""},
                {strings[414], strings[631], strings[528], strings[740], strings[703]}, {strings[720], strings[77], strings[196], strings[101], strings[268]},
                {strings[83], strings[344], strings[770], strings[140], ""}, {strings[549], strings[1003], strings[65], strings[921], ""},
                {strings[1055], strings[112], strings[1071], strings[558], strings[432]}, {strings[642], strings[942], strings[634], strings[413], strings[572]},
                {strings[644], strings[160], strings[935], strings[323], strings[452]}, {strings[305], strings[660], strings[419], strings[592], strings[1000]},
                {strings[791], strings[713], strings[712], strings[225], strings[1000]}, {strings[922], strings[356], strings[952], strings[552], strings[1000]},
                {strings[348], strings[907], strings[52], strings[359], ""}, {strings[303], strings[64], strings[796], strings[833], ""},
                {strings[803], strings[542], strings[789], strings[739], strings[917]}, {strings[722], strings[782], strings[820], strings[504], strings[743]},
                {strings[854], strings[401], strings[202], strings[747], strings[280]}, {strings[609], strings[807], strings[366], strings[531], ""},
                {strings[983], strings[261], strings[485], strings[569], ""}, {strings[231], strings[630], strings[167], strings[156], ""},
                {strings[953], strings[758], strings[444], strings[125], ""}, {strings[640], strings[598], strings[111], strings[508], strings[310]},
                {strings[728], strings[1014], strings[98], strings[785], ""}, {strings[1040], strings[253], strings[175], strings[505], strings[970]},
                {strings[613], strings[794], strings[932], strings[258], ""}, {strings[96], strings[767], strings[524], strings[422], strings[530]},
                {strings[804], strings[776], strings[862], strings[500], strings[703]}, {strings[701], strings[69], strings[882], strings[357], ""},
                {strings[941], strings[892], strings[503], strings[557], ""}, {strings[465], strings[919], strings[402], strings[330], ""},
                {strings[1024], strings[428], strings[76], strings[808], ""}, {strings[726], strings[163], strings[146], strings[496], strings[1000]},
                {strings[342], strings[180], strings[49], strings[318], ""}, {strings[290], strings[994], strings[667], strings[335], ""},
                {strings[597], strings[417], strings[82], strings[944], strings[665]}, {strings[316], strings[515], strings[170], strings[950], ""},
                {strings[248], strings[219], strings[608], strings[448], ""}, {strings[975], strings[93], strings[102], strings[1051], ""},
                {strings[788], strings[738], strings[54], strings[235], ""}, {strings[129], strings[772], strings[297], strings[1042], ""},
                {strings[355], strings[198], strings[73], strings[732], ""}, {strings[938], strings[134], strings[931], strings[857], ""},
                {strings[545], strings[273], strings[169], strings[230], strings[1022]}, {strings[1049], strings[759], strings[895], strings[511], ""},
                {strings[863], strings[506], strings[252], strings[162], strings[1000]}, {strings[172], strings[619], strings[649], strings[1076], ""},
                {strings[652], strings[795], strings[904], strings[154], ""}};
	}

	/**
	 * Same shape as getLocaleTable and also allocated fresh on each call. formatLocaleTable uses
	 * it instead when the project reports the US framework. In many rows the first column draws on
	 * slots from 1154 upward, while columns 1 to 4 largely reuse the slots of getLocaleTable. A
	 * language added to one table needs a matching row in the other.
	 */
	public static final String[][] getLocaleTableUS()
	{
	   // The rows are not in the same order as in getLocaleTable. The second row here pairs
	   // strings[1317] with the columns 1 to 4 used by the third row of getLocaleTable. A position
	   // in one table does not identify the same language row in the other.
	   return new String[][] {{strings[123], strings[876], strings[816], strings[997], ""}, {strings[1317], strings[1061], strings[337], strings[593], ""},
                {strings[1262], strings[526], strings[462], strings[683], ""}, {strings[1193], strings[79], strings[489], strings[605], strings[1000]},
                {strings[1176], strings[373], strings[555], strings[603], ""}, {strings[1245], strings[968], strings[731], strings[548], strings[896]},
                {strings[66], strings[1078], strings[1019], strings[210], strings[703]}, {strings[966], strings[1029], strings[898], strings[748], ""},
                {strings[1227], strings[238], strings[295], strings[887], ""}, {strings[1157], strings[874], strings[249], strings[638], ""},
                {strings[1222], strings[553], strings[725], strings[853], ""}, {strings[1177], strings[1041], strings[993], strings[962], ""},
                {strings[319], strings[191], strings[288], strings[334], strings[917]}, {strings[1154], strings[868], strings[185], strings[781], ""},
                {strings[1309], strings[860], strings[706], strings[670], ""}, {strings[1304], strings[85], strings[1050], strings[674], ""},
                {strings[536], strings[92], strings[97], strings[487], ""}, {strings[1278], strings[823], strings[567], strings[786], strings[1000]},
                {strings[1030], strings[651], strings[886], strings[469], strings[918]}, {strings[1320], strings[925], strings[486], strings[222], ""},
                {strings[1316], strings[1046], strings[467], strings[88], strings[239]}, {strings[1156], strings[206], strings[155], strings[423], ""},
                {strings[870], strings[1018], strings[1056], strings[274], ""}, {strings[1207], strings[616], strings[805], strings[1026], ""},
                {strings[1272], strings[1070], strings[792], strings[709], ""}, {strings[1178], strings[161], strings[595], strings[1067], ""},
                {strings[1281], strings[729], strings[431], strings[576], ""}, {strings[1275], strings[322], strings[881], strings[573], strings[917]},
                {strings[1312], strings[481], strings[1048], strings[251], strings[821]}, {strings[771], strings[480], strings[871], strings[100], ""},
                {strings[1217], strings[367], strings[865], strings[894], strings[280]}, {strings[1288], strings[779], strings[410], strings[502], strings[969]},
                {strings[1197], strings[198], strings[73], strings[732], ""}, {strings[1158], strings[89], strings[566], strings[394], ""},
                {strings[1188], strings[710], strings[436], strings[879], strings[1020]}, {strings[1257], strings[1009], strings[532], strings[636], ""},
                {strings[951], strings[241], strings[177], strings[926], ""}, {strings[533], strings[718], strings[397], strings[957], strings[703]},
                {strings[1199], strings[987], strings[666], strings[875], ""}, {strings[1266], strings[682], strings[1028], strings[590], ""},
                {strings[192], strings[205], strings[72], strings[563], ""}, {strings[1280], strings[133], strings[179], strings[763], ""},
                {strings[1289], strings[525], strings[190], strings[523], ""}, {strings[1265], strings[1014], strings[98], strings[785], ""},
                {strings[1211], strings[59], strings[279], strings[424], ""}, {strings[1180], strings[474], strings[501], strings[328], strings[432]},
                {strings[1171], strings[817], strings[247], strings[707], ""}, {strings[1242], strings[74], strings[819], strings[790], ""},
                {strings[1170], strings[1068], strings[834], strings[815], ""}, {strings[1303], strings[884], strings[126], strings[845], ""},
                {strings[691], strings[687], strings[752], strings[468], ""}, {strings[1181], strings[272], strings[936], strings[240], ""},
                {strings[1216], strings[1036], strings[612], strings[80], ""}, {strings[1001], strings[181], strings[173], strings[702], ""},
                {strings[1286], strings[546], strings[801], strings[363], strings[821]}, {strings[577], strings[809], strings[675], strings[1002], ""},
                {strings[672], strings[602], strings[903], strings[143], strings[917]}, {strings[1295], strings[227], strings[551], strings[299], strings[458]},
                {strings[1214], strings[253], strings[175], strings[505], strings[970]}, {strings[842], strings[847], strings[338], strings[564], ""},
                {strings[1167], strings[292], strings[587], strings[991], ""}, {strings[777], strings[928], strings[714], strings[1008], ""},
                {strings[1204], strings[1081], strings[717], strings[610], ""}, {strings[1284], strings[700], strings[223], strings[780], ""},
                {strings[1282], strings[1033], strings[361], strings[753], ""}, {strings[1285], strings[742], strings[645], strings[128], strings[1000]},
                {strings[920], strings[99], strings[209], strings[313], ""}, {strings[1306], strings[633], strings[927], strings[697], ""},
                {strings[1168], strings[565], strings[676], strings[900], strings[1000]}, {strings[1287], strings[800], strings[1015], strings[153], strings[226]},
                {strings[1318], strings[455], strings[677], strings[324], ""}, {strings[1206], strings[783], strings[1011], strings[151], ""},
                {strings[1323], strings[159], strings[166], strings[71], ""}, {strings[1305], strings[408], strings[234], strings[822], ""},
                {strings[1166], strings[340], strings[704], strings[378], ""}, {strings[435], strings[186], strings[560], strings[529], ""},
                {strings[1252], strings[320], strings[943], strings[144], ""}, {strings[1238], strings[723], strings[998], strings[872], ""},
                {strings[1209], strings[794], strings[932], strings[258], ""}, {strings[1066], strings[387], strings[301], strings[61], ""},
                {strings[1200], strings[78], strings[132], strings[398], ""}, {strings[1229], strings[51], strings[949], strings[224], ""},
                {strings[1250], strings[377], strings[705], strings[575], ""}, {strings[911], strings[127], strings[396], strings[814], ""},
                {strings[866], strings[1031], strings[836], strings[113], ""}, {strings[1263], strings[906], strings[831], strings[232], strings[458]},
                {strings[1261], strings[578], strings[406], strings[499], ""}, {strings[1231], strings[826], strings[90], strings[370], ""},
                {strings[627], strings[694], strings[510], strings[571], ""}, {strings[476], strings[585], strings[990], strings[347], ""},
                {strings[643], strings[869], strings[119], strings[891], ""}, {strings[1233], strings[641], strings[103], strings[864], ""},
                {strings[1294], strings[81], strings[851], strings[910], ""}, {strings[1195], strings[1032], strings[470], strings[663], ""},
                {strings[399], strings[939], strings[421], strings[110], ""}, {strings[1274], strings[730], strings[793], strings[661], ""},
                {strings[1325], strings[899], strings[733], strings[56], ""}, {strings[1321], strings[256], strings[736], strings[449], strings[148]},
                {strings[901], strings[174], strings[689], strings[976], ""}, {strings[407], strings[306], strings[540], strings[680], strings[432]},
                {strings[1290], strings[850], strings[596], strings[409], strings[1016]}, {strings[1235], strings[861], strings[312], strings[138], strings[915]},
                {strings[1190], strings[787], strings[150], strings[889], strings[349]}, {strings[1279], strings[184], strings[383], strings[341], ""},
                {strings[1269], strings[214], strings[1052], strings[734], strings[393]}, {strings[1198], strings[246], strings[203], strings[840], ""},
                {strings[838], strings[178], strings[430], strings[412], strings[1000]}, {strings[1237], strings[812], strings[844], strings[947], strings[483]},
                {strings[1160], strings[923], strings[376], strings[1065], ""}, {strings[1322], strings[142], strings[646], strings[621], strings[75]},
                {strings[1186], strings[379], strings[454], strings[690], strings[148]}, {strings[1240], strings[260], strings[445], strings[124], ""},
                {strings[1208], strings[427], strings[762], strings[971], strings[381]}, {strings[933], strings[1053], strings[221], strings[948], ""},
                {strings[1259], strings[711], strings[245], strings[719], strings[1000]}, {strings[972], strings[751], strings[392], strings[136], strings[981]},
                {strings[244], strings[358], strings[946], strings[411], ""}, {strings[806], strings[979], strings[70], strings[434], ""},
                {strings[1308], strings[888], strings[909], strings[692], strings[589]}, {strings[1327], strings[441], strings[472], strings[152], strings[589]},
                {strings[1324], strings[517], strings[769], strings[193], strings[1000]}, {strings[1201], strings[880], strings[450], strings[327], strings[981]},
                {strings[1249], strings[130], strings[137], strings[934], ""}, {strings[1283], strings[673], strings[284], strings[109], strings[765]},
                {strings[1243], strings[296], strings[189], strings[550], strings[1000]}, {strings[443], strings[574], strings[405], strings[271], ""},
                {strings[1292], strings[275], strings[437], strings[754], ""}, {strings[1213], strings[629], strings[581], strings[1074], strings[1000]},
                {strings[1075], strings[498], strings[855], strings[764], ""}, {strings[1219], strings[139], strings[333], strings[471], strings[453]},
                {strings[216], strings[332], strings[982], strings[606], ""}, {strings[1239], strings[604], strings[1005], strings[685], strings[432]},
                {strings[1187], strings[1034], strings[171], strings[798], strings[989]}, {strings[466], strings[365], strings[929], strings[543], ""},
                {strings[538], strings[509], strings[980], strings[615], ""}, {strings[1268], strings[913], strings[841], strings[756], ""},
                {strings[813], strings[464], strings[149], strings[91], ""}, {strings[375], strings[867], strings[276], strings[978], ""},
                {strings[1189], strings[937], strings[264], strings[145], ""}, {strings[1194], strings[384], strings[211], strings[242], ""},
                {strings[985], strings[311], strings[451], strings[1045], ""}, {strings[1311], strings[262], strings[940], strings[415], strings[1000]},
                {strings[1196], strings[693], strings[1060], strings[343], ""}, {strings[158], strings[750], strings[217], strings[382], ""},
                {strings[1273], strings[588], strings[755], strings[856], ""}, {strings[1221], strings[1007], strings[233], strings[304], ""},
                {strings[1232], strings[187], strings[350], strings[583], strings[930]}, {strings[1058], strings[388], strings[584], strings[635], ""},
                {strings[1298], strings[601], strings[761], strings[404], ""}, {strings[1202], strings[737], strings[721], strings[1017], strings[268]},
                {strings[637], strings[586], strings[878], strings[537], ""}, {strings[1184], strings[1039], strings[1035], strings[839], strings[1000]},
                {strings[986], strings[372], strings[988], strings[1077], strings[703]}, {strings[395], strings[308], strings[618], strings[623], ""},
                {strings[1276], strings[194], strings[86], strings[959], ""}, {strings[374], strings[213], strings[315], strings[362], ""},
                {strings[1169], strings[1047], strings[724], strings[628], ""}, {strings[1271], strings[562], strings[291], strings[482], strings[917]},
                {strings[1220], strings[625], strings[122], strings[352], ""}, {strings[1293], strings[591], strings[669], strings[84], ""},
                {strings[200], strings[418], strings[617], strings[802], ""}, {strings[512], strings[797], strings[653], strings[924], ""},
                {strings[1203], strings[539], strings[897], strings[263], ""}, {strings[1073], strings[656], strings[391], strings[389], ""},
                {strings[1223], strings[830], strings[681], strings[287], ""}, {strings[1234], strings[516], strings[1004], strings[698], ""},
                {strings[1226], strings[905], strings[425], strings[278], strings[280]}, {strings[778], strings[824], strings[568], strings[1038], strings[1000]},
                {strings[114], strings[283], strings[757], strings[461], strings[250]}, {strings[1313], strings[744], strings[556], strings[495], ""},
                {strings[1255], strings[380], strings[1044], strings[329], strings[1000]}, {strings[620], strings[369], strings[715], strings[527], ""},
                {strings[1270], strings[55], strings[68], strings[277], ""}, {strings[228], strings[579], strings[208], strings[135], ""},
                {strings[1192], strings[746], strings[229], strings[266], ""}, {strings[57], strings[176], strings[1059], strings[914], ""},
                {strings[827], strings[727], strings[294], strings[201], ""}, {strings[1253], strings[835], strings[1069], strings[902], strings[1072]},
                {strings[243], strings[321], strings[115], strings[1062], strings[703]}, {strings[1241], strings[521], strings[1080], strings[120], ""},
                {strings[1079], strings[561], strings[696], strings[741], strings[1000]}, {strings[1179], strings[858], strings[773], strings[157], ""},
                {strings[1155], strings[648], strings[611], strings[433], strings[930]}, {strings[1215], strings[992], strings[204], strings[916], strings[981]},
                {strings[60], strings[570], strings[108], strings[346], ""}, {strings[1172], strings[534], strings[799], strings[195], ""},
                {strings[1191], strings[760], strings[182], strings[775], ""}, {strings[1228], strings[1037], strings[351], strings[281], ""},
                {strings[1246], strings[848], strings[1057], strings[1063], ""}, {strings[1302], strings[95], strings[426], strings[236], ""},
                {strings[1183], strings[473], strings[118], strings[360], ""}, {strings[893], strings[600], strings[520], strings[442], ""},
                {strings[1254], strings[459], strings[117], strings[331], strings[148]}, {strings[1185], strings[631], strings[528], strings[740], strings[703]},
                {strings[1161], strings[514], strings[484], strings[846], strings[1000]}, {strings[1256], strings[261], strings[485], strings[569], ""},
                {strings[1310], strings[77], strings[196], strings[101], strings[268]}, {strings[83], strings[344], strings[770], strings[140], ""},
                {strings[549], strings[1003], strings[65], strings[921], ""}, {strings[1163], strings[112], strings[1071], strings[558], strings[432]},
                {strings[1297], strings[684], strings[426], strings[236], strings[917]}, {strings[1162], strings[942], strings[634], strings[413], strings[572]},
                {strings[1230], strings[160], strings[935], strings[323], strings[452]}, {strings[1225], strings[513], strings[339], strings[53], ""},
                {strings[1210], strings[660], strings[419], strings[592], strings[1000]}, {strings[1159], strings[497], strings[492], strings[1006], strings[259]},
                {strings[1328], strings[678], strings[1012], strings[270], ""}, {strings[1319], strings[356], strings[952], strings[552], strings[1000]},
                {strings[1264], strings[679], strings[325], strings[973], ""}, {strings[348], strings[907], strings[52], strings[359], ""},
                {strings[1296], strings[749], strings[490], strings[105], ""}, {strings[1326], strings[713], strings[712], strings[225], strings[1000]},
                {strings[803], strings[542], strings[789], strings[739], strings[917]}, {strings[1299], strings[401], strings[202], strings[747], strings[280]},
                {strings[609], strings[807], strings[366], strings[531], ""}, {strings[1301], strings[782], strings[820], strings[504], strings[743]},
                {strings[1174], strings[64], strings[796], strings[833], ""}, {strings[1315], strings[420], strings[963], strings[429], strings[1000]},
                {strings[1164], strings[598], strings[111], strings[508], strings[310]}, {strings[1212], strings[630], strings[167], strings[156], ""},
                {strings[1300], strings[758], strings[444], strings[125], ""}, {strings[1205], strings[767], strings[524], strings[422], strings[530]},
                {strings[804], strings[776], strings[862], strings[500], strings[703]}, {strings[701], strings[69], strings[882], strings[357], ""},
                {strings[941], strings[892], strings[503], strings[557], ""}, {strings[465], strings[919], strings[402], strings[330], ""},
                {strings[1277], strings[428], strings[76], strings[808], ""}, {strings[1244], strings[163], strings[146], strings[496], strings[1000]},
                {strings[1314], strings[417], strings[82], strings[944], strings[665]}, {strings[1224], strings[180], strings[49], strings[318], ""},
                {strings[1248], strings[994], strings[667], strings[335], ""}, {strings[316], strings[515], strings[170], strings[950], ""},
                {strings[1260], strings[237], strings[488], strings[336], ""}, {strings[248], strings[219], strings[608], strings[448], ""},
                {strings[1267], strings[456], strings[784], strings[164], strings[1000]}, {strings[1307], strings[624], strings[368], strings[282], ""},
                {strings[1251], strings[954], strings[664], strings[199], ""}, {strings[1182], strings[134], strings[931], strings[857], ""},
                {strings[1218], strings[1043], strings[607], strings[309], ""}, {strings[975], strings[93], strings[102], strings[1051], ""},
                {strings[1175], strings[371], strings[62], strings[94], ""}, {strings[788], strings[738], strings[54], strings[235], ""},
                {strings[1173], strings[772], strings[297], strings[1042], ""}, {strings[1291], strings[273], strings[169], strings[230], strings[1022]},
                {strings[1236], strings[759], strings[895], strings[511], ""}, {strings[1247], strings[265], strings[945], strings[326], strings[1000]},
                {strings[1165], strings[506], strings[252], strings[162], strings[1000]}, {strings[1258], strings[619], strings[649], strings[1076], ""},
                {strings[652], strings[795], strings[904], strings[154], ""}};
	}   
   
   /**
    * Permet de r&eacute;cup&eacute;rer le masque sur l'&eacute;tendu du code de la locale.
    * @param piCodeLang le code langue.
    * @return le masque associ&eacute;. La fonction ne teste pas la validit&eacute; du code.
    */
   public static final int getCodeFlag( int piCodeLang)	{
	  // Returns a small bit mask per code without validating the code. Codes 2, 15, 22 and 42 to
	  // 50 give 1. Codes 4 and 9 give 3 (bits 1 and 2), 30 gives 6 (bits 2 and 4) and 36 gives 2.
	  // Every other value, including 0 and negatives, gives 0. No other method here calls it, so
	  // its meaning rests on its callers elsewhere.
	  switch( piCodeLang) {
	case 2:
	case 15:
	case 22:
	case 42:
	case 43:
	case 44:
	case 45:
	case 46:
	case 47:
	case 48:
	case 49:
	case 50:
		return 1;
	case 4:
		return 3;
	case 9:
		return 3;
	case 30:
		return 6;
	case 36:
		return 2;
	default:
		return 0;
	  }
   }
   
   /**
    * Converti un code locale en index de langue.
    * @param piLocale le code locale.
    * @return l'index associ&eacute;.
    */
   public static int mapCodePageId( int piLocale)
	{
		// Maps an input to an index in three runs. Values 2 to 18 give small results, 19 to 30
		// give 201 to 212, and 31 to 61 give 19 to 49, with 65 as one extra case. The default 5 is
		// never produced by any explicit case, so a result of 5 always means the input had no
		// case. No other method here calls this one.
		switch (piLocale)
		{
			// Values 2 to 9 map to 3, 1, 2, 4, 9, 6, 7 and 8 respectively. Values 10 to 18 are
			// returned unchanged.
			case 2:
				return 3;
			case 3:
				return 1;
			case 4:
				return 2;
			case 5:
				return 4;
			case 6:
				return 9;
			case 7:
				return 6;
			case 8:
				return 7;
			case 9:
				return 8;
			case 10:
				return 10;
			case 11:
				return 11;
			case 12:
				return 12;
			case 13:
				return 13;
			case 14:
				return 14;
			case 15:
				return 15;
			case 16:
				return 16;
			case 17:
				return 17;
			case 18:
				return 18;
			case 19:
				// From 19 to 30 the result is the input plus 182: 19 gives 201 and 25 gives 207.
				return 201;
			case 20:
				return 202;
			case 21:
				return 203;
			case 22:
				return 204;
			case 23:
				return 205;
			case 24:
				return 206;
			case 25:
				return 207;
			case 26:
				return 208;
			case 27:
				return 209;
			case 28:
				return 210;
			case 29:
				return 211;
			case 30:
				return 212;
			case 31:
				// From 31 to 61 the result is the input minus 12, so 40 gives 28. The outputs 19
				// to 49 continue where the 10 to 18 run stops.
				return 19;
			case 32:
				return 20;
			case 33:
				return 21;
			case 34:
				return 22;
			case 35:
				return 23;
			case 36:
				return 24;
			case 37:
				return 25;
			case 38:
				return 26;
			case 39:
				return 27;
			case 40:
				return 28;
			case 41:
				return 29;
			case 42:
				return 30;
			case 43:
				return 31;
			case 44:
				return 32;
			case 45:
				return 33;
			case 46:
				return 34;
			case 47:
				return 35;
			case 48:
				return 36;
			case 49:
				return 37;
			case 50:
				return 38;
			case 51:
				return 39;
			case 52:
				return 40;
			case 53:
				return 41;
			case 54:
				return 42;
			case 55:
				return 43;
			case 56:
				return 44;
			case 57:
				return 45;
			case 58:
				return 46;
			case 59:
				return 47;
			case 60:
				return 48;
			case 61:
				return 49;
			// 65 is the only value above 61 with a case. 62 to 64 and everything above 65 take the
			// default.
			case 65:
				return 50;
		}
		
		// Inputs without a case, such as 0, 1, 62 to 64 and negatives, give 5.
		return 5;
	}

   /**
    * Retourne le libell&eacute; de la langue (et de la sous-langue) indiqu&eacute;e.
    * @param piCodeLang le code langue.
    * @param piSousLangue le code de la sous-langue.
    * @return le libell&eacute; associ&eacute; sinon &lt;vide&gt;.
    */
   public static final String getLanguageLabel( int piCodeLang, int piSousLangue) {
      // Mirrors getLanguageIndex case for case, with the same codes and the same sub-language
      // splits. The label is therefore empty exactly where getLanguageIndex returns 0. Each label
      // is whatever MessageCatalog.getMessage returns for a key taken from strings, so this method
      // holds only keys and the text itself lives in the catalogue. Each of the slots 0 to 48 is
      // the key of exactly one path through this switch.
      switch( piCodeLang) {
         case 1:
            return MessageCatalog.getMessage( strings[44]);
         case 2:
            return MessageCatalog.getMessage( strings[29]);
         case 3:
            return MessageCatalog.getMessage( strings[30]);
         case 4:
            // Only sub-language 1 selects strings[26]. Every other value, including the 0 that
            // getLanguageIndexOf passes, takes strings[41]. This follows the split getLocale makes
            // between Locale.TRADITIONAL_CHINESE and Locale.SIMPLIFIED_CHINESE.
            switch( piSousLangue) {
               case 1:
                  return MessageCatalog.getMessage( strings[26]);
               default:
                  return MessageCatalog.getMessage( strings[41]);
            }
         case 5:
            return MessageCatalog.getMessage( strings[33]);
         case 6:
            return MessageCatalog.getMessage( strings[7]);
         case 7:
            return MessageCatalog.getMessage( strings[18]);
         case 8:
            return MessageCatalog.getMessage( strings[46]);
         case 9:
            // Sub-languages 1, 3 and 6 each have their own key, and all other values fall to
            // strings[48]. getLocale makes the same split, although it returns equal locales for 3
            // and 6.
            switch( piSousLangue) {
               case 1:
                  return MessageCatalog.getMessage( strings[37]);
               case 3:
                  return MessageCatalog.getMessage( strings[43]);
               case 6:
                  return MessageCatalog.getMessage( strings[11]);
               default:
                  return MessageCatalog.getMessage( strings[48]);
            }
         case 10:
            return MessageCatalog.getMessage( strings[0]);
         case 11:
            return MessageCatalog.getMessage( strings[13]);
         case 12:
            // Only sub-language 3 has its own label, in step with getLocale returning
            // Locale.CANADA_FRENCH for it.
            switch( piSousLangue) {
               case 3:
                  return MessageCatalog.getMessage( strings[36]);
               default:
                  return MessageCatalog.getMessage( strings[45]);
            }
         case 13:
            return MessageCatalog.getMessage( strings[42]);
         case 14:
            return MessageCatalog.getMessage( strings[6]);
         case 15:
            return MessageCatalog.getMessage( strings[17]);
         case 16:
            return MessageCatalog.getMessage( strings[24]);
         case 17:
            return MessageCatalog.getMessage( strings[47]);
         case 18:
            return MessageCatalog.getMessage( strings[12]);
         case 19:
            return MessageCatalog.getMessage( strings[5]);
         case 20:
            return MessageCatalog.getMessage( strings[8]);
         case 21:
            return MessageCatalog.getMessage( strings[21]);
         case 22:
            // Sub-language 1 takes strings[15] and every other value strings[19]. This matches
            // getLocale's choice of country strings[779] versus strings[321].
            switch( piSousLangue) {
               case 1:
                  return MessageCatalog.getMessage( strings[15]);
               default:
                  return MessageCatalog.getMessage( strings[19]);
            }
         case 24:
            return MessageCatalog.getMessage( strings[38]);
         case 25:
            return MessageCatalog.getMessage( strings[23]);
         case 26:
            // Sub-languages 2 and 3 share one label, just as they share index 36 and the
            // strings[1112] locale. Any other value, such as 0 or 1, takes the default key.
            switch( piSousLangue) {
               case 2:
               case 3:
                  return MessageCatalog.getMessage( strings[9]);
               default:
                  return MessageCatalog.getMessage( strings[28]);
            }
         case 27:
            return MessageCatalog.getMessage( strings[20]);
         case 29:
            return MessageCatalog.getMessage( strings[35]);
         case 30:
            return MessageCatalog.getMessage( strings[40]);
         case 31:
            return MessageCatalog.getMessage( strings[32]);
         case 33:
            return MessageCatalog.getMessage( strings[16]);
         case 35:
            return MessageCatalog.getMessage( strings[2]);
         case 36:
            return MessageCatalog.getMessage( strings[1]);
         case 37:
            return MessageCatalog.getMessage( strings[34]);
         case 38:
            return MessageCatalog.getMessage( strings[3]);
         case 39:
            return MessageCatalog.getMessage( strings[14]);
         case 42:
            return MessageCatalog.getMessage( strings[4]);
         case 47:
            return MessageCatalog.getMessage( strings[10]);
         case 54:
            return MessageCatalog.getMessage( strings[31]);
         case 57:
            return MessageCatalog.getMessage( strings[22]);
         case 69:
            return MessageCatalog.getMessage( strings[25]);
         case 70:
            return MessageCatalog.getMessage( strings[27]);
         case 89:
            return MessageCatalog.getMessage( strings[39]);
         default:
            // Codes without a case, such as 23, 28, 32 or -1, return the empty string rather than
            // null, so callers can append the result without a null check.
            return "";
      }
   }

   /**
    * Retourne l'index de langue correspondant au code langue et &agrave; la sous-langue.
    * @param piCodeLang le code langue.
    * @param piSousLangue le code de la sous-langue.
    * @return l'index associ&eacute; (0 si inconnu).
    */
   public static int getLanguageIndex( int piCodeLang, int piSousLangue) {
      // Turns a code plus sub-language into an index. Every index returned lies between 1 and 50,
      // 20 is never returned, and no two case paths share an index; this is what lets mapLocaleId
      // invert the mapping. For example code 26 gives 36 with sub-language 2 and 25 with
      // sub-language 0.
      switch( piCodeLang) {
         case 1:
            return 19;
         case 2:
            return 21;
         case 3:
            return 45;
         case 4:
            switch( piSousLangue) {
               case 1:
                  return 22;
               default:
                  return 23;
            }
         case 5:
            return 18;
         case 6:
            return 6;
         case 7:
            return 1;
         case 8:
            return 27;
         case 9:
            // Sub-language 1 gives 2, 3 gives 4, 6 gives 30 and every other value gives 3.
            // getLanguageIndexOf always passes 0, so every English locale it recognises lands on
            // 3.
            switch( piSousLangue) {
               case 1:
                  return 2;
               case 3:
                  return 4;
               case 6:
                  return 30;
               default:
                  return 3;
            }
         case 10:
            return 7;
         case 11:
            return 8;
         case 12:
            switch( piSousLangue) {
               case 3:
                  return 9;
               default:
                  return 5;
            }
         case 13:
            return 28;
         case 14:
            return 29;
         case 15:
            return 10;
         case 16:
            return 11;
         case 17:
            return 31;
         case 18:
            return 24;
         case 19:
            return 12;
         case 20:
            return 13;
         case 21:
            return 34;
         case 22:
            switch( piSousLangue) {
               case 1:
                  return 15;
               default:
                  return 14;
            }
         case 24:
            return 35;
         case 25:
            return 16;
         case 26:
            switch( piSousLangue) {
               case 2:
               case 3:
                  return 36;
               default:
                  return 25;
            }
         case 27:
            return 37;
         case 29:
            return 17;
         case 30:
            return 39;
         case 31:
            return 40;
         case 33:
            return 46;
         case 35:
            return 44;
         case 36:
            return 38;
         case 37:
            return 26;
         case 38:
            return 32;
         case 39:
            return 33;
         case 42:
            return 41;
         case 47:
            return 47;
         case 54:
            return 42;
         case 57:
            return 50;
         case 69:
            return 43;
         case 70:
            return 48;
         case 89:
            return 49;
         default:
            // -1 from getLocaleCode lands here, as do codes such as 23, 28, 34, 43, 55 and 67,
            // which have no case above.
            return 0;
      }
   }

   /**
    * Retourne la locale Java correspondant au code langue et &agrave; la sous-langue.
    * @param piCodeLang le code langue.
    * @param piSousLangue le code de la sous-langue.
    * @return la locale associ&eacute;e (<code>Locale.UK</code> si inconnue).
    */
   public static Locale getLocale( int piCodeLang, int piSousLangue) {
      // Builds a Locale from a language slot and a country slot of strings, or returns a JDK
      // constant where one fits. Every code that getLocaleCode can return has a case here. For
      // most built locales the language slot is the one getLocaleCode tests for the same code: 30
      // uses strings[1118] in both places, so that Locale maps back to 30. Locales made with new
      // are fresh objects on each call, while the constants are shared instances.
      switch( piCodeLang) {
         case 1:
            // Codes 1 and 89 both use strings[1090] as the language and differ only in country.
            return new Locale( strings[1090], strings[514]);
         case 2:
            return new Locale( strings[1083], strings[710]);
         case 3:
            return new Locale( strings[1107], strings[679]);
         case 4:
            switch( piSousLangue) {
               case 1:
                  // These shared JDK constants are the same two that getLocaleCode accepts for
                  // code 4. Both map back to 4, not to the sub-language that chose them.
                  return Locale.TRADITIONAL_CHINESE;
               default:
                  return Locale.SIMPLIFIED_CHINESE;
            }
         case 5:
            return new Locale( strings[1108], strings[253]);
         case 6:
            return new Locale( strings[1116], strings[292]);
         case 7:
            // Codes 7, 16, 17 and 18 return language-only constants that getLocaleCode lists, so
            // getLocaleCode(getLocale(c, s)) gives c back for each of them.
            return Locale.GERMAN;
         case 8:
            return new Locale( strings[1096], strings[906]);
         case 9:
            switch( piSousLangue) {
               case 1:
                  return Locale.US;
               case 3:
                  // Sub-languages 3 and 6 build equal locales from the same two slots, so they
                  // differ only in the index and label they get elsewhere.
                  return new Locale( strings[1135], strings[868]);
               case 6:
                  return new Locale( strings[1135], strings[868]);
               default:
                  // Locale.UK is also what the default branch returns for unknown codes, so a UK
                  // result alone does not show that the code was valid.
                  return Locale.UK;
            }
         case 10:
            return new Locale( strings[1120], strings[679]);
         case 11:
            return new Locale( strings[1087], strings[340]);
         case 12:
            switch( piSousLangue) {
               case 3:
                  return Locale.CANADA_FRENCH;
               default:
                  // Any sub-language other than 3 gives the language-only Locale.FRENCH, which
                  // getLocaleCode maps back to 12.
                  return Locale.FRENCH;
            }
         case 13:
            return new Locale( strings[1105], strings[142]);
         case 14:
            return new Locale( strings[1113], strings[850]);
         case 15:
            return new Locale( strings[1110], strings[861]);
         case 16:
            return Locale.ITALIAN;
         case 17:
            return Locale.JAPANESE;
         case 18:
            return Locale.KOREAN;
         case 19:
            return new Locale( strings[1091], strings[562]);
         case 20:
            return new Locale( strings[1119], strings[905]);
         case 21:
            return new Locale( strings[1097], strings[835]);
         case 22:
            switch( piSousLangue) {
               case 1:
                  return new Locale( strings[1106], strings[779]);
               default:
                  return new Locale( strings[1106], strings[321]);
            }
         case 24:
            return new Locale( strings[1109], strings[648]);
         case 25:
            return new Locale( strings[1099], strings[992]);
         case 26:
            switch( piSousLangue) {
               case 2:
               case 3:
                  return new Locale( strings[1112], strings[546]);
               default:
                  // Any sub-language other than 2 and 3 takes language strings[1103] with country
                  // strings[1137], a slot that no other line reads.
                  return new Locale( strings[1103], strings[1137]);
            }
         case 27:
            return new Locale( strings[1085], strings[942]);
         case 28:
            return new Locale( strings[1093], strings[526]);
         case 29:
            return new Locale( strings[1092], strings[782]);
         case 30:
            return new Locale( strings[1118], strings[767]);
         case 31:
            return new Locale( strings[1082], strings[417]);
         case 33:
            return new Locale( strings[1121], strings[214]);
         case 34:
            return new Locale( strings[1134], strings[219]);
         case 35:
            return new Locale( strings[1102], strings[1046]);
         case 36:
            return new Locale( strings[1088], strings[1003]);
         case 37:
            return new Locale( strings[1084], strings[800]);
         case 38:
            return new Locale( strings[1089], strings[673]);
         case 39:
            return new Locale( strings[1115], strings[139]);
         case 42:
            return new Locale( strings[1098], strings[273]);
         case 43:
            return new Locale( strings[1095], strings[1041]);
         case 47:
            return new Locale( strings[1114], strings[1034]);
         case 54:
            return new Locale( strings[1111], strings[497]);
         case 55:
            return new Locale( strings[1094], strings[51]);
         case 57:
            return new Locale( strings[1117], strings[787]);
         case 67:
            return new Locale( strings[1104], strings[371]);
         case 69:
            return new Locale( strings[1086], strings[651]);
         case 70:
            return new Locale( strings[1101], strings[283]);
         case 89:
            return new Locale( strings[1090], strings[713]);
         default:
            // Unknown codes are logged with the code appended to the fixed text in strings[1136],
            // and then Locale.UK is returned. Every branch of this switch returns a non-null
            // Locale.
            DebugLog.log( strings[1136] + piCodeLang);
            return Locale.UK;
      }
   }

   /**
    * Construit la liste des langues : une ligne par langue, les colonnes demand&eacute;es
    * (bits 1, 2, 4, 8 et 16 du masque) s&eacute;par&eacute;es par une tabulation.
    * @param piMasque le masque des colonnes.
    * @return la liste format&eacute;e.
    */
   public static final String formatLocaleTable( int piMasque) {
      // Writes one line per table row, in table order, with the columns chosen by the mask bits.
      // Each call rebuilds the chosen table through getLocaleTable or getLocaleTableUS, so nothing
      // is cached between calls.
      StringBuilder builder = new StringBuilder();
      String[][] table;
      // The project singleton decides at each call which of the two tables is listed.
      if( WDProjet.getInstance().isFrameworkUS()) {
         table = getLocaleTableUS();
      }
      else {
         table = getLocaleTable();
      }
      for( int i = 0; i < table.length; i++) {
         // The separator strings[1138] goes before every row except the first. The output has no
         // leading or trailing separator, so a table of n rows contains n - 1 separators.
         if( i != 0) {
            builder.append( strings[1138]);
         }
         // Records whether anything has been written on the current row, so that a tab goes only
         // between two selected columns and never before the first. It is reset for each row.
         boolean bSeparateur = false;
         // Bits 1, 2, 4, 8 and 16 select columns 0 to 4 in that fixed order, and higher bits are
         // ignored. For mask 5, bits 1 and 4, a row becomes column 0, a tab, then column 2. With
         // mask 0 no row writes anything, and the result contains only the row separators.
         if( (piMasque & 1) > 0) {
            builder.append( table[i][0]);
            bSeparateur = true;
         }
         if( (piMasque & 2) > 0) {
            if( bSeparateur) {
               builder.append( "\t");
            }
            builder.append( table[i][1]);
            bSeparateur = true;
         }
         if( (piMasque & 4) > 0) {
            if( bSeparateur) {
               builder.append( "\t");
            }
            builder.append( table[i][2]);
            bSeparateur = true;
         }
         if( (piMasque & 8) > 0) {
            if( bSeparateur) {
               builder.append( "\t");
            }
            builder.append( table[i][3]);
            bSeparateur = true;
         }
         // Column 4 is the last, so bSeparateur need not be updated after it. With mask 16 alone
         // each row is just column 4 with no leading tab, and rows whose fifth entry is the empty
         // literal give empty lines.
         if( (piMasque & 0x10) > 0) {
            if( bSeparateur) {
               builder.append( "\t");
            }
            builder.append( table[i][4]);
         }
      }
      return builder.toString();
   }

   // Déchiffre une chaîne de la table par un XOR cyclique sur 5 valeurs
   private static String decode( char[] chars) {
      // Works in place on the array it is given, then builds and interns the String. toChars
      // always hands it a fresh array, so overwriting the array does not affect the source
      // literal.
      int length = chars.length;
      for( int i = 0; length > i; i++) {
         char c = chars[i];
         int key;
         // The key depends only on the position modulo 5, cycling through 37, 36, 15, 101 and 29
         // and starting again at position 5. A character at positions 0 and 5 is changed the same
         // way, while the same character at positions 0 and 1 is not.
         switch( i % 5) {
            case 0:
               key = 37;
               break;
            case 1:
               key = 36;
               break;
            case 2:
               key = 15;
               break;
            case 3:
               key = 101;
               break;
            default:
               key = 29;
               break;
         }
         // XOR is its own inverse, so applying the same key again restores the input. For example
         // a char of value 65 becomes 65 ^ 37 = 100 at position 0 and 65 ^ 101 = 36 at position 3.
         // Every key is below 128, so only the low seven bits of a char can change.
         chars[i] = (char) (key ^ c);
      }
      // intern returns the pooled instance, so equal entries share one object. The lookups in this
      // class compare with equals and equalsIgnoreCase, so nothing here depends on that identity.
      return new String( chars).intern();
   }

   /**
    * Turns a literal into a char array for decode. toCharArray allocates a new array each time,
    * which is what lets decode overwrite it freely.
    */
   private static char[] toChars( String s) {
      char[] chars = s.toCharArray();
      // Only one-character literals get this extra XOR with 29. decode then applies its position 0
      // key of 37, so such a char is changed by 29 ^ 37 = 56 overall; for example 65 becomes 121.
      // Longer literals rely on decode alone.
      if( chars.length == 1) {
         chars[0] ^= 0x1d;
      }
      return chars;
   }
}
