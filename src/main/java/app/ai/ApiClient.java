/*
 * Builds the single Retrofit-backed ImageApi used for the image-processing and animation
 * endpoints, and holds an access token restored from app preferences. create() assembles an OkHttp
 * client with long timeouts and HTTP/1.1 only, and can redirect every request to another host. It
 * wraps that client in Retrofit with Gson conversion and RxJava2 Single adapters, checks the
 * service interface, and passes the resulting proxy to the constructor. The constructor reads
 * preferences through App.instance, so that field must be set before either is used.
 */
package app.ai;

import android.content.Context;
import android.content.SharedPreferences;

import com.callavo.base.api.response.AccessToken;
import com.cyrarex.app.aiphoto.best.App;
import com.google.gson.Gson;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /** The system property that points both services at another host, such as a stand-in. */
    public static final String HOST_SETTING = "photo.api.host";

    /**
     * When built by create(), a Retrofit proxy whose every call runs through the OkHttp client
     * configured there.
     */
    public final ImageApi service;

    //百度AI接口
    public AccessToken accessToken;

    public ApiClient(ImageApi service) {

        this.service = service;

        // Reads the JSON saved under access_token in the private BaiduAI preferences; with nothing
        // saved, the default "{}" yields an AccessToken with default field values rather than
        // null.
        SharedPreferences sharedPreferences = App.instance.getSharedPreferences("BaiduAI", Context.MODE_PRIVATE);
        accessToken = new Gson().fromJson(sharedPreferences.getString("access_token", "{}"), AccessToken.class);
    }

    /**
     * Each call builds a new OkHttpClient, with its own connection pool, and a new Retrofit
     * instance; nothing is shared between calls.
     */
    public static ApiClient create() {

        //默认 baseUrl
        // This is a placeholder base URL. It is never used for a request because every ImageApi
        // path is absolute.
        HttpUrl baseUrl = HttpUrl.get("http://localhost/");

        //检验 baseUrl
        List<String> pathSegments = baseUrl.pathSegments();
        // The URL parses to one empty path segment, so this check passes; Retrofit needs a base
        // URL ending in '/' to resolve relative paths.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        // Each phase gets two minutes, and so does the call as a whole; a call running past
        // callTimeout is cancelled even when every single read and write stays within its own
        // limit.
        clientBuilder.callTimeout(120L, unit);
        clientBuilder.connectTimeout(120L, unit);
        clientBuilder.readTimeout(120L, unit);
        clientBuilder.writeTimeout(120L, unit);

        // Only HTTP/1.1 is offered, so HTTP/2 is never negotiated, and every check below passes
        // for this one-entry list.
        List<Protocol> protocols = Collections.singletonList(Protocol.HTTP_1_1);
        List<Protocol> protocolsList = new ArrayList<>(protocols);
        if (!protocolsList.contains(Protocol.H2_PRIOR_KNOWLEDGE)
                && !protocolsList.contains(Protocol.HTTP_1_1)) {
            throw new IllegalArgumentException("protocols must contain h2_prior_knowledge or http/1.1: "
                    + protocolsList);
        }
        if (protocolsList.contains(Protocol.H2_PRIOR_KNOWLEDGE) && protocolsList.size() > 1) {
            throw new IllegalArgumentException(
                    "protocols containing h2_prior_knowledge cannot use other protocols: "
                            + protocolsList);
        }
        if (protocolsList.contains(Protocol.HTTP_1_0)) {
            throw new IllegalArgumentException("protocols must not contain http/1.0: " + protocolsList);
        }
        if (protocolsList.contains(null)) {
            throw new IllegalArgumentException("protocols must not contain null");
        }

        protocolsList.remove(Protocol.SPDY_3);
        clientBuilder.protocols(Collections.unmodifiableList(protocolsList));
        // The setting HOST_SETTING (a base URL such as http://127.0.0.1:8080) sends every request
        // to that host instead of the one its URL names; without it the named hosts are called.
        String host = System.getProperty(HOST_SETTING);
        if (host != null) {
            // HttpUrl.get throws IllegalArgumentException for a value that is not an http or https
            // URL, so a malformed setting makes create() fail rather than individual requests.
            HttpUrl target = HttpUrl.get(host);
            // Only scheme, host and port are replaced; method, path, body and query, including
            // access_token, are kept, so the token call still goes to /oauth/2.0/token on the new
            // host.
            clientBuilder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .url(chain.request().url().newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build())
                    .build()));
        }
        OkHttpClient client = clientBuilder.build();

        Gson gson = new Gson();
        // Gson turns JSON bodies into the response types, and the RxJava2 adapter is what lets
        // interface methods return Single; without it Retrofit rejects those return types when a
        // method is first called.
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        Class<?> service = ImageApi.class;
        if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }

        // Walks the interface and every interface it extends, breadth first, and rejects any that
        // declares type parameters; ImageApi extends none, so only it is checked.
        ArrayDeque<Class<?>> check = new ArrayDeque<>(1);
        check.add(service);
        while (!check.isEmpty()) {
            Class<?> candidate = check.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder message = new StringBuilder("Type parameters are unsupported on ").append(candidate.getName());
                if (candidate != service) {
                    message.append(" which is an interface of ").append(service.getName());
                }
                throw new IllegalArgumentException(message.toString());
            }
            Collections.addAll(check, candidate.getInterfaces());
        }

        // Retrofit.create returns a dynamic proxy; each method's annotations are parsed when that
        // method is first called.
        return new ApiClient(retrofit.create(ImageApi.class));
    }
}
