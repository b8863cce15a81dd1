/*
 * Empty marker interface shared by maps of types implementing Node.
 */
package app.norsanor.storelabcore.type

public interface NodeMap
