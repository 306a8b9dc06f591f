/*
 * Holds the one ApiService, rebuilt when the base URL setting changes, and the wrapping used
 * around its calls. wrap retries only I/O failures, maps any remaining error through handle,
 * subscribes on io and delivers on the main thread. handle reads the error body of an HTTP error
 * to get the server's own message.
 */
package jalsatro.chinahxmedia.com.assit.rx;

import android.text.TextUtils;

import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.api.ApiService;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.HttpException;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Makes the app's ApiService and wraps its calls: work on io, results on the main thread, a
 * server refusal turned into a BusinessException.
 * <p>
 * The server's base URL is a setting: the Java system property "server.url" when set (tests and
 * the start command point it at the server stand-in), otherwise the string resource server_url.
 */
public class RxHelper {

    public static final String URL_PROPERTY = "server.url";

    /**
     * sService and sServiceUrl belong together and change only inside the synchronized getService.
     */
    private static ApiService sService;
    private static String sServiceUrl;

    private RxHelper() {
    }

    /**
     * The service for the current base URL, built once and built again only if the setting changes.
     */
    public static synchronized ApiService getService() {
        // The URL is read on every call, so a property set later takes effect at the next
        // getService.
        String url = baseUrl();
        if (sService == null || !url.equals(sServiceUrl)) {
            // Connecting gives up after 10 seconds and reading after 20; the resulting IOException
            // is what wrap may retry.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
            sService = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
            sServiceUrl = url;
        }
        return sService;
    }

    public static String baseUrl() {
        String url = System.getProperty(URL_PROPERTY);
        if (TextUtils.isEmpty(url)) {
            url = App.getAppContext().getString(R.string.server_url);
        }
        return url.endsWith("/") ? url : url + "/";
    }

    public static <T> Observable<T> wrap(Observable<T> observable) {
        return wrap(observable, 0);
    }

    /**
     * @param retry true to try once more after a network failure
     */
    public static <T> Observable<T> wrap(Observable<T> observable, boolean retry) {
        return wrap(observable, retry ? 1 : 0);
    }

    /**
     * @param retries how many times to try again after a network failure
     */
    public static <T> Observable<T> wrap(Observable<T> observable, final int retries) {
        return observable
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer count, Throwable e) {
                        // count is 1 at the first failure. With retries 1, the first IOException
                        // resubscribes and the second passes on. With retries 0 nothing is
                        // retried, and non-I/O errors such as HttpException are never retried.
                        return count <= retries && e instanceof IOException;
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends T>>() {
                    @Override
                    public Observable<? extends T> call(Throwable e) {
                        // Placed after retry, so only the final error is mapped and a
                        // BusinessException never reaches the retry test.
                        return Observable.error(handle(e));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * An HTTP error answer becomes a BusinessException with the server's remark (or Message, or
     * errmsg); other errors pass unchanged.
     */
    public static Throwable handle(Throwable e) {
        if (!(e instanceof HttpException)) {
            return e;
        }
        HttpException http = (HttpException) e;
        String message = null;
        try {
            // Reading the body consumes it, so this happens once per error; a missing response or
            // body goes straight to the status line.
            ResponseBody body = http.response() == null ? null : http.response().errorBody();
            if (body != null) {
                JsonElement json = new JsonParser().parse(body.string());
                if (json.isJsonObject()) {
                    // The first of these keys holding a string, number or boolean wins, e.g.
                    // {"Message":"busy"} gives "busy".
                    message = first(json.getAsJsonObject(), "remark", "Message", "errmsg");
                }
            }
        } catch (IOException | RuntimeException ignored) {
            // not a JSON answer: fall back to the status line
        }
        if (TextUtils.isEmpty(message)) {
            // E.g. a 404 with a non-JSON body gives "HTTP 404 Not Found" when the server sends
            // that reason phrase.
            message = "HTTP " + http.code() + " " + http.message();
        }
        return new BusinessException(message, e);
    }

    private static String first(JsonObject json, String... keys) {
        for (String key : keys) {
            JsonElement value = json.get(key);
            // A null or object value is skipped and the next key is tried.
            if (value != null && value.isJsonPrimitive()) {
                return value.getAsString();
            }
        }
        return null;
    }
}
