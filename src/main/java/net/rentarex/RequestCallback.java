package net.rentarex;

/**
 * Common parent of the request event callbacks in Callbacks (response, finished, headers, data);
 * a callback passed to NetworkService.sendAsync receives the events of the sub-interfaces it
 * implements.
 */
public interface RequestCallback {
}
