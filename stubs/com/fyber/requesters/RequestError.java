// Stand-in for Fyber's request errors (com.fyber, not served here).
package com.fyber.requesters;

public enum RequestError {
    CONNECTION_ERROR("An error occurred while connecting to the server"),
    UNKNOWN_ERROR("An unknown error occurred");

    private final String description;

    RequestError(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
