/*
 * Wraps a field map as a MediaImage value that belongs to the Media, Node and metafield-reference
 * map families.
 */
package app.norsanor.storelabcore.type

import kotlin.collections.Map

class MediaImageMap(
  `__fields`: Map<String, Any?>
) : Map<String, Any?> by `__fields`, MediaMap, NodeMap, MetafieldReferenceMap
