/*
 * Handles RxJava errors that reached no subscriber. It logs the error and unwraps
 * UndeliverableException to its cause. An InterruptedException is only logged. Any other error
 * goes to the current thread's uncaught-exception handler.
 */
package shiny.apps.studio.safety.snc_app

import io.reactivex.exceptions.UndeliverableException
import logging.AppLogger

class UncaughtErrorHandler private constructor() : (Throwable) -> Unit {

    companion object {
        val instance = UncaughtErrorHandler()
    }

    override fun invoke(error: Throwable) {
        AppLogger.tag("scanning").log("error ${error.message}")

        val e: Throwable = if (error is UndeliverableException) error.cause!! else error

        if (e is InterruptedException) {
            AppLogger.tag("scanning").info("error ${e.message}")
            return
        }

        val uncaughtExceptionHandler = Thread.currentThread().uncaughtExceptionHandler!!

        uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), error)

    }
}
