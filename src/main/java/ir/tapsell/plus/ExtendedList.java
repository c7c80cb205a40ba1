package ir.tapsell.plus;

import java.util.List;

/**
 * An interface for a list that has both {@link List} and {@link CollectionMarker} functionality.
 */
public interface ExtendedList extends List, CollectionMarker {}
