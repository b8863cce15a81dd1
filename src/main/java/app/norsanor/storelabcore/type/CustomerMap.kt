/*
 * Read-only customer field map that also serves as a metafield-bearing map and a metafield-parent
 * map.
 */
package app.norsanor.storelabcore.type

class CustomerMap(
  __fields: Map<String, Any?>,
) : HasMetafieldsMap, MetafieldParentResourceMap, Map<String, Any?> by __fields
