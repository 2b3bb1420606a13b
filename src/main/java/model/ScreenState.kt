package model

/** What the bottom push window shows: icon (drawable, resource id or none), title, button text and body. */
data class ScreenState(val icon: Any?, val title: String, val message: String, val secondaryText: String)
