/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each method names a path relative to
 * the base URL of the Retrofit instance it is created from. Its @Query, @Field or @Part arguments
 * become URL query parameters, form-body fields or multipart parts. Retrofit builds the
 * implementation at runtime, and each call returns an RxJava Observable. That Observable's
 * response body is turned into the declared entity type by the converter configured on that
 * Retrofit instance. Several methods share one path and differ only in fixed query strings or
 * argument lists, so the path and its parameters, not the method name, decide which server action
 * runs.
 */
package jalsatro.chinahxmedia.com.api;

import jalsatro.chinahxmedia.com.data.RespArray;
import jalsatro.chinahxmedia.com.data.RespObject;
import jalsatro.chinahxmedia.com.data.entity.AdvEarningsArray;
import jalsatro.chinahxmedia.com.data.entity.AdvLocArray;
import jalsatro.chinahxmedia.com.data.entity.BindMobileEntity;
import jalsatro.chinahxmedia.com.data.entity.ChartEntity;
import jalsatro.chinahxmedia.com.data.entity.CityArray;
import jalsatro.chinahxmedia.com.data.entity.ColumnEntity;
import jalsatro.chinahxmedia.com.data.entity.CommentEntity;
import jalsatro.chinahxmedia.com.data.entity.CourseEntity;
import jalsatro.chinahxmedia.com.data.entity.CurrencyEntity;
import jalsatro.chinahxmedia.com.data.entity.CurrencyMarketArray;
import jalsatro.chinahxmedia.com.data.entity.CurrencyMarketsArray;
import jalsatro.chinahxmedia.com.data.entity.CurrencySubjectArray;
import jalsatro.chinahxmedia.com.data.entity.EditRespEntity;
import jalsatro.chinahxmedia.com.data.entity.ExpertArticlesEntity;
import jalsatro.chinahxmedia.com.data.entity.HotsArray;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.data.entity.LabelsArray;
import jalsatro.chinahxmedia.com.data.entity.LoginRespEntity;
import jalsatro.chinahxmedia.com.data.entity.NewsEntity;
import jalsatro.chinahxmedia.com.data.entity.NewsSubjectArray;
import jalsatro.chinahxmedia.com.data.entity.OrdinaryArray;
import jalsatro.chinahxmedia.com.data.entity.RankingArray;
import jalsatro.chinahxmedia.com.data.entity.RankingDataEntity;
import jalsatro.chinahxmedia.com.data.entity.SimpleEntity;
import jalsatro.chinahxmedia.com.data.entity.SubjectEntity;
import jalsatro.chinahxmedia.com.data.entity.UserEntity;
import jalsatro.chinahxmedia.com.data.entity.WxUserEntity;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService1 {

    /**
     * 微信Openid后台查询
     */
    @GET("GetWxToken.html")
    Observable<Object> getopenid(@Query("code") String code);

    /**
     * 微信登录
     */
    @GET("WxLogin.html")
    Observable<Map> WxLogin(@Query("UnionID") String UnionID, @Query("IMEI") String IMEI,
                            @Query("NickName") String NickName,
                            @Query("HeadImgUrl") String HeadImgUrl,
                            @Query("DeviceName") String DeviceName);


    /**
     * 查询微信用户是否存在
     */
    @GET("ExistWxUser.html")
    Observable<Map> ExistWxUser(@Query("IMEI") String IMEI);

    /**
     * Both GetRank.html methods send the same request with no parameters and parse it into the
     * same type; only their names differ.
     */
    @GET("GetRank.html")
    Observable<RankingDataEntity> getRankingBanners();

    /**
     * Identical request to getRankingBanners; callers pick whichever name reads better at the call
     * site.
     */
    @GET("GetRank.html")
    Observable<RankingDataEntity> getRankingDatas();

    /**
     * General form of the three fixed ranking calls below; passing orderby as null sends only
     * sort.
     */
    @GET("GetSortIn.html")
    Observable<RankingArray> getRankingData(@Query("sort") String sort, @Query("orderby") String orderby);

    /**
     * The sort value is baked into the path, so this equals getRankingData("1", null).
     */
    @GET("GetSortIn.html?sort=1")
    Observable<RankingArray> getOverallRankingData();

    /**
     * Equals getRankingData("2", null), with the value fixed in the path string.
     */
    @GET("GetSortIn.html?sort=2")
    Observable<RankingArray> getValueRankingData();

    /**
     * Equals getRankingData("3", null), with the value fixed in the path string.
     */
    @GET("GetSortIn.html?sort=3")
    Observable<RankingArray> getPriceRankingData();

    /**
     * 获取比特币汇总行情
     */
    @GET("GetNowCurrence.html?pid=75")
    Observable<CurrencyEntity> getBitcoinInfo();

    /**
     * 获取莱特币汇总行情
     */
    @GET("GetNowCurrence.html?pid=76")
    Observable<CurrencyEntity> getLitecoinInfo();

    /**
     * 获取图片广告
     */
    @GET("LunBoTu.html")
    Observable<OrdinaryArray> getBanners();

    /**
     * 获取品种大类
     */
    @GET("Currence.html")
    Observable<CurrencySubjectArray> getCurrencies();

    /**
     * Same endpoint as getCurrencies with a fixed Type=1 filter added to the path.
     */
    @GET("Currence.html?Type=1")
    Observable<CurrencySubjectArray> getRecommendCurrencies();


    /**
     * Same endpoint as getCurrencies, narrowed by the pid query parameter.
     */
    @GET("Currence.html")
    Observable<CurrencySubjectArray> getCurrencySubclasses(@Query("pid") String pid);

    /**
     * 搜索品种
     */
    @GET("SearchCurrence.html")
    Observable<CurrencySubjectArray> searchCurrency(@Query("like") String likeStr);

    /**
     * 获取品种的市场行情
     */
    @Headers({"Cache-Control: public, no cache"})
    @GET("GetCurrence.html")
    Observable<CurrencyMarketArray> getCurrencyMarkets(@Query("id") String market);

    /**
     * Uses the same GetNowCurrence.html path as the two fixed-pid summary calls above. It passes
     * an id parameter and parses the reply into CurrencyMarketsArray instead of CurrencyEntity.
     */
    @GET("GetNowCurrence.html")
    Observable<CurrencyMarketsArray> getKLineHeaderInfo(@Query("id") String id);

    /**
     * Full paged news query; likeStr or classid may be null to drop that filter from the URL.
     */
    @GET("showlist.html")
    Observable<NewsEntity> getNews(@Query("currentpage") int currentPage,
                                            @Query("pagesize") int pagesize,
                                            @Query("classid") String classid,
                                            @Query("like") String likeStr);

    /**
     * Overload that sends only the page number and lets the server use its defaults for size,
     * class and search.
     */
    @GET("showlist.html")
    Observable<NewsEntity> getNews(@Query("currentpage") int currentPage);

    /**
     * Subject list keyed by a fixed id; getCourseSubjects reads the same endpoint with id=2.
     */
    @GET("ShowInfoClass.html?id=1")
    Observable<NewsSubjectArray> getNewsSubjects();

    /**
     * The path includes a literal query string, which Retrofit keeps as written and sends with
     * every call.
     */
    @GET("activity/hot.json?9832l2")
    Observable<HotsArray> getNewsHots();

    /**
     * Reuses the news list endpoint with only a class id, so notices arrive in the NewsEntity
     * shape.
     */
    @GET("showlist.html")
    Observable<NewsEntity> getNotice(@Query("classid") String classid);

    /**
     * 获取找红线置顶的资讯
     */
    @GET("ShowList.html?top=1")
    Observable<NewsEntity> getFindTopNews();
    /**
     * Overload of the fixed top=1 call that takes the top flag and page number as arguments.
     */
    @GET("ShowList.html")
    Observable<NewsEntity> getFindTopNews(@Query("top") int top, @Query("currentpage") int currentpage);

    //热门品种
    @GET("activity/key.json")
    Observable<LabelsArray> getCurrencyHots();

    //获取直播或视频轮播
    @GET("LunBo.html")
    Observable<RespArray<Hybridity>> getLiveOrVideo();

    //获取通知详情
    @GET("ShowPage.html")
    Observable<Hybridity> getTongzhi(@Query("id") String goodId);

    /**
     * 获取找红线底部的资讯
     */
    @GET("showlist.html?top=1")
    Observable<NewsEntity> getFindBottomNews();

    //获取图表数据
    @GET("GetTimeLine.html")
    Observable<ChartEntity> getChartData(@Query("id") String Code,
                                           @Query("type") String Type);
    /**
     * Like getChartData but on GetSoTimeLine.html, with an extra android parameter sent as given.
     */
    @GET("GetSoTimeLine.html")
    Observable<ChartEntity> getChartDatas(@Query("id") String code, @Query("type") String type, @Query("android") String android);

    @GET("Broadcast.html")
    Observable<OrdinaryArray> getLiveStreaming();

    @GET("Getbuping.html")
    Observable<CityArray> getCities();

    @GET("GetLocaltion.html")
    Observable<AdvLocArray> getAdvLocs();

    @GET("GetShouYi.html")
    Observable<AdvEarningsArray> getAdvEarnings();

    /**
     * Returns the raw Gson JsonObject, so the caller reads the fields itself with no typed entity.
     */
    @GET("GetRate.html")
    Observable<JsonObject> getRatio();

    /**
     * login and loginWithCode send the same request but parse the reply into different types; the
     * caller picks the shape it needs.
     */
    @GET("Login.html")
    Observable<LoginRespEntity> login(@Query("Mobile") String Mobile, @Query("code") String code);

    @GET("Login.html")
    Observable<SimpleEntity> loginWithCode(@Query("Mobile") String Mobile, @Query("code") String code);

    @FormUrlEncoded
    @POST("GetVerifyCode.html")
    Observable<RespObject<String>> sendCode(@Field("Mobile") String mobile, @Field("Type") String type);

    //设置用户类型
    @GET("SetUserType.html")
    Observable<SimpleEntity> setUserType(@Query("id") String id,
                                         @Query("type") int type);

    /**
     * Sends the phone number as the tel query parameter of OpenUser.html.
     */
    @GET("OpenUser.html")
    Observable<SimpleEntity> sendValidateCode(@Query("tel") String mobile);


    //完善用户信息
    @GET("EditUser.html")
    Observable<EditRespEntity> editUserInfo(@Query("token") String token, @Query("nickName") String nickName, @Query("sex") int sex, @Query("birthday") String birthday,
                                            @Query("industry") int industry, @Query("Occupation") int occupation);

    //账号快速注册
    @FormUrlEncoded
    @POST("RegistUser.html")
    Observable<SimpleEntity> register(@Field("tel") String tel,
                                      @Field("name") String userName,
                                      @Field("pwd") String pwd,
                                      @Field("tcpwd") String tcpwd,
                                      @Field("code") String code);

    //上传推送token
    @GET("SetAccessToken.html")
    Observable<SimpleEntity> registerPush(@Query("token") String token,
                                          @Query("type") String type);

    //绑定微信
    @GET("BindWx.html")
    Observable<BindMobileEntity> bindWeixin(@Query("token") String token, @Query("unionid") String unionid);

    //解除绑定
    @GET("BindCancel.html")
    Observable<BindMobileEntity> unbindWeixin(@Query("token") String token, @Query("type") String type);

    //绑定手机号
    @GET("BindMobile.html")
    Observable<BindMobileEntity> bindMobileInMaterial(@Query("mobile") String mobile,
                                                    @Query("code") String code,
                                                    @Query("token") String token);


    /**
     * Reuses the Login.html endpoint and adds the current token, so the server can link the number
     * to that account.
     */
    @GET("Login.html")
    Observable<LoginRespEntity> bindPhone(@Query("Mobile") String mobile,
                                       @Query("code") String code,
                                       @Query("token") String token);

    //发送邮箱验证码
    @GET("SendEmail.html")
    Observable<SimpleEntity> sendEmailCode(@Query("id") String token,
                                           @Query("email") String EmailAddress);

    //验证邮箱地址
    @GET("ValidateEmail.html")
    Observable<SimpleEntity> validateEmail(@Query("id") String token,
                                           @Query("email") String email,
                                           @Query("code") String code);

    //找回密码时重置密码
    @FormUrlEncoded
    @POST("ChangeMobilePassword.html")
    Observable<SimpleEntity> retakePass(@Field("id") String imei,
                                        @Field("tel") String Mobile,
                                        @Field("newpwd") String NewPassWord,
                                        @Field("code") String code);

    //意见反馈
    @GET("RebackContent.html")
    Observable<SimpleEntity> feedback(@Query("id") String token, @Query("content") String content);


    /**
     * GetUserinfo.html differs from getUserInfo's GetUserInfo.html only in letter case. Both send
     * the token and parse a UserEntity.
     */
    @GET("GetUserinfo.html")
    Observable<UserEntity> acquireUserInfo(@Query("token") String token);

    @Multipart
    @POST("UloadImage.html")
    Observable<SimpleEntity> uploadAvatar(@Part MultipartBody.Part file, @Part MultipartBody.Part fileType);

    /**
     * Overload of editUserInfo that sets one field at a time: type selects the field and value
     * carries its new content.
     */
    @GET("EditUser.html")
    Observable<SimpleEntity> editUserInfo(@Query("id") String id,
                                          @Query("type") String type,
                                          @Query("value") String value);

    //评论列表
    @GET("GetPingLun.html")
    Observable<CommentEntity> getComments(@Query("currentpage") int currentpage, @Query("pagesize") int pagesize, @Query("Newsid") String id, @Query("token") String token);

    /**
     * The comment text travels as the con query parameter, so Retrofit URL-encodes it into the
     * request line.
     */
    @GET("addpinglun.html")
    Observable<SimpleEntity> addComment(@Query("userid") String userid, @Query("newsid") String newsid, @Query("con") String con);

    /**
     * 评论点赞
     *
     * @param commentID 评论id
     */
    @GET("PingLunDianZan.html")
    Observable<String> praise(@Query("id") String commentID, @Query("userid") String userid);

    /**
     * 生成im签名
     */
    @GET("SendAccessToken.html")
    Observable<String> getImSign(@Query("userid") String userid);

    //专家列表
    @GET("Legends.html")
    Observable<ColumnEntity> getColumnAuthors();

    /**
     * The int id is turned into a string in the query, e.g. 7 becomes id=7.
     */
    @GET("LegendNews.html")
    Observable<ExpertArticlesEntity> getColumnAuthorArticles(@Query("id") int articleID);

    @GET("ShowInfoClass.html?id=2")
    Observable<ArrayList<SubjectEntity>> getCourseSubjects();

    @GET("showlist.html")
    Observable<CourseEntity> getCourses(@Query("currentpage") int currentpage, @Query("pagesize") int pagesize, @Query("classid") String classid);

    @GET("GetUserInfo.html")
    Observable<UserEntity> getUserInfo(@Query("token") String token);

    /**
     * Live channels are parsed into the same ExpertArticlesEntity type as column-author articles.
     */
    @GET("GetLives.html")
    Observable<ExpertArticlesEntity> getLiveChannel();

    /**
     * Sends both the session token and a uid to fetch a WeChat user record as WxUserEntity.
     */
    @GET("GetWxUser.html")
    Observable<WxUserEntity> getWxUser(@Query("token") String token, @Query("uid") String uid);

}
