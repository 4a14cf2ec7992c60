package app.log;

import com.jalletia.common.model.Resource;
import com.jalletia.one.appprotection.viewmodel.AppProtectionViewModel;

import mu.KLogger;

import kotlin.jvm.functions.Function0;

/**
 * Returns one of three deferred log messages chosen by variant, each built from the target cast to
 * the type that variant expects: a JSON String for getList, a String listed under GENY_FILES, or a
 * Resource for doLogin.
 */
public final class JsonLogAction implements Function0<Object> {
    public final int variant;
    public final Object target;

    public JsonLogAction(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    public final Object invoke() {
        Object obj;
        switch (this.variant) {
            case 0:
                obj = this.target;
                String str = (String) obj;
                return "getList: json = " + str;
            case 1:
                obj = this.target;
                String str2 = (String) obj;
                KLogger channel = AppProtectionViewModel.deferredChecks;
                return "GENY_FILES: " + str2;
            // Any variant other than 0 or 1 lands here, so the target must be a Resource.
            default:
                obj = this.target;
                Resource resource = (Resource) obj;
                return "doLogin: resource = " + resource;
        }
    }
}
