/*
 * Keeps process-wide state in static fields: two objects that synchronized getters create on first
 * call, plus state and mode bytes. The getters lock the instance they are called on, and neither
 * constructor stores anything.
 */
package com.lorrivel.util;

public final class SingletonHolder {
    public static WipeableList lists;
    public static SessionManager helper;

    public static byte state;
    public static byte mode;

    public SingletonHolder() {}

    public final synchronized WipeableList getLists() {
        if (lists == null) {
            lists = new WipeableList();
        }
        return lists;
    }

    public final synchronized SessionManager getHelper() {
        if (helper == null) {
            helper = new SessionManager();
        }
        return helper;
    }

    public SingletonHolder(int variant) {}
}
