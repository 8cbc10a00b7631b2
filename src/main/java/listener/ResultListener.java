/*
 * Lets a token handler be passed straight to RxJava, since accept forwards each value to
 * onTokenReceived.
 */
package listener;

import io.reactivex.functions.Consumer;

/** Receives the access token that a token request returns. */
public interface ResultListener extends Consumer<Object> {
    void onTokenReceived(Object result);

    @Override
    default void accept(Object result) {
        onTokenReceived(result);
    }
}
