/*
 * Base for request objects: a subclass supplies the Observable, and sendReq runs it and reports to
 * an HttpCallback. sendReq fails fast with an OuYuException when the network check fails. It then
 * builds the Observable, passing a thrown OuYuException to onError as is and wrapping any other
 * exception with fromThrowale. It optionally adds the body-code check, calls onLogining on
 * subscribe and delivers results on the main thread. Timeout, connect and unknown-host errors
 * become readable OuYuExceptions before onError.
 */
package cn.velnelix.conference.network.requestor;

import cn.velnelix.conference.BaseApplication;
import cn.velnelix.conference.exception.OuYuException;
import cn.velnelix.conference.network.HttpCallback;
import cn.velnelix.conference.network.RespCheckFlatMap;
import cn.velnelix.conference.util.NetUtil;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * 网络请求的基类
 *
 */

public abstract class AbstractRequestor<T> implements Requestor{

	private static Scheduler DEFAULT_SUBSCRIBE_SCHEDULER_HOLDER = Schedulers.io();


	/**
	 * @param callback 网络请求回调
	 */
	@Override
	public void sendReq(HttpCallback callback) {
		// By default the response code is checked.
		sendReq(callback, true);
	}

	/**
	 * @param callback 网络请求回调
	 * @param checkResponse 是否检查返回的code
	 */
	@Override
	public void sendReq(final HttpCallback callback, boolean checkResponse) {
		if(!NetUtil.isNetworkOK(BaseApplication.getApplication())){
			callback.onError(new OuYuException("请检查网络是否可用"));
			return;
		}
		
		// OuYuException直接回调，其他异常打印堆栈后回调
		Observable obs = null;
		try {
			obs = getObservable();
		}catch(Exception e){
			if(e instanceof  OuYuException){
				callback.onError((OuYuException)e);
				return;
			}else{
				e.printStackTrace();
				callback.onError(OuYuException.fromThrowale(e));
				return;
			}
		}
		
		// Rejects results whose body code is not SUCCESS before they reach onSuccess.
		if(checkResponse) {
			obs = obs.map(new RespCheckFlatMap());
		}

		// doOnSubscribe fires on the thread that calls sendReq, before the request starts on the
		// io scheduler.
		obs.doOnSubscribe(new Consumer<Disposable>() {
			@Override
			public void accept(Disposable disposable) throws Exception {
				callback.onLogining();
			}
		})
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Consumer<T>() {//接口成功返回信息。
			@Override
			public void accept(T t) throws Exception {
				callback.onSuccess(t);
			}
		}, new Consumer<Throwable>() {//接口调用失败，返回信息
			@Override
			public void accept(Throwable throwable) throws Exception {
				// Any other throwable, including OuYuExceptions from FlatMap or the code check,
				// goes to fromThrowale unchanged.
				if (throwable instanceof SocketTimeoutException) {
					throwable = new OuYuException("网络超时,请确认网络是否可用！");
				} else if (throwable instanceof ConnectException) {
					throwable = new OuYuException("网络连接失败,请确认网络是否可用！");
				} else if (throwable instanceof UnknownHostException) {
					throwable = new OuYuException("无法找到服务器，请确认网络是否可用!");
				}
				callback.onError(OuYuException.fromThrowale(throwable));
			}
		});
	}
	
	protected abstract Observable<T> getObservable();

	public Scheduler getSubscribeScheduler() {
		return DEFAULT_SUBSCRIBE_SCHEDULER_HOLDER;
	}

}
