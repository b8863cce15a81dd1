/*
 * Sealed marker for map-backed values usable where Merchandise is expected.
 */
package app.norsanor.storelabcore.type

sealed interface MerchandiseMap
