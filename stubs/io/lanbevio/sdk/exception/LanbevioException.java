// Stand-in for the missing parts of the io.lanbevio broadcast SDK: a broadcast failure.
package io.lanbevio.sdk.exception;

public class LanbevioException extends Exception {
    public LanbevioException(String message) {
        super(message);
    }
}
