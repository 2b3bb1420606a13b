package com.lanbelix.features.antihack

import java.io.Serializable

/** A data breach an e-mail address was found in. */
data class Breach(
    val id: String,
    val title: String,
    val logoUrl: String,
    val compromisedData: String,
    val passwordInfo: String,
    val emailInfo: String,
    val locations: List<String>,
) : Serializable
