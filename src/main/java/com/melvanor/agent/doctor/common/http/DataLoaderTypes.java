package com.melvanor.agent.doctor.common.http;

/**
 * The name DataLoader gives the callback types: each member interface is the one of the same name
 * in Callbacks, so a screen may implement either name.
 */
public interface DataLoaderTypes extends Callbacks {
}
