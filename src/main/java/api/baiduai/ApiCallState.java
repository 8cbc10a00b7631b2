/*
 * Holds two public result callbacks, one for a token string and one for an ApiException.
 */
package api.baiduai;

import app.ai.ResultCallback;

public abstract class ApiCallState {
    public ResultCallback<String> tokenResult;
    public ResultCallback<ApiException> errorResult;
}
