package app.norsanor.storelabcore.type

/**
 * Marker for map-backed objects implementing the `HasMetafields` interface.
 */
sealed interface HasMetafieldsMap
