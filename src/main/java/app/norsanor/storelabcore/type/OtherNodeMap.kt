/*
 * Delegates every Map member to the given fields, typed as a NodeMap.
 */
package app.norsanor.storelabcore.type

class OtherNodeMap(
  __fields: Map<String, Any?>,
) : NodeMap, Map<String, Any?> by __fields
