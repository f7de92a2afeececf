package com.melvanor.agent.doctor.server;

/** The backend stand-in's endpoints for the patients tab and labels (issues 7, 8). */
final class PatientRoutes {

    static void register(BackendStub s) {
    }
}
