package com.melvanor.agent.doctor.server;

/** The backend stand-in's endpoints for studio collaborators (issue 9). */
final class StudioRoutes {

    static void register(BackendStub s) {
    }
}
