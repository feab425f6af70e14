package com.ibm.xtools.uml.type.internal;

/**
 * Representation of status codes
 */
public final class UmlTypeStatusCodes {
    /**
     * The OK status constant indicating an expected successful execution.
     */
    public static final int OK = 0;

    /**
     * A general failure indicating a catastrophic failure
     */
    public static final int GENERAL_FAILURE = 1;

    /**
     * A general failure indicating a failure to execute a command.
     */
    public static final int COMMAND_FAILURE = 4;

    /**
     * A warning indicating that an exception was ignored.
     */
    public static final int IGNORED_EXCEPTION_WARNING = 10;

    /**
     * Private to prevent instantiation.
     */
    private UmlTypeStatusCodes() {
    }

}
