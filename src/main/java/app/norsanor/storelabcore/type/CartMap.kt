/*
 * Wraps a field map as a cart map and delegates all map lookups to those fields.
 */
package app.norsanor.storelabcore.type

class CartMap(
  __fields: Map<String, Any?>,
) : HasMetafieldsMap,
    NodeMap,
    MetafieldParentResourceMap,
    Map<String, Any?> by __fields
