package com.assaabloy.mobilekeys.api;

/** The endpoint (this device) as the provisioning server knows it. */
public final class EndpointInfo {
    private final String seosId;
    private final boolean personalized;
    private final String directDownloadURL;

    public EndpointInfo(String seosId, boolean personalized, String directDownloadURL) {
        this.seosId = seosId;
        this.personalized = personalized;
        this.directDownloadURL = directDownloadURL;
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
}
