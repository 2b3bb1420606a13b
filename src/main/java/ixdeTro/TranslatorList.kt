/*
 * Wraps a list of Translator objects so it passes as one value.
 */
package ixdeTro

import translator.Translator

class TranslatorList (
    val translators: List<Translator>
)
