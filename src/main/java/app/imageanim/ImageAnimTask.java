/*
 * Runs a queue of image-processing requests against a remote API, one task per runNext call.
 * runNext takes the head of the pending queue and picks an API call by the ordinal of the task's
 * code. It fills the request with source as either a URL or base64 image data, according to
 * sourceType, plus any task params. It subscribes with network work on the io scheduler and
 * results delivered on the Android main thread, and keeps the subscription in result. When the
 * queue is empty, it reports source and extra to the inherited tokenResult callback.
 */
package app.imageanim;

import android.util.Base64;

import api.baiduai.ApiCallState;

import app.ui.handlers.ProcessingCompleteCallback;

import app.ai.ApiClient;

import com.callavo.base.api.request.ImageAnimByIdRequest;
import com.callavo.base.api.request.ImageAnimDeleteRequest;
import com.callavo.base.api.request.ImageAnimRequest;
import com.callavo.base.api.request.ImageCommonRequest;
import com.callavo.base.api.request.SelfieAnimeRequest;
import com.callavo.base.api.request.StyleTransformRequest;

import task.PendingTask;

import util.EnumOrdinals;

import java.util.LinkedList;
import java.util.Queue;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;

public class ImageAnimTask extends ApiCallState {

    /**
     * Image input for every request except the id-based ones; read as a URL or as base64 data
     * depending on sourceType.
     */
    public String source;
    /**
     * Observer of the most recently started request; it is replaced on each successful dispatch
     * and is not disposed before being overwritten.
     */
    public Disposable result;
    /**
     * Passed through unchanged to the completion callback together with source.
     */
    public String extra;
    public int sourceType = -1; // 0: url, 1: base64 image
    /**
     * FIFO order: tasks run in the order they were added, and each one is removed before it is
     * dispatched.
     */
    public final Queue<PendingTask> pending = new LinkedList<>();

