package graph;

import com.facebook.Request;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host difference, not app code: the SDK's Request.createConnection sets chunked streaming on
 * every connection. Android's HttpURLConnection ignores that for a GET; the JDK's, used under
 * Robolectric, then refuses the GET ("cannot write to a URLConnection if doOutput=false"). This
 * does the same minus the chunked mode.
 */
@Implements(value = Request.class, isInAndroidSdk = false)
public class ShadowRequest {

	@Implementation
	protected static HttpURLConnection createConnection(URL url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setRequestProperty("User-Agent",
				ReflectionHelpers.<String>callStaticMethod(Request.class, "getUserAgent"));
		connection.setRequestProperty("Accept-Language", Locale.getDefault().toString());
		return connection;
	}
}
