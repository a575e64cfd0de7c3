/*
 * Unchecked exception with the four standard constructors, so code can throw it without declaring
 * it.
 */
package com.evtevia.isc.datasync;

public class AgentRepositoryException extends RuntimeException {

    public AgentRepositoryException() {
    }

    public AgentRepositoryException(String message, Throwable cause) {
        super(message, cause);
    }

    public AgentRepositoryException(String message) {
        super(message);
    }

    public AgentRepositoryException(Throwable cause) {
        super(cause);
    }
}
