package app.ui

/** Keeps the connected TV's volume, 0 to 100, as its VolumeLevelListener reports it. */
interface VolumeHolder {
    var currentVolume: Int
}
