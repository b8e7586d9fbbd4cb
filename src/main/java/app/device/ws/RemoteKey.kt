package app.device.ws

/**
 * The keys that WebSocketDeviceService.pairDevice sends over the TV's remote-control channel;
 * [code] is the key name the TV expects in the click command (Samsung's KEY_ names).
 */
enum class RemoteKey(@JvmField val code: String) {
    POWER_ON("KEY_POWERON"),
    POWER_OFF("KEY_POWEROFF"),
    UP("KEY_UP"),
    DOWN("KEY_DOWN"),
    LEFT("KEY_LEFT"),
    RIGHT("KEY_RIGHT"),
    OK("KEY_ENTER"),
    BACK("KEY_RETURN"),
    HOME("KEY_HOME"),
    MENU("KEY_MENU"),
    INFO("KEY_INFO"),
    GUIDE("KEY_GUIDE"),
    SETTINGS("KEY_TOOLS"),
    SOURCE("KEY_SOURCE"),
    EXIT("KEY_EXIT"),
    VOLUME_UP("KEY_VOLUP"),
    VOLUME_DOWN("KEY_VOLDOWN"),
    MUTE("KEY_MUTE"),
    CHANNEL_UP("KEY_CHUP"),
    CHANNEL_DOWN("KEY_CHDOWN"),
    PLAY_PAUSE("KEY_PLAY"),
    STOP("KEY_STOP"),
    REPEAT("KEY_REWIND"), // the replay key: the TV's rewind
    RECORD("KEY_REC"),
    DIGIT_0("KEY_0"),
    DIGIT_1("KEY_1"),
    DIGIT_2("KEY_2"),
    DIGIT_3("KEY_3"),
    DIGIT_4("KEY_4"),
    DIGIT_5("KEY_5"),
    DIGIT_6("KEY_6"),
    DIGIT_7("KEY_7"),
    DIGIT_8("KEY_8"),
    DIGIT_9("KEY_9")
}
