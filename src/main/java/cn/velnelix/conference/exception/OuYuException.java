/*
 * Runtime exception that carries a status code, an error code and a message. fromThrowale turns
 * any Throwable into this type: existing instances pass through unchanged, socket and concurrent
 * timeouts become OuYuTimeoutException, and all others are wrapped with only their message. In
 * this class getErrorCode returns 0 and getErrorMsg an empty string, while subclasses such as the
 * timeout type override them.
 */
package cn.velnelix.conference.exception;

import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

public class OuYuException extends RuntimeException {

    private int mStatusCode;

    private int mErrorCode;

    private String mMsg;

    public OuYuException(String msg) {
        // The status code defaults to 0 when only a message is given.
        this(0, msg);
    }

    public OuYuException(int statusCode, String msg) {
        this(statusCode, 0, msg);
    }

    public OuYuException(int statusCode, int errorCode, String msg) {
        super(msg);
        mStatusCode = statusCode;
        mErrorCode = errorCode;
        mMsg = msg;
    }

    @Override
    public String getMessage() {
        return mMsg;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public int getErrorCode() {
        return 0;
    }

    public String getErrorMsg() {
        return "";
    }

    /**
     * 封装为统一的报错类
     *
     * @param e
     * @return
     */
    public static OuYuException fromThrowale(Throwable e) {
        if (e instanceof OuYuException) {
            return ((OuYuException) e);
        }

        if (e instanceof SocketTimeoutException || e instanceof TimeoutException) {
            return new OuYuTimeoutException("http timeout");
        }

        // Only the message is carried over, with status code 0 and no cause attached.
        return new OuYuException(e.getMessage());
    }
}
