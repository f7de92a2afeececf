package com.melvanor.agent.doctor.server;

/** The backend stand-in's endpoints for health services, orders and verification (issue 10). */
final class HealthRoutes {

    static void register(BackendStub s) {
    }
}
