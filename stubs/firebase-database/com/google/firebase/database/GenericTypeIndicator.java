// Stand-in for Firebase's Realtime Database client (firebase-database is not served here): a
// subclass names, as its type argument, the type DataSnapshot.getValue converts a value to.
package com.google.firebase.database;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class GenericTypeIndicator<T> {

    /** The type argument given to GenericTypeIndicator by the subclass. */
    Type getType() {
        Class<?> c = getClass();
        while (c.getSuperclass() != GenericTypeIndicator.class) {
            c = c.getSuperclass();
        }
        Type superType = c.getGenericSuperclass();
        if (!(superType instanceof ParameterizedType)) {
            throw new DatabaseException("Not a direct subclass of GenericTypeIndicator: " + superType);
        }
        return ((ParameterizedType) superType).getActualTypeArguments()[0];
    }
}
