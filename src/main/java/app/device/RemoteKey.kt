package app.device

import text.Strings

/** The player's keys that DeviceMediaService sends: the key's path and its name on the player. */
enum class RemoteKey(@JvmField val path: String, @JvmField val value: String) {
    KEY_0(Strings.decode("", ""), Strings.decode("", "")),
    KEY_1(Strings.decode("", ""), Strings.decode("", "")),
    KEY_2(Strings.decode("", ""), Strings.decode("", "")),
    KEY_3(Strings.decode("", ""), Strings.decode("", "")),
    KEY_4(Strings.decode("", ""), Strings.decode("", "")),
    KEY_5(Strings.decode("", ""), Strings.decode("", "")),
    KEY_6(Strings.decode("", ""), Strings.decode("", "")),
    KEY_7(Strings.decode("", ""), Strings.decode("", "")),
    KEY_8(Strings.decode("", ""), Strings.decode("", "")),
    KEY_9(Strings.decode("", ""), Strings.decode("", "")),
    KEY_10(Strings.decode("", ""), Strings.decode("", "")),
    KEY_11(Strings.decode("", ""), Strings.decode("", "")),
    KEY_12(Strings.decode("", ""), Strings.decode("", "")),
    KEY_13(Strings.decode("", ""), Strings.decode("", "")),
    KEY_14(Strings.decode("", ""), Strings.decode("", "")),
    KEY_15(Strings.decode("", ""), Strings.decode("", "")),
    KEY_16(Strings.decode("", ""), Strings.decode("", "")),
    KEY_17(Strings.decode("", ""), Strings.decode("", "")),
    TEXT_INPUT(Strings.decode("", ""), Strings.decode("", ""))
}
