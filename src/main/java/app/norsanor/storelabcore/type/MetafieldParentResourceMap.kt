/*
 * Sealed marker for map-backed MetafieldParentResource values; MarketMap is one implementer.
 */
package app.norsanor.storelabcore.type

sealed interface MetafieldParentResourceMap
