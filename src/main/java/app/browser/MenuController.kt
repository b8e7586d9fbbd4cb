package app.browser

/** Marks a list dialog of the in-app browser (BaseListDialog) that a menu opens and closes. */
interface MenuController : ItemMarker
