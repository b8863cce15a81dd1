/*
 * Wraps a field map as a MenuItemResourceMap; every Map member delegates to it.
 */
package app.norsanor.storelabcore.type

class OtherMenuItemResourceMap(
  __fields: Map<String, Any?>,
) : MenuItemResourceMap, Map<String, Any?> by __fields
