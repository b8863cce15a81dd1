package app.norsanor.storelabcore.type

/**
 * Read-only field map of a trackable object whose concrete type is not otherwise known.
 */
class OtherTrackableMap internal constructor(
  __fields: Map<String, Any?>,
) : TrackableMap,
    Map<String, Any?> by __fields
