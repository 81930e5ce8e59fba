/*
 * Names a single result code, SUCCESS, as the integer 200.
 */
package cn.velnelix.conference.config;

public interface ConstErrorCode {
    int SUCCESS = 200;
}
