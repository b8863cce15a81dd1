/*
 * Sealed marker for map-backed Media values; only types in this module and package may implement
 * it.
 */
package app.norsanor.storelabcore.type

sealed interface MediaMap
