/*
 * Empty marker interface for maps of types implementing OnlineStorePublishable, such as
 * MetaobjectMap.
 */
package app.norsanor.storelabcore.type

public interface OnlineStorePublishableMap
