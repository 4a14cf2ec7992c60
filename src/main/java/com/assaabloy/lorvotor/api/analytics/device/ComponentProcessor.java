/*
 * Passes a Firebase registrar's component list through unchanged and offers a reflective lookup of
 * an int field.
 */
package com.assaabloy.lorvotor.api.analytics.device;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.List;

public final class ComponentProcessor implements ComponentRegistrarProcessor {

    // Reads a public int field looked up by name.
    public static int readIntField(Object obj,String name,Class  clazz) throws IllegalAccessException, NoSuchFieldException {
        // getField finds only public fields, inherited ones included; for a static field obj is
        // ignored.
        return clazz.getField(name.intern()).getInt(obj);
    }

    @Override
    public List processRegistrar(ComponentRegistrar registrar) {
        return registrar.getComponents();
    }
}
