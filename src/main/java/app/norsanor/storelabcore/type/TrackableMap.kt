/*
 * Declares an empty sealed marker interface for Trackable result maps.
 */
package app.norsanor.storelabcore.type

public sealed interface TrackableMap