    public void runNext() {

        // poll returns null rather than throwing on an empty queue, which is the signal that all
        // work is finished.
        PendingTask pendingTask = pending.poll();
        if (pendingTask == null) {
            // tokenResult comes from ApiCallState and must be a ProcessingCompleteCallback here,
            // or the cast throws ClassCastException.
            if (tokenResult != null) {
                ((ProcessingCompleteCallback) tokenResult).onResult(source, extra);
            }
            return;
        }

        // only the requests 10 and 11 work without a source
        if ((source == null || source.isEmpty() || sourceType == -1) &&
                pendingTask.code != 10 && pendingTask.code != 11) {
            // The task has already been polled, so it is dropped; nothing else runs until runNext
            // is called again.
            return;
        }

        ConsumerSingleObserver observer;
        // Dispatch uses the ordinal mapped from code, while the guard above compares the raw code
        // values.
        switch (EnumOrdinals.ordinal(pendingTask.code)) {
            case 0: {
                ImageCommonRequest request = new ImageCommonRequest();
                // When sourceType is neither 0 nor 1, no image is set; the guard above lets that
                // happen only for codes 10 and 11.
                if (sourceType == 0) {
                    request.setUrl(source);
                } else if (sourceType == 1) {
                    request.setImage(source);
                }
                ApiClient apiClient = ApiClient.create();
                // subscribeOn puts the network call on the io scheduler; observeOn below delivers
                // results to the main thread, so the consumers may touch the UI.
                Single single = apiClient.service.colourize(apiClient.accessToken.getAccessToken(), request.getRequestBody()).subscribeOn(Schedulers.io());
                Scheduler mainThread = AndroidSchedulers.mainThread();
                // Both the success consumer and the error consumer get the same tag 0, unlike the
                // other cases, which pass two different tags.
                observer = new ConsumerSingleObserver<>(new ResultConsumer(this, 0), new ResultConsumer(this, 0));
                // Any failure other than an NPE during subscribe goes to Exceptions.throwIfFatal and is rethrown
                // as a NullPointerException with the original as its cause. An NPE passes through
                // unchanged.
                try {
                    single.observeOn(mainThread).subscribe(observer);
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    NullPointerException npe = new NullPointerException("subscribeActual failed");
                    npe.initCause(e);
                    throw npe;
                }
                break;
            } case 1: {
                StyleTransformRequest request = new StyleTransformRequest();
                if (sourceType == 0) {
                    request.setUrl(source);
                } else if (sourceType == 1) {
                    request.setImage(source);
                }
                if (pendingTask.params != null) {
                    // The params value must be a String or the cast throws; a missing key yields
                    // null.
                    request.setOption((String)pendingTask.params.get("option"));
                }
                ApiClient apiClient = ApiClient.create();
                Single single = (apiClient.service.styleTrans(apiClient.accessToken.getAccessToken(), request.getRequestBody()).subscribeOn(Schedulers.io())).observeOn(AndroidSchedulers.mainThread());
                // In RxJava's ConsumerSingleObserver, the first consumer receives the success
                // value and the second receives the error; each gets its own tag.
                observer = new ConsumerSingleObserver<>(new ResultConsumer(this, 11), new ResultConsumer(this, 13));
                single.subscribe(observer);
                break;
            } case 2: {
                SelfieAnimeRequest request = new SelfieAnimeRequest();
                if (sourceType == 0) {
                    request.setUrl(source);
                } else if (sourceType == 1) {
                    request.setImage(source);
                }
                if (pendingTask.params != null) {
                    request.setType((String)pendingTask.params.get("type"));
                    // A mask id is sent only for types other than "anime", and params must hold it
                    // as an Integer.
                    if (!request.getType().equals("anime")) {
                        request.setMaskId((Integer) pendingTask.params.get("maskId"));
                    }
                }
                ApiClient apiClient = ApiClient.create();
                Single single = (apiClient.service.selfieAnime(apiClient.accessToken.getAccessToken(), request.getRequestBody()).subscribeOn(Schedulers.io())).observeOn(AndroidSchedulers.mainThread());
                observer = new ConsumerSingleObserver<>(new ResultConsumer(this, 14), new ResultConsumer(this, 15));
                single.subscribe(observer);
                break;
            } case 3: {
                ImageCommonRequest request = new ImageCommonRequest();
                if (sourceType == 0) {
                    request.setUrl(source);
                } else if (sourceType == 1) {
                    request.setImage(source);
                }
                ApiClient apiClient = ApiClient.create();
                Single single = (apiClient.service.dehaze(apiClient.accessToken.getAccessToken(), request.getRequestBody()).subscribeOn(Schedulers.io())).observeOn(AndroidSchedulers.mainThread());
                observer = new ConsumerSingleObserver<>(new ResultConsumer(this, 16), new ResultConsumer(this, 17));
                single.subscribe(observer);
                break;
            } case 4: {
                ImageCommonRequest request = new ImageCommonRequest();
                if (sourceType == 0) {
                    request.setUrl(source);
                } else if (sourceType == 1) {
                    request.setImage(source);
                }
                ApiClient apiClient = ApiClient.create();
                Single single = (apiClient.service.contrastEnhance(apiClient.accessToken.getAccessToken(), request.getRequestBody()).subscribeOn(Schedulers.io())).observeOn(AndroidSchedulers.mainThread());
                observer = new ConsumerSingleObserver<>(new ResultConsumer(this, 18), new ResultConsumer(this, 19));
                single.subscribe(observer);
                break;
            } case 5: {
                ImageCommonRequest request = new ImageCommonRequest();
                if (sourceType == 0) {
                    request.setUrl(source);
                } else if (sourceType == 1) {
                    request.setImage(source);
                }
                ApiClient apiClient = ApiClient.create();
                Single single = (apiClient.service.stretchRestore(apiClient.accessToken.getAccessToken(), request.getRequestBody()).subscribeOn(Schedulers.io())).observeOn(AndroidSchedulers.mainThread());
                observer = new ConsumerSingleObserver<>(new ResultConsumer(this, 20), new ResultConsumer(this, 1));
                single.subscribe(observer);
                break;
            } case 6: {
                ImageCommonRequest request = new ImageCommonRequest();
                if (sourceType == 0) {
                    request.setUrl(source);
                } else if (sourceType == 1) {
                    request.setImage(source);
                }
                ApiClient apiClient = ApiClient.create();
                Single single = (apiClient.service.imageDefinitionEnhance(apiClient.accessToken.getAccessToken(), request.getRequestBody()).subscribeOn(Schedulers.io())).observeOn(AndroidSchedulers.mainThread());
                observer = new ConsumerSingleObserver<>(new ResultConsumer(this, 2), new ResultConsumer(this, 3));
                single.subscribe(observer);
                break;
            } case 7: {
                ImageCommonRequest request = new ImageCommonRequest();
                if (sourceType == 0) {
                    request.setUrl(source);
                } else if (sourceType == 1) {
                    request.setImage(source);
                }
                ApiClient apiClient = ApiClient.create();
                Single single = (apiClient.service.imageQualityEnhance(apiClient.accessToken.getAccessToken(), request.getRequestBody()).subscribeOn(Schedulers.io())).observeOn(AndroidSchedulers.mainThread());
                observer = new ConsumerSingleObserver<>(new ResultConsumer(this, 4), new ResultConsumer(this, 5));
                single.subscribe(observer);
                break;
            } case 8: {
                // This request needs raw photo bytes, so URL sources are not supported.
                ImageAnimRequest request = new ImageAnimRequest();
                if (sourceType == 0) {
                    // Returns before subscribing: result keeps the previous observer and this task
                    // is discarded.
                    return;
                } else if (sourceType == 1) {
                    // Base64.decode throws IllegalArgumentException when source is not valid
                    // base64 data.
                    request.setPhoto(Base64.decode(source, Base64.DEFAULT));
                }
                if (pendingTask.params != null) {
                    request.setType((String)pendingTask.params.get("type"));
                }
                // Unlike cases 0 to 7, no access token is passed to this call.
                Single single = (ApiClient.create().service.createAnimByFile(request.getRequestBody()).subscribeOn(Schedulers.io())).observeOn(AndroidSchedulers.mainThread());
                observer = new ConsumerSingleObserver<>(new ResultConsumer(this, 6), new ResultConsumer(this, 7));
                single.subscribe(observer);
                break;
            } case 9: {
                // Looks up an existing animation by photoId and type from params only; source is
                // not read.
                ImageAnimByIdRequest request = new ImageAnimByIdRequest();
                if (pendingTask.params != null) {
                    request.setType((String)pendingTask.params.get("type"));
                    request.setPhotoId((String)pendingTask.params.get("photoId"));
                }
                // The request is sent as a query map rather than a request body.
                Single single = (ApiClient.create().service.getAnimById(request.getQueryMap()).subscribeOn(Schedulers.io())).observeOn(AndroidSchedulers.mainThread());
                observer = new ConsumerSingleObserver<>(new ResultConsumer(this, 8), new ResultConsumer(this, 9));
                single.subscribe(observer);
                break;
            } case 10: {
                // Needs only photoId from params, which is why code 10 is allowed through the
                // source guard.
                ImageAnimDeleteRequest request = new ImageAnimDeleteRequest();
                if (pendingTask.params != null) {
                    request.setPhotoId((String)pendingTask.params.get("photoId"));
                }
                Single single = (ApiClient.create().service.deleteAnim(request.getRequestBody()).subscribeOn(Schedulers.io())).observeOn(AndroidSchedulers.mainThread());
                observer = new ConsumerSingleObserver<>(new ResultConsumer(this, 10), new ResultConsumer(this, 12));
                single.subscribe(observer);
                break;
            } default:
                return;
        }
        // Reached only after a subscribe has been started; callers can dispose this observer to
        // cancel the in-flight request.
        result = observer;
    }

}
