package app.di

interface Provider<T> {
    fun get(): T
}
