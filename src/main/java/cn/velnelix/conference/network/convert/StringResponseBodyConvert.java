package cn.velnelix.conference.network.convert;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Reads the whole response body as a string.
 */
public class StringResponseBodyConvert implements Converter<ResponseBody, String> {

	@Override
	public String convert(ResponseBody value) throws IOException {
		// string() reads the whole body and closes it.
		return value.string();
	}
}
