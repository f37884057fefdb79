package com.mirario.news.server;

/** A failed call: status 0 with the message the app toasts, or 10 when the token is not (or no longer) valid. */
public class ApiError extends RuntimeException {
    final int status;

    public ApiError(String msg) {
        this(0, msg);
    }

    ApiError(int status, String msg) {
        super(msg);
        this.status = status;
    }

    static ApiError tokenInvalid() {
        return new ApiError(10, "登录已失效，请重新登录");
    }
}
