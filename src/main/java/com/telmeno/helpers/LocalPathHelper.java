/*
 * Builds paths under the app-specific external files folder named by NAO_ROOT_DIR, and derives the
 * services log file path from it. The application context is kept instead of the caller's context.
 */
package com.telmeno.helpers;

import android.content.Context;

import java.io.File;

public class LocalPathHelper {

    public static final String NAO_ROOT_DIR = ".nao";
    public static final String NAO_RELATIVE_PDBS_DIRECTORY = "pdbs";
    public static final String LTEDB_JSON_FILE_NAME = "ltedb.json";
    public static final String APP_JSON_FILE_NAME = "app.json";
    public static final String APP_JSONX_FILE_NAME = "app.jsonx";
    public static final String NAOLOG_FILE_NAME = "naoServices.naolog";

    public final Context appContext;

    public LocalPathHelper(Context context) {
        appContext = context.getApplicationContext();
    }

    public String getAppDirectory() {
        String path = appContext.getExternalFilesDir(NAO_ROOT_DIR).getAbsolutePath();
        return path;
    }

    public String getNaoLogFilePath() {
        return localDir() + NAOLOG_FILE_NAME;
    }

    /**
     * The trailing separator lets file names be concatenated directly, giving for example <app
     * dir>/naoServices.naolog.
     */
    public String localDir() {
        return getAppDirectory() + "" + File.separator;
    }


}
