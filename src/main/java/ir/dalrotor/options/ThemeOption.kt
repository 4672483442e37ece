package ir.dalrotor.options

/**
 * A widget theme choice: the saved code ("dark", "light", or "none" for the device's night mode)
 * and the label shown for it.
 */
class ThemeOption(var code: String, var label: String) {
    val title: String get() = label

    /** The code, as the widget providers and the preview read it. */
    val value: String get() = code
}
