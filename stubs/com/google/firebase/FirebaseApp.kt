// Stand-in for Firebase's FirebaseApp: there is no Firebase project here, so initializeApp keeps one
// default app for the process and hands the same one back on every later call.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(private val context: Context) {
    companion object {
        private var defaultApp: FirebaseApp? = null

        @JvmStatic
        @Synchronized
        fun initializeApp(context: Context): FirebaseApp =
            defaultApp ?: FirebaseApp(context.applicationContext ?: context).also { defaultApp = it }
    }
}
