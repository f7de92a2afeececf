package com.melvanor.agent.doctor.server;

/** The backend stand-in's endpoints for push messages and the message center (issue 13). */
final class PushRoutes {

    static void register(BackendStub s) {
    }
}
