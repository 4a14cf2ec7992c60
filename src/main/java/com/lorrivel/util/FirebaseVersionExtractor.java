/*
 * Supplies a version string to Firebase's library-version component: extract gives the app's
 * target SDK level, read from its application info. containsFieldValue separately reads a field by
 * reflection and checks whether a set contains that field's value.
 */
package com.lorrivel.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.google.firebase.platforminfo.LibraryVersionComponent;

import java.util.Set;

public final class FirebaseVersionExtractor implements LibraryVersionComponent.VersionExtractor {
    public static boolean containsFieldValue(
            Class clazz, String fieldName, Object instance, Set value)
            throws IllegalAccessException, NoSuchFieldException {
        // getField finds public fields only. Pass null as instance to read a static field.
        Object fieldValue = clazz.getField(fieldName).get(instance);
        return value.contains(fieldValue);
    }

    @Override
    public String extract(Object context) {
        // The registrar's own extractor is private: report the app's target SDK as it does
        ApplicationInfo info = ((Context) context).getApplicationInfo();
        return info != null ? String.valueOf(info.targetSdkVersion) : "";
    }
}
