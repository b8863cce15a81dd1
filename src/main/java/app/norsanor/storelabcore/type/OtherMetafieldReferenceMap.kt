/*
 * Delegates every Map member to the given fields, typed as a MetafieldReferenceMap.
 */
package app.norsanor.storelabcore.type

class OtherMetafieldReferenceMap(
  __fields: Map<String, Any?>,
) : MetafieldReferenceMap, Map<String, Any?> by __fields
