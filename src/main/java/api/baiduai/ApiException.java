/*
 * Defines the error type for the remote image API and a static table that maps each numeric error
 * code to a prebuilt instance. The static initializer fills ERRORS through ErrorRegistry.putError.
 * That call builds an ApiException from a code, a short message and a longer explanation, and
 * stores it under the given key. Every call here passes the same number as code and key, so
 * ERRORS.get(code).errorCode equals code for each listed code. A code missing from the table gives
 * null on lookup, as with any HashMap.
 */
package api.baiduai;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ApiException extends Throwable {
    /**
     * Filled only by the static block below, so it is complete once the class is loaded. It is
     * declared as Map but holds a HashMap, which is why each putError call casts it.
     */
    public static final Map<Integer, ApiException> ERRORS = new HashMap<>();
    /**
     * Kept as a field so the code can be read back without parsing the formatted message text.
     */
    public final int errorCode;

    static {
        // Codes 1 to 19 are general service, quota, permission and application errors. Codes 100
        // to 111 cover parameters and access tokens, with 110 for an invalid token and 111 for an
        // expired one.
        ErrorRegistry.putError(1, "Unknown error", "Server internal error, please request again." +
                " If such errors continue to occur, please contact the technical support team through QQ group (1092338829) or work order.", (HashMap<Integer, ApiException>)ERRORS, 1);
        ErrorRegistry.putError(2, "Service temporarily unavailable", "The service is temporarily unavailable."
                + " Please request again. If such errors continue to occur, please contact the technical support team through QQ group (1092338829) or work order", (HashMap<Integer, ApiException>)ERRORS, 2);
        ErrorRegistry.putError(3, "Unsupported openapi method", "The called API does not exist, please check and try again.", (HashMap<Integer, ApiException>)ERRORS, 3);
        ErrorRegistry.putError(4, "Open api request limit reached", "Cluster over quota.", (HashMap<Integer, ApiException>)ERRORS, 4);
        ErrorRegistry.putError(6, "No permission to access data", "You do not have permission to access the user data.", (HashMap<Integer, ApiException>)ERRORS, 6);
        ErrorRegistry.putError(13, "Get service token failed", "Failed to get token.", (HashMap<Integer, ApiException>)ERRORS, 13);
        ErrorRegistry.putError(14, "IAM Certification failed", "IAM authentication failed.", (HashMap<Integer, ApiException>)ERRORS, 14);
        ErrorRegistry.putError(15, "App not exists or create failed", "Application does not exist or creation failed.", (HashMap<Integer, ApiException>)ERRORS, 15);
        // Codes 17, 18 and 19 share the same long advice text and differ only in which limit was
        // exceeded: daily, per second, or total.
        ErrorRegistry.putError(17, "Open api daily request limit reached", "The daily request exceeds the limit. " +
                "For the online billing interface, please open the billing directly on the console. The call volume is not limited, and the billing is based on the call volume step by step; " +
                "For interfaces that are not online billing, please contact the group manager through QQ group (1092338829) to manually withdraw the amount.", (HashMap<Integer, ApiException>)ERRORS, 17);
        ErrorRegistry.putError(18, "Open api qps request limit reached", "QPS exceeds the limit. " +
                "For the online billing interface, please open the billing directly on the console. The call volume is not limited, and the billing is based on the call volume step by step; " +
                "For interfaces that are not online billing, please contact the group manager through QQ group (1092338829) to manually withdraw the amount.", (HashMap<Integer, ApiException>)ERRORS, 18);
        ErrorRegistry.putError(19, "Open api total request limit reached", "The total number of requests exceeds the limit. " +
                "For the online billing interface, please open the billing directly on the console. The call volume is not limited, and the billing is based on the call volume step by step; " +
                "For interfaces that are not online billing, please contact the group manager through QQ group (1092338829) to manually withdraw the amount.", (HashMap<Integer, ApiException>)ERRORS, 19);
        ErrorRegistry.putError(100, "Invalid parameter", "Parameter invalid.", (HashMap<Integer, ApiException>)ERRORS, 100);
        ErrorRegistry.putError(110, "Access token invalid or no longer valid", "Access token invalid.", (HashMap<Integer, ApiException>)ERRORS, 110);
        ErrorRegistry.putError(111, "Access token expired", "Access token expired.", (HashMap<Integer, ApiException>)ERRORS, 111);
        // The 216xxx codes report request and image problems: illegal or missing parameters, and
        // images that are empty, badly formatted, wrongly sized or have no face. Code 100 and code
        // 282004 share the short message "Invalid parameter", so the message alone does not
        // identify an entry; the key does.
        ErrorRegistry.putError(216100, "Invalid param", "The request contains illegal parameters. " + "Please check and try again.", (HashMap<Integer, ApiException>)ERRORS, 216100);
        ErrorRegistry.putError(216101, "Not enough param", "The required parameters are missing." + " Please check whether the parameters are missing.", (HashMap<Integer, ApiException>)ERRORS, 216101);
        ErrorRegistry.putError(216200, "Empty image", "The picture is empty, please check and try again.", (HashMap<Integer, ApiException>)ERRORS, 216200);
        ErrorRegistry.putError(216201, "Image format error", "The uploaded image format is wrong. " +
                "At this stage, the image formats we support are PNG, JPG, JPEG and BMP. Please transcode or replace the image.", (HashMap<Integer, ApiException>)ERRORS, 216201);
        ErrorRegistry.putError(216202, "Image size error", "The size of the uploaded picture is wrong" +
                ". Please refer to the description of input parameters to upload the picture again.", (HashMap<Integer, ApiException>)ERRORS, 216202);
        ErrorRegistry.putError(216203, "Image's size does not match mask's size", "The size of the " +
                "uploaded image image is inconsistent with that of the mask image. Please refer to the input parameter description to upload the image again.", (HashMap<Integer, ApiException>)ERRORS, 216203);
        ErrorRegistry.putError(216204, "Image no face", "There is no face in the picture, " +
                "please check the picture quality, upload the picture with face and try again.", (HashMap<Integer, ApiException>)ERRORS, 216204);
        ErrorRegistry.putError(216630, "Recognize error", "Identify the error, please request again. If such error persists, please contact the technical support team through QQ group (1092338829) or work order.", (HashMap<Integer, ApiException>)ERRORS, 216630);
        ErrorRegistry.putError(282000, "Internal error", "Internal server error, please request again. If such error persists, please contact the technical support team through QQ group (1092338829) or work order.", (HashMap<Integer, ApiException>)ERRORS, 282000);
        ErrorRegistry.putError(282004, "Invalid parameter", "The request contains illegal parameters. Please check and try again.", (HashMap<Integer, ApiException>)ERRORS, 282004);
    }

    /**
     * Builds the Throwable message as [code][errMsg]: friendly. For example, code 111 with "Access
     * token expired" and "Access token expired." gives "[111][Access token expired]: Access token
     * expired.".
     */
    public ApiException(int code, String errMsg, String friendly) {
        // %d is formatted with the device's default locale, so the digits of the code follow that
        // locale's number formatting.
        super(String.format(Locale.getDefault(), "[%d][%s]: %s", code, errMsg, friendly));
        this.errorCode = code;
    }
}
