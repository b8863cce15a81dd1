package app.norsanor.storelabcore.type

/**
 * Read-only field map of a `Page` object.
 */
class PageMap internal constructor(
  __fields: Map<String, Any?>,
) : HasMetafieldsMap,
    NodeMap,
    OnlineStorePublishableMap,
    TrackableMap,
    MenuItemResourceMap,
    MetafieldParentResourceMap,
    MetafieldReferenceMap,
    SearchResultItemMap,
    Map<String, Any?> by __fields
