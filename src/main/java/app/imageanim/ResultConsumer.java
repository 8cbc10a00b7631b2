/*
 * Serves as the one RxJava consumer for each step of an ImageAnimTask and branches on the runtime
 * type of what it receives. An Image or ImageAnim result is written into the task's shared fields
 * source, sourceType and extra. Only a success then calls task.runNext, so any error stops the
 * chain at that step.
 */
package app.imageanim;

import com.callavo.base.api.response.Image;
import com.callavo.base.api.response.ImageAnim;

import api.baiduai.ApiException;
import io.reactivex.functions.Consumer;

/**
 * What one request of an ImageAnimTask ends with. A success becomes the task's source (a returned
 * image, or for the animation calls the video url, with the photo id as extra) and the next
 * request runs; an error code in the answer, or a failure, goes to errorResult.
 */
public final class ResultConsumer implements Consumer<Object> {
    public final ImageAnimTask task;
    /** Which request of the task this consumer answers. */
    public final int request;

    public ResultConsumer(ImageAnimTask task, int request) {
        this.task = task;
        this.request = request;
    }

    @Override
    public void accept(Object result) {
        if (result instanceof Image) {
            Image image = (Image) result;
            if (image.getErrorCode() != null) {
                fail(image.getErrorCode());
                return;
            }
            task.source = image.getImage();
            // sourceType 1 marks source as the returned image, 0 as a url.
            task.sourceType = 1;
        } else if (result instanceof ImageAnim) {
            ImageAnim anim = (ImageAnim) result;
            // A null code counts as success, just as 0 does.
            if (anim.getCode() != null && anim.getCode() != 0) {
                fail(anim.getCode());
                return;
            }
            // Without data the source stays as it was, yet the next request still runs.
            if (anim.getData() != null) {
                task.source = anim.getData().getUrl();
                task.extra = anim.getData().getPhotoId();
                task.sourceType = 0;
            }
        } else {
            // a failure on the way: no answer came, which the callback reads as a timeout (-1)
            if (task.errorResult != null) {
                task.errorResult.onResult(new ApiException(-1, "Request failed", String.valueOf(result)), null);
            }
            return;
        }
        task.runNext();
    }

    private void fail(int code) {
        // A code missing from ERRORS is reported with the entry for 1 instead.
        ApiException exception = ApiException.ERRORS.get(code);
        if (task.errorResult != null) {
            task.errorResult.onResult(exception != null ? exception : ApiException.ERRORS.get(1), null);
        }
    }
}
