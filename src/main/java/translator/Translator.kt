package translator

/** One translator of the list ixdeTro.TranslatorList holds. */
interface Translator
