package com.assaabloy.mobilekeys.endpointApi.dto;

/** The steps of an endpoint setup: the server polls, runs key exchanges and card content management, and personalizes. */
public enum SetupCommandType {
    POLL,
    AKE,
    CDM,
    PERSONALIZE
}
