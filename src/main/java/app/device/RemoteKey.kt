package app.device

/**
 * The Roku External Control Protocol keys that DeviceMediaService sends: each is POSTed to
 * `keypress/<value>` on the player. KEY_0..KEY_17 follow the order of DeviceMediaService.pairDevice's
 * command switch (POWER, BACK, INFO, HOME, UP, DOWN, LEFT, RIGHT, OK, MUTE, VOL-, VOL+, PLAYBACK,
 * KEYBOARD, REWIND, PLAY_PAUSE, FFW, BACKSPACE); TEXT_INPUT prefixes one typed character (`Lit_c`).
 */
enum class RemoteKey(@JvmField val path: String, @JvmField val value: String) {
    KEY_0("keypress", "Power"),
    KEY_1("keypress", "Back"),
    KEY_2("keypress", "Info"),
    KEY_3("keypress", "Home"),
    KEY_4("keypress", "Up"),
    KEY_5("keypress", "Down"),
    KEY_6("keypress", "Left"),
    KEY_7("keypress", "Right"),
    KEY_8("keypress", "Select"),
    KEY_9("keypress", "VolumeMute"),
    KEY_10("keypress", "VolumeDown"),
    KEY_11("keypress", "VolumeUp"),
    KEY_12("keypress", "InstantReplay"),
    KEY_13("keypress", "Search"),
    KEY_14("keypress", "Rev"),
    KEY_15("keypress", "Play"),
    KEY_16("keypress", "Fwd"),
    KEY_17("keypress", "Backspace"),
    TEXT_INPUT("keypress", "Lit_")
}
