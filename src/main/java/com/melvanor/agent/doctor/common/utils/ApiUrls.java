package com.melvanor.agent.doctor.common.utils;

/**
 * Where the backend is: the setting "agent.base.url" (a system property), for the API under
 * "agent/..." and for the H5 pages alike.
 */
public class ApiUrls {

    public static String getBaseUrl() {
        // With the property unset, every request goes to localhost on port 8080.
        return System.getProperty("agent.base.url", "http://localhost:8080/");
    }
}
