/*
 * Retrofit converter factory that reads every response body as a String through
 * StringResponseBodyConvert, whatever type the service method declares.
 */
package cn.velnelix.conference.network.convert;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class StringConvert extends Converter.Factory {

	public static StringConvert create(){
		return new StringConvert();
	}
	
	/**
	 * Private; instances come only from create().
	 */
	private StringConvert (){
		
	}
	
	/**
	 * 返回字符串类型
	 */
	@Override
	public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
		return new StringResponseBodyConvert();
	}
}
