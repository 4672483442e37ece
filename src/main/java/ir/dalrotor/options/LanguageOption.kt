package ir.dalrotor.options

/**
 * A widget language choice: the saved code ("fa", "en", or "none" for the device's language) and
 * the label shown for it.
 */
class LanguageOption(var code: String, var label: String) {
    val title: String get() = label

    /** The code, as the widget providers read it. */
    val value: String get() = code
}
