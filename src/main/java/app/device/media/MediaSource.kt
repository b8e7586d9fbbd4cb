package app.device.media

/**
 * The keys that DeviceMediaBrowser.pairDevice accepts, one per command name; the TV's own code for
 * a key is found by the command name (see [PairDeviceTask]).
 */
enum class MediaSource {
    SOURCE_0,
    SOURCE_1,
    SOURCE_2,
    SOURCE_3,
    SOURCE_4,
    SOURCE_5,
    SOURCE_6,
    SOURCE_7,
    SOURCE_8,
    SOURCE_9,
    SOURCE_10,
    SOURCE_11,
    SOURCE_12,
    SOURCE_13,
    SOURCE_14,
    SOURCE_15,
    SOURCE_16,
    SOURCE_17,
    SOURCE_18,
    SOURCE_19,
    SOURCE_20,
    SOURCE_21,
    SOURCE_22,
    SOURCE_23,
    SOURCE_24,
    SOURCE_25,
    SOURCE_26,
    SOURCE_27,
    SOURCE_28,
    SOURCE_29,
    SOURCE_30,
    SOURCE_31,
    SOURCE_32,
    SOURCE_33,
    SOURCE_34,
    SOURCE_35,
    SOURCE_36,
    SOURCE_37,
    SOURCE_38,
    SOURCE_39,
    SOURCE_40
}
