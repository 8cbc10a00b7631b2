package api.baiduai;

/** What an AuthConfig may be built from; the callers build theirs with none and set the keys. */
public class AuthConfigBuilder {
}
