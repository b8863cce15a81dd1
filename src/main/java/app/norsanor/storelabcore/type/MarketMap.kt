/*
 * Exposes a field map as a Market value; every Map call forwards to the wrapped map.
 */
package app.norsanor.storelabcore.type

import kotlin.collections.Map

class MarketMap(
  `__fields`: Map<String, Any?>
) : Map<String, Any?> by `__fields`, HasMetafieldsMap, NodeMap, MetafieldParentResourceMap
