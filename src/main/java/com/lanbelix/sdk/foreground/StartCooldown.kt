package com.lanbelix.sdk.foreground

import kotlinx.coroutines.flow.MutableStateFlow

object StartCooldown {
    /**
     * Starts at time zero, so isRecent is false until a start time is stored.
     */
    val lastStart: MutableStateFlow<Time> = MutableStateFlow(Time(0))
    data class Time(private val time: Long) {
        // True if the stored time is less than 20 seconds ago
        fun isRecent(): Boolean {
            return System.currentTimeMillis() - time < 20_000
        }
    }
}
