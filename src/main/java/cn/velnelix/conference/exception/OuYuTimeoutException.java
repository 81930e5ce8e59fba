/*
 * Timeout form of OuYuException: it reports status 408 and a fixed Chinese retry message from
 * getErrorMsg, while getMessage keeps the constructor text.
 */
package cn.velnelix.conference.exception;

public class OuYuTimeoutException extends OuYuException {

    public OuYuTimeoutException(String msg) {
        super(msg);
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }

    @Override
    public int getErrorCode() {
        return 0;
    }

    @Override
    public String getErrorMsg() {
        return "网络请求超时，请检查网络后重试!";
    }

    @Override
    public int getStatusCode() {
        return 408;
    }
}
