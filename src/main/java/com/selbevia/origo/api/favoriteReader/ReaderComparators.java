package com.selbevia.origo.api.favoriteReader;

import java.util.Comparator;

/** Orders readers for the user: enabled readers first, then by signal strength, strongest first. */
public final class ReaderComparators {
    public static final Comparator<Object> comparator = (first, second) -> FavoriteReaders.compare(new Object[]{first, second});

    private ReaderComparators() {
    }
}
