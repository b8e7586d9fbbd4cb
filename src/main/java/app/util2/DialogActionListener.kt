package app.util2

/** What a debug dialog's action hands to the popup that reacts to it (e.g. app.ui2.DebugCallback). */
interface DialogActionListener
