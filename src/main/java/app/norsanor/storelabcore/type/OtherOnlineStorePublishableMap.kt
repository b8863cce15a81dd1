/*
 * Delegates every Map member to the given fields, typed as an OnlineStorePublishableMap.
 */
package app.norsanor.storelabcore.type

class OtherOnlineStorePublishableMap(
  __fields: Map<String, Any?>,
) : OnlineStorePublishableMap, Map<String, Any?> by __fields
