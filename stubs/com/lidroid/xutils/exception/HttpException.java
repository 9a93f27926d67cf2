// Stand-in for xUtils 2 com.lidroid.xutils.exception.HttpException: a failed request (HTTP status or I/O).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
