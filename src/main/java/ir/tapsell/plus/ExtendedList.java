package ir.tapsell.plus;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.List;

/**
 * An interface for a list that has both {@link List} and {@link KMappedMarker} functionality.
 */
public interface ExtendedList extends List, KMappedMarker {}
