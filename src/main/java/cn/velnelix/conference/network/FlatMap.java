/*
 * Turns a Retrofit string response into an Observable of the target type, for use inside flatMap.
 * A 2xx response is parsed with Gson into the Type given at construction, or passed through when
 * that Type is String. A 2xx other than 204 with no body, and any non-2xx, become an OuYuException
 * error carrying the status code. An interceptor set through addInterceptor sees the result of
 * each 2xx before the Observable is returned.
 */
package cn.velnelix.conference.network;

import android.text.TextUtils;

import cn.velnelix.conference.exception.OuYuException;
import cn.velnelix.conference.network.requestor.RequestorInterceptor;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;

import retrofit2.Response;

public class FlatMap<T> implements Function<Response<String>, Observable<T>> {

    static Gson gson = new Gson();
    private RequestorInterceptor<T> mInterceptor;

    private Type mCls;

    public FlatMap(Type cls) {
        mCls = cls;
    }

    @Override
    public Observable apply(Response<String> resp) throws Exception {
        Observable<T> result;
        int code = resp.code();
        // The body already arrives as a String from StringConvert, so toString returns it
        // unchanged; a null body becomes empty.
        String responseJson = (resp.body() == null ? "" : resp.body().toString());
        T entity = null;
        if (code >= 200 && code < 300) {

            // Example: a 200 with an empty body errors here, while a 204 with an empty body goes
            // on to parsing.
            if (code != 204 && TextUtils.isEmpty(responseJson)) {
                result = Observable.error(new OuYuException(code, "未知错误"));
            } else {
                if (mCls == String.class) {
                    entity = (T) responseJson;
                } else {
                    // A 204 with an empty body is read as an empty object, since RxJava rejects
                    // null in just().
                    entity = gson.fromJson(TextUtils.isEmpty(responseJson) ? "{}" : responseJson, mCls);
                }
                result = Observable.just(entity);
            }
            //保存数据
            if (null != mInterceptor) {
                // Runs for every 2xx, including the error branch above, in which case entity is
                // null.
                mInterceptor.onReceiveResult(entity);
            }
        } else {
            // 这里在返回异常的时候会把errorBody也传过来，所以需要拿出来
            result = Observable.error(new OuYuException(code, resp.errorBody() == null ? "" : resp.errorBody().string()));
        }
        return result;
    }

    /**
     * Returns this so it can be chained after the constructor; a second call replaces the earlier
     * interceptor.
     */
    public FlatMap<T> addInterceptor(RequestorInterceptor<T> interceptor) {
        this.mInterceptor = interceptor;
        return this;
    }
}
