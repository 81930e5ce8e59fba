/*
 * A NullPointerException subtype whose no-argument constructor supplies a fixed default message.
 */
package cn.velnelix.conference.exception;

public class IllegalObjectException extends NullPointerException {

    public IllegalObjectException() {
        this("Object is not null");
    }

    public IllegalObjectException(String msg) {
        super(msg);
    }
}
