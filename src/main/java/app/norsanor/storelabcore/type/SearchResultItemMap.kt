package app.norsanor.storelabcore.type

/**
 * A search result that matches the search query.
 */
public interface SearchResultItemMap
