/*
 * Exposes a field map as a MediaMap, delegating every Map member to it.
 */
package app.norsanor.storelabcore.type

class OtherMediaMap(
  __fields: Map<String, Any?>,
) : MediaMap, Map<String, Any?> by __fields
