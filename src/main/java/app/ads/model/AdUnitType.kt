package app.ads.model

/** The format of a stored ad unit, named by its prefix in the ad configuration (e.g. "am1-i-"). */
data class AdUnitType(val prefix: String)
