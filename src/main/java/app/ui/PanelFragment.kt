package app.ui

/** The device search list (WifiSearchFragment2) under another name. */
typealias PanelFragment = WifiSearchFragment2
