package app.norsanor.storelabcore.type

/**
 * A Shopify hosted video.
 */
public class VideoMap(
  __fields: Map<String, Any?>,
) : MediaMap,
  NodeMap,
  MetafieldReferenceMap,
  Map<String, Any?> by __fields
