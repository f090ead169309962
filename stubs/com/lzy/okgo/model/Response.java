/* Stand-in for OkGo 3.x (com.lzy.okgo.model.Response), not served by any registry: the outcome
   handed to a callback, either a converted body or the exception that stopped the request. */
package com.lzy.okgo.model;

public class Response<T> {
    private final T body;
    private final Throwable exception;

    private Response(T body, Throwable exception) {
        this.body = body;
        this.exception = exception;
    }

    public static <T> Response<T> success(T body) {
        return new Response<>(body, null);
    }

    public static <T> Response<T> error(Throwable exception) {
        return new Response<>(null, exception);
    }

    /** The converted body; null on error. */
    public T body() {
        return body;
    }

    /** What went wrong; null on success. */
    public Throwable getException() {
        return exception;
    }
}
