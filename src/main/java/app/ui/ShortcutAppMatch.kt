package app.ui

import app.connect.DeviceInfo
import app.remote.viewmodel.RemoteControlViewModel

// Which of the TV's shortcut apps [info] is, as the remote page asks it (ShortcutKeysInit).

fun RemoteControlViewModel.Companion.isMatchingAppInfoOrId(info: DeviceInfo): Boolean = info.isMatchingAppInfoOrId()

fun RemoteControlViewModel.Companion.isMatchingAppInfo(info: DeviceInfo): Boolean = info.isMatchingAppInfo()

fun RemoteControlViewModel.Companion.isMatchingAppName(info: DeviceInfo): Boolean = info.isMatchingAppName()
