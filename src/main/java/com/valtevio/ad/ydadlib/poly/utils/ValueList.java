package com.valtevio.ad.ydadlib.poly.utils;

import java.util.ArrayList;

/**
 * A list that hands out its values in turn, starting again after the last.
 */
public class ValueList<T> extends ArrayList<T> {
    private int next;

    /**
     * Returns null when the list is empty.
     */
    public T next() {
        if (isEmpty()) {
            return null;
        }
        T value = get(next % size());
        next = (next + 1) % size();
        return value;
    }
}
