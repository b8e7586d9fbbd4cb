package app.common

/**
 * Extended marker interface.
 */
interface ExtendedMarkerInterface : MarkerInterface
