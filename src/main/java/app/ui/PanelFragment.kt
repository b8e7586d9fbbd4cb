package app.ui

/**
 * The device search list under the name its helper runnables and listeners give it (ShowDialogTask,
 * PanelUpdateTask, DialogRunnable, DeviceDialogRunnable, AnimationUpdateListener, DeviceListener,
 * DialogCallback, PanelCallbacks, WebRequestTask kind 2): they are WifiSearchFragment2's.
 */
typealias PanelFragment = WifiSearchFragment2
