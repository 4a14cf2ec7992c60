package com.assaabloy.lorvotor.api.analytics.device;

import java.lang.reflect.InvocationTargetException;

public final class MethodInvoker {

    // Looks up a public method by name and invokes it on the target.
    public static Object invokeMethod(String methodName, Class type, Class[] parameterTypes, Object target, Object[] args)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Only public methods, including inherited ones, are found; exceptions thrown by the
        // method arrive wrapped in InvocationTargetException.
        return type.getMethod(methodName.intern(), parameterTypes).invoke(target, args);
    }
}
