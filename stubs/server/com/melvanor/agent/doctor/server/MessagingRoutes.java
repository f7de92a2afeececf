package com.melvanor.agent.doctor.server;

/** The backend stand-in's endpoints for reminders, message templates and recipients (issue 5). */
final class MessagingRoutes {

    static void register(BackendStub s) {
    }
}
