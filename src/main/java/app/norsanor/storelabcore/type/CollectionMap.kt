/*
 * Presents collection fields as a read-only map that can be used wherever any of the seven listed
 * map interfaces is expected.
 */
package app.norsanor.storelabcore.type

class CollectionMap(
  __fields: Map<String, Any?>,
) : HasMetafieldsMap,
    NodeMap,
    OnlineStorePublishableMap,
    TrackableMap,
    MenuItemResourceMap,
    MetafieldParentResourceMap,
    MetafieldReferenceMap,
    Map<String, Any?> by __fields
