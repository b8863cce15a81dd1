/*
 * Exposes Metaobject fields as a read-only map by delegating to the given field map.
 */
package app.norsanor.storelabcore.type

public class MetaobjectMap(
  __fields: Map<String, Any?>,
) : NodeMap,
    OnlineStorePublishableMap,
    MetafieldReferenceMap,
    Map<String, Any?> by __fields
