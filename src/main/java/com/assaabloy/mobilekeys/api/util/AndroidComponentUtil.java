package com.assaabloy.mobilekeys.api.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

/** Looks at the components the app's manifest declares. */
public final class AndroidComponentUtil {

    private AndroidComponentUtil() {
    }

    /** Whether the app declares an enabled service of the given type (the class itself or a subclass). */
    public static boolean isComponentEnabled(Context context, Class<?> type) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo info;
        try {
            info = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        if (info.services == null) {
            return false;
        }
        for (ServiceInfo service : info.services) {
            if (!isOfType(service.name, type, context.getClassLoader())) {
                continue;
            }
            int state = packageManager.getComponentEnabledSetting(new ComponentName(context, service.name));
            if (state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    || (state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT && service.enabled)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isOfType(String className, Class<?> type, ClassLoader loader) {
        try {
            return type.isAssignableFrom(Class.forName(className, false, loader));
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }
}
