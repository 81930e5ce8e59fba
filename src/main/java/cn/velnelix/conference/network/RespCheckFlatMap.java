package cn.velnelix.conference.network;

import cn.velnelix.conference.config.ConstErrorCode;
import cn.velnelix.conference.exception.OuYuException;
import cn.velnelix.conference.network.response.BaseResp;

import io.reactivex.functions.Function;

/**
 * 检查
 *
 */
public class RespCheckFlatMap<T extends BaseResp> implements Function<T, T> {


    /**
     * A body code other than SUCCESS (200) becomes an OuYuException carrying the server message.
     */
    @Override
    public T apply(T t) throws Exception {
        if (ConstErrorCode.SUCCESS != t.code){
            throw new OuYuException(t.msg);
        }



        return t;
    }

}
