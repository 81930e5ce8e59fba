/*
 * Holds two identical base URL constants; getHttpUrl always returns the first one.
 */
package cn.velnelix.conference.config;

public class ServerConfig {

    public static final String DEFAULT_HTTP = "https://conference-server.example:2443";

    public static final String DEFAULT_CONFERENCE_URL = "https://conference-server.example:2443";

    public static final String getHttpUrl(){
        return DEFAULT_HTTP;
    }
}
