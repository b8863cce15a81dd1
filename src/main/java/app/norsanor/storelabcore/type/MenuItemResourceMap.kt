/*
 * Sealed marker grouping map-backed values that can fill the MenuItemResource union.
 */
package app.norsanor.storelabcore.type

sealed interface MenuItemResourceMap
