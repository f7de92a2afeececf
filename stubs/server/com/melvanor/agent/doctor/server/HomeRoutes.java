package com.melvanor.agent.doctor.server;

/** The backend stand-in's endpoints for the home tab (issue 4). */
final class HomeRoutes {

    static void register(BackendStub s) {
    }
}
