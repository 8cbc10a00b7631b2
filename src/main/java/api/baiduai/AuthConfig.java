/*
 * Carries the API key and secret key that init2 reads to build the access token request.
 */
package api.baiduai;

public class AuthConfig {
    public String apiKey;
    public String secretKey;

    public AuthConfig(AuthConfigBuilder builder) {
    }
}
