/*
 * Builds the Retrofit services that reach the server. Each public getter goes through the lazily
 * created singleton to getService. getService returns the entry in the service map under the
 * interface's simple name when asked to use the cache and one is present. Otherwise it creates a
 * service from the Retrofit that getStrRequestor caches per base URL. Every client shares one
 * OkHttp setup, and StringConvert hands response bodies on as strings. clear empties only the
 * service map, while reload also empties the Retrofit cache.
 */
package cn.velnelix.conference.network;

import cn.velnelix.conference.BaseApplication;
import cn.velnelix.conference.config.ServerConfig;
import cn.velnelix.conference.log.LogUtil;
import cn.velnelix.conference.network.convert.StringConvert;
import cn.velnelix.conference.network.service.ConferenceService;
import cn.velnelix.conference.network.service.UserService;
import cn.velnelix.conference.network.ssl.CustomTrustManager;
import cn.velnelix.conference.network.ssl.SSLSocketFactoryManager;
import cn.velnelix.conference.util.ObjectHelper;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 访问网络的工具类，返回Retrofit中的Service
 *
 */
public class HttpRequestUtil {

    /**
     * Created on the first call to getInstance; both maps below belong to this one object.
     */
    private static HttpRequestUtil mInstance;
    /**
     * 缓存所有的Retrofit对象
     */
    private Map<String, Retrofit> mRetrofitCache = new HashMap<String, Retrofit>();
    /**
     * 缓存所有服务Service
     */
    private Map<String, Object> mServiceList = new HashMap<String, Object>();

    private HttpRequestUtil() {
    }

    /**
     * Synchronized on the class, so concurrent first calls still produce a single instance.
     */
    private synchronized static HttpRequestUtil getInstance() {
        if (null == mInstance) {
            mInstance = new HttpRequestUtil();
        }
        return mInstance;
    }

    /**
     * 获取Retrofit对象，按baseUrl缓存
     */
    private synchronized Retrofit getStrRequestor(String baseUrl) {
        // Keyed by the exact baseUrl string, so two spellings of the same server get separate
        // clients.
        Retrofit retrofit = mRetrofitCache.get(baseUrl);
        if (null == retrofit) {
            //日志打印拦截器
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    LogUtil.d("retrofitBack = " + message);
                }
            });
            // BODY level logs headers and full bodies of requests and responses, but output still
            // goes through LogUtil.d and appears only while its flag is on.
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            //添加请求头拦截器
            Interceptor headerInter = new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // Adds the same four headers to every request before passing it on down the
                    // chain.
                    return chain.proceed(chain.request().newBuilder().addHeader("Accept", "application/json")
                            .addHeader("Accept-Charset", "UTF-8")
                            .addHeader("Accept-Language", "zh-cn")
                            .addHeader("Connection", "Keep-Alive")
                            .build());
                }
            };
            //请求成功随即存入sp
            PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(),
                    new SharedPrefsCookiePersistor(BaseApplication.getApplication()));
            // Cookies go to the application's SharedPreferences and so survive restarts. The pool
            // keeps up to 10 idle connections for 60 seconds. The header interceptor is added
            // before the logging one, so logged requests already carry those headers.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .cookieJar(cookieJar)
                    .connectionPool(new ConnectionPool(10, 60, TimeUnit.SECONDS))
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .sslSocketFactory(SSLSocketFactoryManager.getSSLSocketFactory())
                    .hostnameVerifier(CustomTrustManager.getHostnameVerifier())
                    .addInterceptor(headerInter)
                    .addInterceptor(interceptor)
                    .build();

            // Every response body is turned into a String here, which is the form FlatMap expects.
            retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(baseUrl)
                    .addConverterFactory(StringConvert.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            // Stored only after a full build, and the method is synchronized, so concurrent
            // callers with the same URL share one Retrofit.
            mRetrofitCache.put(baseUrl, retrofit);
        }
        return retrofit;
    }



    /**
     * 创建HTTP请求服务,该函数要求Clazz的SimpleName必须唯一<br/>
     * 使用默认的服务器地址
     * @param service
     * @param isCached 是否使用缓存的service
     * @param <E>
     * @return
     */
    private <E> E getService(Class<E> service, boolean isCached) {
        // The base URL is read from ServerConfig on every call, and a Retrofit already cached for
        // that URL is reused.
        return getService(ServerConfig.getHttpUrl(), service, isCached);
    }

    /**
     * 创建HTTP请求服务,该函数要求clazz的SimpleName必须唯一<br/>
     * 该函数调用getStrRequestor(baseUrl)
     * @param baseUrl
     * @param service
     * @param isCached 是否使用缓存的service
     * @param <E>
     * @return
     */
    private <E> E getService(String baseUrl, Class<E> service, boolean isCached) {
        String key = service.getSimpleName();
        //当且仅当不存在该项时才新建
        if(isCached && mServiceList.containsKey(key)){
            // Unchecked cast; it holds only while each key maps to an instance of the matching
            // interface.
            return (E)mServiceList.get(key);
        }
        //对每个服务（接口）进行加锁创建
        synchronized (ObjectHelper.requireNotNullString(key).intern()) {
            // intern() makes callers with the same name lock on one String object, and
            // getStrRequestor also locks the singleton. Retrofit.create returns a new proxy on
            // each pass through here.
            return HttpRequestUtil.getInstance()
                    .getStrRequestor(baseUrl)
                    .create(service);
        }
    }

    /**
     * 获取UserService的实例
     *
     * @return
     */
    public static UserService getUserService() {
        // Passes isCached true, so an entry already in the service map is returned instead of a
        // new proxy.
        return HttpRequestUtil.getInstance().getService(UserService.class, true);
    }

    public static ConferenceService getConferenceService() {
        return HttpRequestUtil.getInstance().getService(ConferenceService.class, true);
    }

    /**
     * 仅仅释放内存中的service缓存，可以节省空间，但是不可以更新url
     */
    public static void clear(){
        // Services already handed out keep working; only later lookups are affected.
        HttpRequestUtil.getInstance().mServiceList.clear();
    }
    /**
     * 释放内存中的所有缓存，包括url地址，如果更换了url就将更新，但是影响运行效率
     */
    public static void reload(){
        HttpRequestUtil.getInstance().mServiceList.clear();
        // With both maps empty, the next getter builds a new OkHttpClient and Retrofit, whose
        // cookie jar reads the same stored cookies.
        HttpRequestUtil.getInstance().mRetrofitCache.clear();
    }

}
