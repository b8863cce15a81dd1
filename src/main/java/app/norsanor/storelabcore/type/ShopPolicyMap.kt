package app.norsanor.storelabcore.type

/**
 * Policy that a merchant has configured for their store, such as their refund or privacy policy.
 */
public class ShopPolicyMap(
  __fields: Map<String, Any?>,
) : NodeMap,
  MenuItemResourceMap,
  Map<String, Any?> by __fields
