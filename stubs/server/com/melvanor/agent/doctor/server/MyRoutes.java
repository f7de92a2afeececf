package com.melvanor.agent.doctor.server;

/** The backend stand-in's endpoints for the my tab, settings and earnings (issue 11). */
final class MyRoutes {

    static void register(BackendStub s) {
    }
}
