/*
 * Declares what a coordinator of several image requests provides. It reports each request's
 * success or failure and says whether a request may set its image, notify a status change or
 * notify clearing.
 */
package image.request;

import com.bumptech.glide.request.Request;

public interface RequestCoordinator {
    RequestCoordinator getRoot();
    void onRequestSuccess(Request request);
    void onRequestFailed(Request request);
    boolean isAnyResourceSet();
    boolean canSetImage(Request request);
    boolean canNotifyStatusChanged(Request request);
    boolean canNotifyCleared(Request request);
}
