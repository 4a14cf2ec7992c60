/*
 * Collects references in two lists, primary and secondary, chosen by the key passed to addTo.
 * wipeAll zeroes the contents of the arrays held in a given list.
 */
package com.lorrivel.util;

import app.reflect.SystemFault;

import java.util.ArrayList;

public final class WipeableList {
    public final ArrayList primary;
    public final ArrayList secondary;


    public WipeableList() {
        primary = new ArrayList();
        secondary = new ArrayList();
    }

    /**
     * Clears an element in place when its class is exactly short[], byte[], boolean[] or Object[]:
     * numbers become 0, booleans false and references null. Other types, including String[], are
     * skipped, and the list keeps all its entries. Elements must be non-null, because getClass is
     * called on each one.
     */
    public static void wipeAll(ArrayList reference) {
        for (int i = 0; i < reference.size(); i++) {
            if (reference.get(i).getClass() == short[].class) {
                for (int j = 0; j < ((short[]) reference.get(i)).length; j++)
                    ((short[]) reference.get(i))[j] = 0;
            } else if (reference.get(i).getClass() == byte[].class) {
                for (int j = 0; j < ((byte[]) reference.get(i)).length; j++)
                    ((byte[]) reference.get(i))[j] = 0x00;
            } else if (reference.get(i).getClass() == boolean[].class) {
                for (int j = 0; j < ((boolean[]) reference.get(i)).length; j++)
                    ((boolean[]) reference.get(i))[j] = false;
            } else if (reference.get(i).getClass() == Object[].class) {
                for (int j = 0; j < ((Object[]) reference.get(i)).length; j++)
                    ((Object[]) reference.get(i))[j] = null;
            }
        }
    }

    /**
     * Key 1 adds to secondary and key 2 adds to primary. Any other key calls SystemFault.fail with
     * code 1.
     */
    public final void addTo(byte indexKey, Object reference) {
        switch (indexKey) {
            case 1:
                secondary.add(reference);
                break;
            case 2:
                primary.add(reference);
                break;
            default:
                SystemFault.fail((short) 1);
        }
    }
}
