// Stands in for Connect SDK's com.connectsdk.service.command.ServiceCommandError: why a TV command failed
// (code: the HTTP status where there was one).
package com.connectsdk.service.command;

public class ServiceCommandError extends Exception {
    private final int code;

    public ServiceCommandError(String message) {
        this(0, message);
    }

    public ServiceCommandError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static ServiceCommandError notSupported() {
        return new ServiceCommandError(503, "not supported");
    }
}
