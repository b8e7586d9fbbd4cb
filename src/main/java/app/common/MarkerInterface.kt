package app.common

/**
 * Marker interface.
 */
interface MarkerInterface
