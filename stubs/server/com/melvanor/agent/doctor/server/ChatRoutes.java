package com.melvanor.agent.doctor.server;

/** The backend stand-in's endpoints for chat (issue 12). */
final class ChatRoutes {

    static void register(BackendStub s) {
    }
}
