package com.assaabloy.mobilekeys.api.analytics.device2;

/** Constants of the analytics HTTP exchange. */
public interface EventConstants {
    /** The HTTP method of an analytics request; GET requests carry no body. */
    enum Category {
        GET,
        POST
    }
}
