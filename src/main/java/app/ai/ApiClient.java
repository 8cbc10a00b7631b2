package app.ai;

import android.content.Context;
import android.content.SharedPreferences;

import app.base.AppContextHolder;

import com.callavo.base.api.response.AccessToken;
import com.google.gson.Gson;

import j6.f_2;
import j6.i_2;
import j6.o_2;
import j6.s_2;
import j6.y_2;
import j6.z_2;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import k6.g_2;

import r5.a0_2;
import r5.b0_2;
import r5.w_2;

public class ApiClient {

    public final ImageApi service;

    //百度AI接口
    public AccessToken accessToken;

    /**
     * The token is loaded once, when the client is built; later changes to the stored preference
     * are not picked up.
     */
    public ApiClient(ImageApi service) {

        this.service = service;

        SharedPreferences sharedPreferences = AppContextHolder.getInstance().context.getSharedPreferences("BaiduAI", Context.MODE_PRIVATE);
        // The default "{}" makes Gson return an empty AccessToken, not null, when nothing is
        // stored yet.
        accessToken = new Gson().fromJson(sharedPreferences.getString("access_token", "{}"), AccessToken.class);
    }

    public static ApiClient create() {

        s_2 platform = s_2.c;

        List converterFactories = new ArrayList<>();
        List callAdapterFactories = new ArrayList<>();

        //默认 baseUrl
        w_2.a_2 builder = new w_2.a_2();
        // This is a placeholder base URL. It is never used for a request because every ImageApi
        // path is absolute.
        builder.d(null, "http://localhost/");

        //检验 baseUrl
        w_2 baseUrl = builder.a();
        List<String> pathSegments = baseUrl.g;
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }

        a0_2.a_2 clientBuilder = new a0_2.a_2();
        TimeUnit unit = TimeUnit.SECONDS;
        t0.w_2.i(unit, "unit");
        // Four timeouts, each 120 seconds.
        clientBuilder.s = s5.c_2.b("timeout", 120L, unit);
        clientBuilder.r = s5.c_2.b("timeout", 120L, unit);
        clientBuilder.t = s5.c_2.b("timeout", 120L, unit);
        clientBuilder.u = s5.c_2.b("timeout", 120L, unit);

        // Only HTTP/1.1 is allowed, so every check below passes for this list.
        List<b0_2> protocols = Collections.singletonList(b0_2.HTTP_1_1);
        t0.w_2.i(protocols, "protocols");
        List<b0_2> protocolsList = new ArrayList<>(protocols);
        if (!protocolsList.contains(b0_2.H2_PRIOR_KNOWLEDGE)
                && !protocolsList.contains(b0_2.HTTP_1_1)) {
            throw new IllegalArgumentException("protocols must contain h2_prior_knowledge or http/1.1: "
                    + protocolsList);
        }
        if (protocolsList.contains(b0_2.H2_PRIOR_KNOWLEDGE) && protocolsList.size() > 1) {
            throw new IllegalArgumentException(
                    "protocols containing h2_prior_knowledge cannot use other protocols: "
                            + protocolsList);
        }
        if (protocolsList.contains(b0_2.HTTP_1_0)) {
            throw new IllegalArgumentException("protocols must not contain http/1.0: " + protocolsList);
        }
        if (protocolsList.contains(null)) {
            throw new IllegalArgumentException("protocols must not contain null");
        }

        // SPDY_3 is dropped even if present, so it never reaches the client.
        protocolsList.remove(b0_2.SPDY_3);
        clientBuilder.o = Collections.unmodifiableList(protocolsList);
        a0_2 client = new a0_2(clientBuilder);

        Gson gson = new Gson();
        converterFactories.add(new l6.a_2(gson));
        callAdapterFactories.add(new g_2(null, false));

        Executor callbackExecutor = platform.a();
        List callAdapters = new ArrayList<>(callAdapterFactories);
        i_2 defaultCallAdapterFactory = new i_2(callbackExecutor);
        callAdapters.addAll(platform.a
                ? Arrays.asList(new j6.c_2.a_2[]{f_2.a, defaultCallAdapterFactory})
                : Collections.singletonList(defaultCallAdapterFactory));

        // The capacity is the exact count: one built-in converter, the Gson one, and one more when
        // platform.a is set.
        List converters = new ArrayList<>(converterFactories.size() + 1 + (platform.a ? 1 : 0));
        // The order is fixed: j6.a_2 first, then Gson, then the platform converter.
        converters.add(new j6.a_2());
        converters.addAll(converterFactories);
        converters.addAll(platform.a ? Collections.singletonList(o_2.a) : Collections.emptyList());

        z_2 retrofit = new z_2(client, baseUrl, Collections.unmodifiableList(converters), Collections.unmodifiableList(callAdapters), callbackExecutor, false);

        Class<?> service = ImageApi.class;
        if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }

        // This walks the interface and all its super-interfaces. Any generic type anywhere in that
        // chain is rejected.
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

        if (retrofit.f) {
            s_2 platform2 = s_2.c;
            for (Method method : service.getDeclaredMethods()) {
                if (!platform2.a || !method.isDefault()) {
                    if (!Modifier.isStatic(method.getModifiers())) {
                        retrofit.b(method);
                    }
                }
            }
        }

        // Every ImageApi call on the returned object is dispatched through y_2.
        Object proxy = Proxy.newProxyInstance(service.getClassLoader(),
                new Class<?>[]{service}, new y_2(retrofit, service));
        return new ApiClient((ImageApi) proxy);
    }
}
