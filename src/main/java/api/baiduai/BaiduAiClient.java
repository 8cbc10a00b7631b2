/*
 * Sets up a process-wide client and makes sure an access token is available before the rest of the
 * app calls the API. init2 creates the singleton and reads the cached token expiry from the
 * "BaiduAI" preferences. It then either reports ready at once or requests a new token, and
 * CallbackDispatcher stores the result. getInstance throws until init2 has run, so init2 must come
 * first; a failed token request clears the instance again.
 */
package api.baiduai;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.ai.ApiClient;

import com.callavo.base.api.request.AccessTokenRequest;
import com.callavo.base.api.request.ImageBaseRequest;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;

public class BaiduAiClient {
    /**
     * Static and not synchronized; init2 sets it, and the token request's error handler resets it
     * to null.
     */
    public static BaiduAiClient instance;

    public final Application app;

    public static BaiduAiClient getInstance() {
        if (!isInitialized()) {
            throw new IllegalStateException(BaiduAiClient.class.getSimpleName() + " is not init, call init(...) method first.");
        }
        return instance;
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    public BaiduAiClient(Application app) {
        this.app = app;
    }

    public static void init2(Application app, AuthConfig config, final TokenCallback callback) {
        // A repeat call while the instance exists reports ready without checking token expiry.
        if (instance != null) {
            callback.onReady();
            return;
        }
        instance = new BaiduAiClient(app);
        ApiClient.create();
        SharedPreferences spf = BaiduAiClient.getInstance().app.getSharedPreferences("BaiduAI", Context.MODE_PRIVATE);
        // Expiry is stored in seconds since the epoch. The default 0 means a first run always
        // fetches a token, since the current time in seconds is larger.
        int expireInt = spf.getInt("access_token_expire_time", 0);
        // The test is >=, so a token whose expiry equals the current second, for example both
        // 1000, counts as expired.
        if (System.currentTimeMillis() / 1000L >= expireInt) {
            ApiClient apiClient = ApiClient.create();
            ImageBaseRequest request = new AccessTokenRequest(config.apiKey, config.secretKey);
            // The request runs on the IO scheduler and its result arrives on the main thread. A
            // success goes to the kind 0 dispatcher, which stores the token and calls onReady. A
            // failure drops the instance, so the next init2 asks again, and calls onFailure.
            Single apiSource = apiClient.service.getAccessToken(request.getQueryMap()).subscribeOn(Schedulers.io());
            Scheduler mainThread = AndroidSchedulers.mainThread();
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new CallbackDispatcher(callback), error -> {
                instance = null;
                callback.onFailure(error);
            });
            // Covers throwables raised by subscribe itself. A NullPointerException passes through
            // unchanged and fatal errors are rethrown by throwIfFatal. Anything else is wrapped in
            // a NullPointerException with the original as its cause.
            try {
                apiSource.observeOn(mainThread).subscribe(observer);
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                NullPointerException wrapped = new NullPointerException("subscribeActual failed");
                wrapped.initCause(e);
                throw wrapped;
            }
        } else {
            callback.onReady();
        }
    }

    /**
     * onReady runs once a usable token exists, whether cached or freshly fetched. onFailure has an
     * empty default, so an implementation that overrides only onReady ignores failures.
     */
    public interface TokenCallback {
        void onReady();

        /** The token request failed, so no request can be made with it. */
        default void onFailure(Throwable error) {
        }
    }
}
