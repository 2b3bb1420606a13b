package tESrFpu4A48P8l8

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The app's coroutine dispatchers: the main thread for UI work, and the background pool for the
 * application scope.
 */
object knL0jNvmHWWusdgZtihUka {
    fun nfZII4rYVZQRqEY6o(): CoroutineDispatcher = Dispatchers.Main

    fun kD7E4dAEG0z5NmiGsdf7ySz7vu1(): CoroutineDispatcher = Dispatchers.IO
}
