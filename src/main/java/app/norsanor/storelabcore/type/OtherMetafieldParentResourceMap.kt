/*
 * Types a field map as a MetafieldParentResourceMap while every Map member delegates to it.
 */
package app.norsanor.storelabcore.type

class OtherMetafieldParentResourceMap(
  __fields: Map<String, Any?>,
) : MetafieldParentResourceMap, Map<String, Any?> by __fields
