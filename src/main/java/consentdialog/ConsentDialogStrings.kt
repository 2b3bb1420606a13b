package consentdialog

/** The texts of the consent dialog. */
data class ConsentDialogStrings(
    val title: String,
    val message2: String,
    val btnGiveImage: String,
    val btnNoGiveImage: String,
    val privacyBtn: String,
    val termsBtn: String
)
