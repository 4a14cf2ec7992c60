package com.assaabloy.mobilekeys.api;

import com.assaabloy.seos.access.crypto.EncryptionAlgorithm;
import com.assaabloy.seos.access.crypto.HashAlgorithm;

/** The endpoint (this device) as the provisioning server knows it. */
public final class EndpointInfo {
    private final String seosId;
    private final boolean personalized;
    private final String directDownloadURL;
    private final EncryptionAlgorithm encryptionAlgorithm;
    private final HashAlgorithm hashAlgorithm;
    private final String allocatedFileSystemSize;
    private final String endpointAppVersion;
    private final String toolsVersion;
    private final String fileSystemVersion;
    private final String username;

    public EndpointInfo(String seosId, boolean personalized, String directDownloadURL) {
        this(seosId, personalized, directDownloadURL, null, null, null, null, null, null, null);
    }

    /** With what the Seos applet reports of itself and the SNMP user name it is set up under. */
    public EndpointInfo(String seosId, boolean personalized, String directDownloadURL, EncryptionAlgorithm encryptionAlgorithm,
            HashAlgorithm hashAlgorithm, String allocatedFileSystemSize, String endpointAppVersion, String toolsVersion,
            String fileSystemVersion, String username) {
        this.seosId = seosId;
        this.personalized = personalized;
        this.directDownloadURL = directDownloadURL;
        this.encryptionAlgorithm = encryptionAlgorithm;
        this.hashAlgorithm = hashAlgorithm;
        this.allocatedFileSystemSize = allocatedFileSystemSize;
        this.endpointAppVersion = endpointAppVersion;
        this.toolsVersion = toolsVersion;
        this.fileSystemVersion = fileSystemVersion;
        this.username = username;
    }

    /** The endpoint's id at the server; null before setup. */
    public String getSeosId() {
        return seosId;
    }

    /** True once the endpoint has been set up. */
    public boolean isPersonalized() {
        return personalized;
    }

    /** The server address this endpoint is updated from. */
    public String getDirectDownloadURL() {
        return directDownloadURL;
    }

    public EncryptionAlgorithm getEncryptionAlgorithm() {
        return encryptionAlgorithm;
    }

    public HashAlgorithm getHashAlgorithm() {
        return hashAlgorithm;
    }

    public String getAllocatedFileSystemSize() {
        return allocatedFileSystemSize;
    }

    public String getEndpointAppVersion() {
        return endpointAppVersion;
    }

    public String getToolsVersion() {
        return toolsVersion;
    }

    public String getFileSystemVersion() {
        return fileSystemVersion;
    }

    public String getUsername() {
        return username;
    }
}
