/*
 * STAND-IN for libnaojni, the positioning engine's native core, which is absent and is not rebuilt.
 * It implements only the engine's static JNI entry points and forwards each one to the static method
 * of the same name in the Java stand-in stubs.nao.StandInServiceManager (stubs/stubs/nao). The objects
 * that stand-in creates are plain Java objects, so no other native method is ever reached.
 * Build: stubs/nao/build.sh
 */
#include <jni.h>

#define API "Lcom/telmeno/naosdk/api/"
#define STR "Ljava/lang/String;"
#define LIST "Ljava/util/ArrayList;"

static jclass standIn(JNIEnv *env) {
    return (*env)->FindClass(env, "stubs/nao/StandInServiceManager");
}

static jobject callObject(JNIEnv *env, const char *name, const char *sig, const jvalue *args) {
    jclass cls = standIn(env);
    if (cls == NULL) return NULL;
    jmethodID m = (*env)->GetStaticMethodID(env, cls, name, sig);
    if (m == NULL) return NULL;
    return (*env)->CallStaticObjectMethodA(env, cls, m, args);
}

static jboolean callBoolean(JNIEnv *env, const char *name, const char *sig, const jvalue *args) {
    jclass cls = standIn(env);
    if (cls == NULL) return JNI_FALSE;
    jmethodID m = (*env)->GetStaticMethodID(env, cls, name, sig);
    if (m == NULL) return JNI_FALSE;
    return (*env)->CallStaticBooleanMethodA(env, cls, m, args);
}

#define MGR(name) Java_com_telmeno_naosdk_api_INAOServiceManager_##name

JNIEXPORT jobject JNICALL MGR(createInstance)(JNIEnv *env, jclass c, jobject a, jobject b, jobject d, jobject e,
        jobject f, jobject g, jobject h, jobject i, jstring j) {
    jvalue v[9];
    v[0].l = a; v[1].l = b; v[2].l = d; v[3].l = e; v[4].l = f; v[5].l = g; v[6].l = h; v[7].l = i; v[8].l = j;
    return callObject(env, "createInstance",
            "(" API "ISensorProxyFactory;" API "IPlatformThreadFactory;" API "ISynchroBroker;" API "IMqttBroker;"
            API "IHttpHelper;" API "IPrefHelper;" API "IConnectivityHelper;" API "DeviceInfo;" STR ")" API "INAOServiceManager;", v);
}

#define STRING_1(name) \
    JNIEXPORT jobject JNICALL MGR(name)(JNIEnv *env, jclass c, jstring a) { \
        jvalue v[1]; v[0].l = a; return callObject(env, #name, "(" STR ")" STR, v); }
#define STRING_2(name, ret) \
    JNIEXPORT jobject JNICALL MGR(name)(JNIEnv *env, jclass c, jstring a, jstring b) { \
        jvalue v[2]; v[0].l = a; v[1].l = b; return callObject(env, #name, "(" STR STR ")" ret, v); }
#define STRING_0(name) \
    JNIEXPORT jobject JNICALL MGR(name)(JNIEnv *env, jclass c) { return callObject(env, #name, "()" STR, NULL); }
#define GEOFENCES(name) \
    JNIEXPORT jobject JNICALL MGR(name)(JNIEnv *env, jclass c, jstring a, jstring b, jobject fix) { \
        jvalue v[3]; v[0].l = a; v[1].l = b; v[2].l = fix; \
        return callObject(env, #name, "(" STR STR API "LocationFix;)" LIST, v); }

STRING_1(encrypt)
STRING_1(decrypt)
STRING_1(getAPIKeyRelDirectory)
STRING_1(getAppJsonStringFromPath)
STRING_0(getSoftwareVersion)
STRING_0(getDefaultRootURL)
STRING_2(getAppJsonStringFromRootPath, STR)
STRING_2(encryptWithApikey, STR)
STRING_2(decryptWithApikey, STR)
STRING_2(decryptJsonMsgpackWithApikey, STR)
STRING_2(parseAlertsFromFile, LIST)
STRING_2(parseRegionGroupsFromFile, LIST)
STRING_2(getUuidList, LIST)
STRING_2(getUuidMap, API "UuidMap;")
GEOFENCES(getPdbsMetaCircle)
GEOFENCES(getGeofenceGPS)

JNIEXPORT jboolean JNICALL MGR(needsToCopyAssets)(JNIEnv *env, jclass c, jstring a, jstring b, jstring d) {
    jvalue v[3];
    v[0].l = a; v[1].l = b; v[2].l = d;
    return callBoolean(env, "needsToCopyAssets", "(" STR STR STR ")Z", v);
}

JNIEXPORT jobject JNICALL Java_com_telmeno_naosdk_api_ISensorObserver_getDefaultUuidMap(JNIEnv *env, jclass c) {
    return callObject(env, "getDefaultUuidMap", "()" API "UuidMap;", NULL);
}
