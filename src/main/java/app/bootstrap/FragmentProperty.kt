package app.bootstrap

/**
 * A fragment property kept in the fragment's arguments under the property's name.
 */
fun <T : Any> fragmentProperty(): FragmentArgumentDelegate<T> = FragmentArgumentDelegate()
