package app.device.ws

import text.Strings

/** The keys WebSocketDeviceService.pairDevice sends; [code] is the key name the TV expects in the click command. */
enum class RemoteKey(@JvmField val code: String) {
    POWER_ON(Strings.concat("", "")),
    POWER_OFF(Strings.concat("", "")),
    UP(Strings.concat("", "")),
    DOWN(Strings.concat("", "")),
    LEFT(Strings.concat("", "")),
    RIGHT(Strings.concat("", "")),
    OK(Strings.concat("", "")),
    BACK(Strings.concat("", "")),
    HOME(Strings.concat("", "")),
    MENU(Strings.concat("", "")),
    INFO(Strings.concat("", "")),
    GUIDE(Strings.concat("", "")),
    SETTINGS(Strings.concat("", "")),
    SOURCE(Strings.concat("", "")),
    EXIT(Strings.concat("", "")),
    VOLUME_UP(Strings.concat("", "")),
    VOLUME_DOWN(Strings.concat("", "")),
    MUTE(Strings.concat("", "")),
    CHANNEL_UP(Strings.concat("", "")),
    CHANNEL_DOWN(Strings.concat("", "")),
    PLAY_PAUSE(Strings.concat("", "")),
    STOP(Strings.concat("", "")),
    REPEAT(Strings.concat("", "")),
    RECORD(Strings.concat("", "")),
    DIGIT_0(Strings.concat("", "")),
    DIGIT_1(Strings.concat("", "")),
    DIGIT_2(Strings.concat("", "")),
    DIGIT_3(Strings.concat("", "")),
    DIGIT_4(Strings.concat("", "")),
    DIGIT_5(Strings.concat("", "")),
    DIGIT_6(Strings.concat("", "")),
    DIGIT_7(Strings.concat("", "")),
    DIGIT_8(Strings.concat("", "")),
    DIGIT_9(Strings.concat("", ""))
}
