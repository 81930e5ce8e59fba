package cn.velnelix.conference.network.response;

public class VerifyCodeResp extends BaseResp {
    /**
     * The captcha image, base64-encoded.
     */
    public String data;
}
