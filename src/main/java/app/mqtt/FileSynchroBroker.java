/*
 * Sends local files or folders to an HTTP endpoint and fetches remote files, all through the
 * HttpHelper passed to the constructor. sendFile flattens the parameter map and zips a folder
 * first; both paths end in uploadFile, which deletes the uploaded local file only after a
 * successful response. Downloads return the HTTP status code, or 0 when no response came back.
 */
package app.mqtt;

import app.sensing.BaseCodec;

import com.telmeno.helpers.FileHelper;
import com.telmeno.helpers.HttpHelper;
import com.telmeno.helpers.Log;
import com.telmeno.naosdk.api.ISynchroBroker;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipOutputStream;

import okhttp3.Response;

public final class FileSynchroBroker extends ISynchroBroker
{
    public final HttpHelper httpHelper;
    public final String TAG;

    public FileSynchroBroker(HttpHelper httpHelper)
    {
        this.TAG = FileSynchroBroker.class.getSimpleName();
        this.httpHelper = httpHelper;
    }

    public boolean uploadFile(String localFile, String uri, ArrayList params)
    {
        // Params arrive as a flat list of alternating keys and values, as sendFile builds them,
        // e.g. [k1, v1, k2, v2]; every element must be a String or toArray throws
        // ArrayStoreException.
        String[] arrayparams = (String[]) params.toArray(new String[params.size()]);
        Response res = this.httpHelper.uploadFile(localFile, uri, arrayparams);

        String error = res.message();


        if (HttpHelper.checkHttpResponse(res))
        {
            try {
                // A failed delete is only logged; the upload still counts as successful.
                if (!FileHelper.delete(localFile)) {
                    Log.alwaysWarn(this.TAG, "Cannot delete file: " + localFile);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        }

        Log.alwaysWarn(this.TAG, "Upload to S3: fails " + localFile + " - " + error);
        return false;
    }

    public long getFileSize(String uri)
    {
        return this.httpHelper.getFileSize(uri);
    }

    public int getFile(String localFile, String uri)
    {
        return getFileIfModified(localFile, uri, "");
    }

    public int getFileIfModified(String localFile, String uri, String lastModified)
    {
        int code = 0;
        Response result = this.httpHelper.downloadFile(localFile, uri, lastModified);

        // The code stays 0 when the helper returns no response, so callers can tell that case from
        // any HTTP status; the response is closed once its code is read.
        if (result != null)
        {
            code = result.code();
        }


        if (result != null) {
            result.close();
        }

        return code;
    }

    public boolean sendFile(String localFile, String uri, HashMap params)
    {
        ArrayList plainParams = new ArrayList();

        String strParams = "";
        for (Map.Entry entry : ((Set<Map.Entry>) params.entrySet()))
        {
            plainParams.add(entry.getKey());
            plainParams.add(entry.getValue());

            strParams = strParams + "Params: " + (String) entry.getKey() + " - " + (String) entry.getValue() + '\n';
        }

        File file = new File(localFile);
        // A plain file is sent as is and a directory is zipped first; anything else, including a
        // missing path, returns false.
        if ((file.exists()) && (file.isFile())) {
            return uploadFile(localFile, uri, plainParams);
        }

        if ((file.exists()) && (file.isDirectory())) {
            FileOutputStream fos = null;
            // For "/data/logs" the archive is "/data/logs.zip"; after a successful upload,
            // uploadFile deletes that archive, not the folder.
            String zipFile = localFile + ".zip";

            try {
                fos = new FileOutputStream(zipFile);
                ZipOutputStream zipOut = new ZipOutputStream(fos);
                BaseCodec.addFolderToZip("", localFile, zipOut);
                zipOut.flush();
                zipOut.close();
            } catch (Exception e) {
                e.printStackTrace();
                // Nulling the name marks the zip as failed so the upload below is skipped.
                zipFile = null;
            }

            if (zipFile == null) {
                Log.alwaysError(this.TAG, "Unable to find file to send");
                return false;
            }

            return uploadFile(zipFile, uri, plainParams);
        }

        return false;
    }

}
