/*
 * Contract for sending a request to an HttpCallback, with or without checking the server's status
 * code.
 */
package cn.velnelix.conference.network.requestor;

import cn.velnelix.conference.network.HttpCallback;

/**
 * 进行网络请求的Requestor接口
 *
 */

public interface Requestor{

	void sendReq(final HttpCallback callback);

	/**
	 * 是否需要检查返回的code
	 * @param callback
	 * @param checkServerStatus
	 */
	void sendReq(final HttpCallback callback, boolean checkServerStatus);

}
