/*
 * Defines the push policy contract as a single-method interface, so a lambda can serve as a
 * policy. It returns a Decision whose flags are read through isAllowed and requiresForeground; the
 * reason appears only in toString.
 */
package pushpolicy

import notification.guard.NotificationRequest

/**
 * Decides whether one notification request may be shown.
 */
fun interface NotificationPolicy {
    fun decide(request: NotificationRequest): Decision
}

/**
 * A policy's answer: whether the notification may show, and whether it should take the foreground
 * (full-screen) form.
 */
class Decision(
    private val allowed: Boolean,
    private val foreground: Boolean,
    private val reason: String,
) {
    fun isAllowed(): Boolean = allowed

    fun requiresForeground(): Boolean = foreground

    override fun toString(): String =
        "Decision(allowed=$allowed, requiresForeground=$foreground, reason=$reason)"
}
