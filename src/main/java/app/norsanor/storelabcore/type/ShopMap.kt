/*
 * Exposes built Shop fields as a map that also carries Shop's interface types.
 */
package app.norsanor.storelabcore.type

public class ShopMap(
  __fields: Map<String, Any?>,
) : HasMetafieldsMap,
    NodeMap,
    MetafieldParentResourceMap,
    Map<String, Any?> by __fields
