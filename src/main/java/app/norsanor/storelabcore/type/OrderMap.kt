/*
 * Exposes Order fields as a read-only map by delegating to the given fields.
 */
package app.norsanor.storelabcore.type

public class OrderMap(
  __fields: Map<String, Any?>,
) : HasMetafieldsMap,
    NodeMap,
    MetafieldParentResourceMap,
    Map<String, Any?> by __fields
