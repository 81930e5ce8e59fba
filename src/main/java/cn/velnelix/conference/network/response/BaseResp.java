package cn.velnelix.conference.network.response;

/**
 * The fields every server answer carries: code 200 for success, otherwise msg says why.
 */
public class BaseResp {
    public int code;
    public String msg;
}
