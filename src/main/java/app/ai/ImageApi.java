package app.ai;

import com.callavo.base.api.response.AccessToken;
import com.callavo.base.api.response.Image;
import com.callavo.base.api.response.ImageAnim;

import java.util.Map;

import m4.h_2;

import m6.a_2;
import m6.f_2;
import m6.o_2;
import m6.t_2;
import m6.u_2;

import r5.f0_2;

/**
 * The image-process methods send the token as the "access_token" query parameter next to the
 * request body. The three animation methods take no token parameter. getAnimById is the only
 * method that sends its arguments as a query map instead of a body. Each path is absolute, so none
 * of them depends on the client's base URL.
 */
public interface ImageApi {

    /**
     * 获取access_token
     */
    @o_2("https://aip.baidubce.com/oauth/2.0/token")
    h_2<AccessToken> getAccessToken(@u_2 Map<String, Object> params);

    /**
     * 照片动漫化
     */
    @o_2("https://aip.baidubce.com/rest/2.0/image-process/v1/selfie_anime")
    h_2<Image> selfieAnime(@t_2("access_token") String token, @a_2 f0_2 body);

    /**
     * 图像风格化
     */
    @o_2("https://aip.baidubce.com/rest/2.0/image-process/v1/style_trans")
    h_2<Image> styleTrans(@t_2("access_token") String token, @a_2 f0_2 body);

    /**
     * 黑白图像上色
     */
    @o_2("https://aip.baidubce.com/rest/2.0/image-process/v1/colourize")
    h_2<Image> colourize(@t_2("access_token") String token, @a_2 f0_2 body);

    /**
     * 图像去雾
     */
    @o_2("https://aip.baidubce.com/rest/2.0/image-process/v1/dehaze")
    h_2<Image> dehaze(@t_2("access_token") String token, @a_2 f0_2 body);

    /**
     * 对比度增强
     */
    @o_2("https://aip.baidubce.com/rest/2.0/image-process/v1/contrast_enhance")
    h_2<Image> contrastEnhance(@t_2("access_token") String token, @a_2 f0_2 body);

    /**
     * 拉伸图像复原
     */
    @o_2("https://aip.baidubce.com/rest/2.0/image-process/v1/stretch_restore")
    h_2<Image> stretchRestore(@t_2("access_token") String token, @a_2 f0_2 body);

    /**
     * 图像清晰度增强
     */
    @o_2("https://aip.baidubce.com/rest/2.0/image-process/v1/image_definition_enhance")
    h_2<Image> imageDefinitionEnhance(@t_2("access_token") String token, @a_2 f0_2 body);

    /**
     * 图像质量增强
     */
    @o_2("https://aip.baidubce.com/rest/2.0/image-process/v1/image_quality_enhance")
    h_2<Image> imageQualityEnhance(@t_2("access_token") String token, @a_2 f0_2 body);

    /**
     * 本地文件制作图片动画
     */
    @o_2("https://fapi.repicdata.com/open/api/anim/by/file")
    h_2<ImageAnim> createAnimByFile(@a_2 f0_2 body);

    /**
     * 获取最新动画结果
     */
    @f_2("https://fapi.repicdata.com/open/api/anim/by/id")
    h_2<ImageAnim> getAnimById(@u_2 Map<String, Object> params);

    /**
     * 删除动画
     */
    @o_2("https://fapi.repicdata.com/open/api/del/by/id")
    h_2<ImageAnim> deleteAnim(@a_2 f0_2 body);
}
