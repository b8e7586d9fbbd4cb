package app.browser

/** The listener type that the no-op listener stands for; nothing is called on it. */
interface Listener
