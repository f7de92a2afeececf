package com.melvanor.agent.doctor.server;

/** The backend stand-in's endpoints for patient records, lectures and H5 pages (issue 6). */
final class RecordRoutes {

    static void register(BackendStub s) {
    }
}
