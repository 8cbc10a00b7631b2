/*
 * Declares the remote calls as Retrofit methods, each returning an RxJava Single that emits one
 * parsed response or an error. Every path is an absolute URL on one of two hosts, so the base URL
 * set in ApiClient is never used for a request. The image-processing methods take an access token
 * as a query parameter plus an already-encoded request body; the token comes from getAccessToken
 * or the copy restored in ApiClient. The three animation methods carry no token parameter, and
 * getAnimById is the only GET.
 */
package app.ai;

import com.callavo.base.api.response.AccessToken;
import com.callavo.base.api.response.Image;
import com.callavo.base.api.response.ImageAnim;

import java.util.Map;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import okhttp3.RequestBody;

/**
 * A Single sends its request only when subscribed to, and again on each further subscription, so
 * subscribing twice posts the same image twice.
 */
public interface ImageApi {

    /**
     * 获取access_token
     */
    @POST("https://aip.baidubce.com/oauth/2.0/token")
    Single<AccessToken> getAccessToken(@QueryMap Map<String, Object> params);

    /**
     * 照片动漫化
     */
    @POST("https://aip.baidubce.com/rest/2.0/image-process/v1/selfie_anime")
    Single<Image> selfieAnime(@Query("access_token") String token, @Body RequestBody body);

    /**
     * 图像风格化
     */
    @POST("https://aip.baidubce.com/rest/2.0/image-process/v1/style_trans")
    Single<Image> styleTrans(@Query("access_token") String token, @Body RequestBody body);

    /**
     * 黑白图像上色
     */
    @POST("https://aip.baidubce.com/rest/2.0/image-process/v1/colourize")
    Single<Image> colourize(@Query("access_token") String token, @Body RequestBody body);

    /**
     * 图像去雾
     */
    @POST("https://aip.baidubce.com/rest/2.0/image-process/v1/dehaze")
    Single<Image> dehaze(@Query("access_token") String token, @Body RequestBody body);

    /**
     * 对比度增强
     */
    @POST("https://aip.baidubce.com/rest/2.0/image-process/v1/contrast_enhance")
    Single<Image> contrastEnhance(@Query("access_token") String token, @Body RequestBody body);

    /**
     * 拉伸图像复原
     */
    @POST("https://aip.baidubce.com/rest/2.0/image-process/v1/stretch_restore")
    Single<Image> stretchRestore(@Query("access_token") String token, @Body RequestBody body);

    /**
     * 图像清晰度增强
     */
    @POST("https://aip.baidubce.com/rest/2.0/image-process/v1/image_definition_enhance")
    Single<Image> imageDefinitionEnhance(@Query("access_token") String token, @Body RequestBody body);

    /**
     * 图像质量增强
     */
    @POST("https://aip.baidubce.com/rest/2.0/image-process/v1/image_quality_enhance")
    Single<Image> imageQualityEnhance(@Query("access_token") String token, @Body RequestBody body);

    /**
     * 本地文件制作图片动画
     */
    @POST("https://fapi.repicdata.com/open/api/anim/by/file")
    Single<ImageAnim> createAnimByFile(@Body RequestBody body);

    /**
     * 获取最新动画结果
     */
    @GET("https://fapi.repicdata.com/open/api/anim/by/id")
    Single<ImageAnim> getAnimById(@QueryMap Map<String, Object> params);

    /**
     * 删除动画
     */
    @POST("https://fapi.repicdata.com/open/api/del/by/id")
    Single<ImageAnim> deleteAnim(@Body RequestBody body);
}
