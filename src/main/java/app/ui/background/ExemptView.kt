/*
 * Marker interface: ShapeBackground does not register its layout refresh task for views
 * implementing it.
 */
package app.ui.background

interface ExemptView
