/*
 * Map-backed Location value typed as HasMetafields, node and metafield parent; Map calls go to its
 * fields.
 */
package app.norsanor.storelabcore.type

class LocationMap(
  __fields: Map<String, Any?>,
) : HasMetafieldsMap, NodeMap, MetafieldParentResourceMap, Map<String, Any?> by __fields
