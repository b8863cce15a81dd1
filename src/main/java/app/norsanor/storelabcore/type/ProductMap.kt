/*
 * Wraps a field map and hands every lookup to it, so one product map serves each interface it
 * implements.
 */
package app.norsanor.storelabcore.type

class ProductMap(
  __fields: Map<String, Any?>
) : HasMetafieldsMap,
    NodeMap,
    OnlineStorePublishableMap,
    TrackableMap,
    MenuItemResourceMap,
    MetafieldParentResourceMap,
    MetafieldReferenceMap,
    SearchResultItemMap,
    Map<String, Any?> by __fields
