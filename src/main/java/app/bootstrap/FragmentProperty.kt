package app.bootstrap

/**
 * A fragment property kept in the fragment's arguments under the property's name.
 */
fun <T : Any> fragmentProperty(): BaseAdComponent<T> = BaseAdComponent()

fun <T : Any> fragmentArgument(): BaseAdComponent<T> = BaseAdComponent()
