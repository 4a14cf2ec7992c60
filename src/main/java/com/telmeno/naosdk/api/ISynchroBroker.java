package com.telmeno.naosdk.api;

import java.util.ArrayList;
import java.util.HashMap;

/** File transfers the engine runs through the platform. */
public abstract class ISynchroBroker {
    public abstract boolean uploadFile(String localFile, String uri, ArrayList params);

    public abstract long getFileSize(String uri);

    public abstract int getFile(String localFile, String uri);

    public abstract int getFileIfModified(String localFile, String uri, String lastModified);

    public abstract boolean sendFile(String localFile, String uri, HashMap params);
}
