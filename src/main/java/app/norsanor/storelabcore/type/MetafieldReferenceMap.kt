/*
 * Sealed marker for map-backed MetafieldReference values; MediaImageMap is one implementer.
 */
package app.norsanor.storelabcore.type

sealed interface MetafieldReferenceMap
