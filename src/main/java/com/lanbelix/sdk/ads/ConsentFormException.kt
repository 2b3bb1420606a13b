package com.lanbelix.sdk.ads

/** A consent form that failed to load or show, with the consent service's error. */
class ConsentFormException(val errorCode: Int, val errorMessage: String?) : Exception(errorMessage)
