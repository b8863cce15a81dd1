/*
 * Variant fields as a delegated map, typed for merchandise, metafield and node uses.
 */
package app.norsanor.storelabcore.type

public class ProductVariantMap(
  __fields: Map<String, Any?>
) : HasMetafieldsMap,
    NodeMap,
    MerchandiseMap,
    MetafieldParentResourceMap,
    MetafieldReferenceMap,
    Map<String, Any?> by __fields
