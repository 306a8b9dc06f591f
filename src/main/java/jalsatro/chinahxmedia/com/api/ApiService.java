/*
 * Declares the HTTP endpoints the app calls as a Retrofit interface. Each method maps one relative
 * path plus its query, form or multipart arguments to a single request. Retrofit returns an RxJava
 * 1 Observable that emits the body parsed into the declared type, which ranges from raw Map,
 * String, Object and JsonObject to entity classes and the generic RespArray and RespObject
 * wrappers. Most calls are GET with @Query values. The password change, registration, code
 * request, question, answer, question edit and signature calls POST form fields, and the avatar
 * upload posts multipart parts. The interface holds no state: the caller's identity is passed as a
 * token, id or userid argument on each call.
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
import jalsatro.chinahxmedia.com.data.entity.GuestInfoEntity;
import jalsatro.chinahxmedia.com.data.entity.HotsArray;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.data.entity.LabelsArray;
import jalsatro.chinahxmedia.com.data.entity.LoginRespEntity;
import jalsatro.chinahxmedia.com.data.entity.NewsEntity;
import jalsatro.chinahxmedia.com.data.entity.NewsSubjectArray;
import jalsatro.chinahxmedia.com.data.entity.OrdinaryArray;
import jalsatro.chinahxmedia.com.data.entity.QuestionDetailEntity;
import jalsatro.chinahxmedia.com.data.entity.QuestionListEntity;
import jalsatro.chinahxmedia.com.data.entity.QuestionRepliesEntity;
import jalsatro.chinahxmedia.com.data.entity.RankingArray;
import jalsatro.chinahxmedia.com.data.entity.RankingDataEntity;
import jalsatro.chinahxmedia.com.data.entity.ReplyRespEntity;
import jalsatro.chinahxmedia.com.data.entity.ResponseEntity;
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

public interface ApiService {
    /******************************************** 活动 ********************************************/
    /**
     * 获取该用户是否注册
     */
    @GET("ExistWxUser.html")
    Observable<Map> ExistWxUser(@Query("IMEI") String imei);

    /**
     * 微信登录
     */
    @GET("WxLogin.html")
    Observable<Map> WxLogin(@Query("UnionID") String UnionID,@Query("IMEI") String IMEI,@Query("NickName") String NickName,@Query("HeadImgUrl") String HeadImgUrl,@Query("DeviceName") String DeviceName);

    /**
     * 获取会话签名，用于IM登陆
     */
    @GET("SendAccessToken.html")
    Observable<String> getImSign(@Query("userid") String user);

    /**
     * 注册消息推送
     */
    @GET("SetAccessToken.html")
    Observable<SimpleEntity> registerPush(@Query("token") String token, @Query("type") String type);

    /******************************************** 直播 ********************************************/
    /**
     * 点赞
     */
    @GET("PingLunDianZan.html")
    Observable<String> praise(@Query("id") String id, @Query("userid") String userid);

    /**
     * 评论
     */
    @GET("addpinglun.html")
    Observable<SimpleEntity> addComment(@Query("userid") String userid, @Query("newsid") String newsid, @Query("con") String con);

    /**
     * 获取评论
     */
    @GET("GetPingLun.html")
    Observable<CommentEntity> getComments(@Query("currentpage") int currentpage, @Query("pagesize") int pagesize, @Query("Newsid") String newsid, @Query("token") String token);

    /**
     * 直播
     */
    @GET("Broadcast.html")
    Observable<OrdinaryArray> getLiveStreaming();

    /**
     * 获取轮播条数据
     */
    @GET("LunBoTu.html")
    Observable<OrdinaryArray> getBanners();

    /**
     * 最新直播
     */
    @GET("GetLives.html")
    Observable<ExpertArticlesEntity> getLiveChannel();

    /**
     * 获取通知详情
     */
    @GET("ShowPage.html")
    Observable<Hybridity> getTongzhi(@Query("id") String id);

    /**
     * 专栏作家列表及文章列表
     */
    @GET("Legends.html")
    Observable<ColumnEntity> getColumnAuthors();

    /**
     * 通知
     */
    @GET("showlist.html")
    Observable<NewsEntity> getNotice(@Query("classid") String classid);

    /**
     * 获取专栏作家文章列表
     */
    @GET("LegendNews.html")
    Observable<ExpertArticlesEntity> getColumnAuthorArticles(@Query("id") int id);

    /**
     * getLiveOrVideo
     */
    @GET("LunBo.html")
    Observable<RespArray<Hybridity>> getLiveOrVideo();

    /**
     * 获取新闻热点数据
     */
    @GET("activity/hot.json?9832l2")
    Observable<HotsArray> getNewsHots();

    /******************************************** 课程 ********************************************/

    /**
     * 获取课程分类列表
     */
    @GET("ShowInfoClass.html?id=2")
    Observable<ArrayList<SubjectEntity>> getCourseSubjects();

    /**
     * 获取课程列表
     */
    @GET("showlist.html")
    Observable<CourseEntity> getCourses(@Query("currentpage") int currentpage, @Query("pagesize") int pagesize, @Query("classid") String classid);

    /******************************************** Market ********************************************/

    /**
     * 获取涨跌幅比例
     */
    @GET("GetRate.html")
    Observable<JsonObject> getRatio();

    /**
     * 效率榜
     */
    @GET("GetSortIn.html?sort=2")
    Observable<RankingArray> getValueRankingData();

    /**
     * 总榜
     */
    @GET("GetSortIn.html?sort=1")
    Observable<RankingArray> getOverallRankingData();

    /**
     * 价格榜
     */
    @GET("GetSortIn.html?sort=3")
    Observable<RankingArray> getPriceRankingData();

    /**
     * 精选榜与排行榜获取数据
     */
    @GET("GetRank.html")
    Observable<RankingDataEntity> getRankingDatas();

    /******************************************** KLineFragment ********************************************/

    /**
     * KLineFragment获取股票信息
     */
    @GET("GetNowCurrence.html")
    Observable<CurrencyMarketsArray> getKLineHeaderInfo(@Query("id") String id);

    /**
     * 获取全部时间分时图数据
     */
    @GET("GetTimeLine.html")
    Observable<ChartEntity> getChartData(@Query("id") String id, @Query("type") String type);

    /**
     * 获取推荐币种
     */
    @GET("Currence.html?Type=1")
    Observable<CurrencySubjectArray> getRecommendCurrencies();

    /**
     * 获取币种列表
     */
    @GET("Currence.html")
    Observable<CurrencySubjectArray> getCurrencies();

    /**
     * 获取币币二级分类
     */
    @GET("Currence.html")
    Observable<CurrencySubjectArray> getCurrencySubclasses(@Query("pid") String pid);

    /**
     * 获取热词
     */
    @GET("activity/key.json")
    Observable<LabelsArray> getCurrencyHots();

    /**
     * 获取币币行情
     */
    @Headers("Cache-Control: public, no cache")
    @GET("GetCurrence.html")
    Observable<CurrencyMarketArray> getCurrencyMarkets(@Query("id") String id);

    /**
     * 获取比特币信息
     */
    @GET("GetNowCurrence.html?pid=75")
    Observable<CurrencyEntity> getBitcoinInfo();

    /**
     * 获取莱特币信息
     */
    @GET("GetNowCurrence.html?pid=76")
    Observable<CurrencyEntity> getLitecoinInfo();

    /**
     * 币王、币后分时
     */
    @GET("GetSoTimeLine.html")
    Observable<ChartEntity> getChartDatas(@Query("id") String id, @Query("type") String type, @Query("android") String type2);

    /******************************************** 用户界面 ********************************************/
    /**
     * 获取用户信息
     */
    @GET("GetUserinfo.html")
    Observable<UserEntity> acquireUserInfo(@Query("token") String token);

    /**
     * 获取用户信息 登录接口使用
     */
    @GET("GetUserInfo.html")
    Observable<UserEntity> getUserInfo(@Query("token") String token);

    /**
     * 编辑用户信息
     */
    @GET("EditUser.html")
    Observable<EditRespEntity> editUserInfo(@Query("token") String token, @Query("nickName") String nickName, @Query("sex") int sex, @Query("birthday") String birthday, @Query("industry") int industry, @Query("Occupation") int occupation);

    /**
     * 编辑用户单项信息
     */
    @GET("EditUser.html")
    Observable<SimpleEntity> editUserInfo(@Query("id") String id, @Query("type") String type, @Query("value") String value);

    /**
     * 编辑我的投资类型
     */
    @GET("SetUserType.html")
    Observable<SimpleEntity> setUserType(@Query("id") String id, @Query("type") int type);

    /**
     * 意见反馈
     */
    @GET("RebackContent.html")
    Observable<SimpleEntity> feedback(@Query("id") String id, @Query("content") String content);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("ChangeMobilePassword.html")
    Observable<SimpleEntity> retakePass(@Field("id") String id, @Field("tel") String tel, @Field("newpwd") String newpwd, @Field("code") String code);

    /******************************************** 微信端 ********************************************/
    /**
     * 获取微信用户信息
     */
    @GET("GetWxUser.html")
    Observable<WxUserEntity> getWxUser(@Query("token") String token, @Query("uid") String uid);

    /**
     * 登录获取token
     * 返回token微信端账户绑定账户使用
     */
    @GET("GetWxToken.html")
    Observable<Object> getopenid(@Query("code") String code);

    /**
     * 绑定账户
     */
    @GET("BindWx.html")
    Observable<BindMobileEntity> bindWeixin(@Query("token") String token, @Query("unionid") String unionid);

    /**
     * 手机注册
     */
    @FormUrlEncoded
    @POST("RegistUser.html")
    Observable<SimpleEntity> register(@Field("tel") String tel, @Field("name") String name, @Field("pwd") String pwd, @Field("tcpwd") String tcpwd, @Field("code") String code);

    /**
     * 邮箱
     */
    @GET("ValidateEmail.html")
    Observable<SimpleEntity> validateEmail(@Query("id") String id, @Query("email") String email, @Query("code") String code);

    /**
     * 解除绑定
     */
    @GET("BindCancel.html")
    Observable<BindMobileEntity> unbindWeixin(@Query("token") String token, @Query("type") String type);

    /**
     * 邮箱
     */
    @GET("SendEmail.html")
    Observable<SimpleEntity> sendEmailCode(@Query("id") String id, @Query("email") String email);

    /**
     * 手机号绑定
     */
    @GET("BindMobile.html")
    Observable<BindMobileEntity> bindMobileInMaterial(@Query("mobile") String mobile, @Query("code") String code, @Query("token") String token);

    /**
     * All four Login.html methods hit the same path. They differ only in the query pairs they send
     * and in the type the response body is parsed into. Here the phone number goes out as Mobile
     * together with the code, IMEI, device name and v. With phone "p" and code "c", the request is
     * Login.html?Mobile=p&code=c&imei=…&device=…&v=…, and the reply is read as a LoginRespEntity.
     * Because this is a GET, every value, the verification code included, travels in the URL query
     * string.
     */
    @GET("Login.html")
    Observable<LoginRespEntity> loginWithParams(@Query("Mobile") String phone, @Query("code") String code, @Query("imei") String imei, @Query("device") String device, @Query("v") String v);

    /**
     * Sends Mobile and code as the other login calls do, but adds the caller's existing token
     * instead of device details. The reply is parsed into the same LoginRespEntity as
     * loginWithParams, so callers read the same fields from either call.
     */
    @GET("Login.html")
    Observable<LoginRespEntity> bindPhone(@Query("Mobile") String mobile, @Query("code") String code, @Query("token") String token);

    /**
     * Sends only Mobile and code, producing Login.html?Mobile=…&code=…, and parses the reply as a
     * LoginRespEntity.
     */
    @GET("Login.html")
    Observable<LoginRespEntity> login(@Query("Mobile") String mobile, @Query("code") String code);

    /**
     * Builds a request identical to login's, with the same path and the same two query pairs. The
     * body is parsed into a SimpleEntity instead, so callers only see the fields that SimpleEntity
     * declares.
     */
    @GET("Login.html")
    Observable<SimpleEntity> loginWithCode(@Query("Mobile") String mobile, @Query("code") String code);

    /**
     * 发送验证码
     */
    @GET("OpenUser.html")
    Observable<SimpleEntity> sendValidateCode(@Query("tel") String mobile);


    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("GetVerifyCode.html")
    Observable<RespObject<String>> sendCode(@Field("Mobile") String mobile, @Field("Type") String type);


    /**
     * 查询币种
     */
    @GET("SearchCurrence.html")
    Observable<CurrencySubjectArray> searchCurrency(@Query("like") String like);

    /**
     * 上传头像
     */
    @Multipart
    @POST("UloadImage.html")
    Observable<SimpleEntity> uploadAvatar(@Part MultipartBody.Part file, @Part MultipartBody.Part p);

    /**
     * 提问
     */
    @FormUrlEncoded
    @POST("AddQuestion.html")
    Observable<ResponseEntity> submitAQuestion(@Field("token") String token, @Field("title") String title, @Field("content") String content);

    /**
     * 获取问答页信息
     */
    @GET("QuestPage.html")
    Observable<GuestInfoEntity> getGuestInfo();

    /**
     * 获取问题列表
     */
    @GET("QuestPageList.html")
    Observable<QuestionListEntity> getQuestionList(@Query("pageindex") int pageindex);

    /**
     * 回复
     */
    @FormUrlEncoded
    @POST("AddAnswer.html")
    Observable<ReplyRespEntity> replyQuestion(@Field("token") String token, @Field("qid") int qid, @Field("content") String content);

    /**
     * 第一次获取问答内容
     */
    @GET("QuestDetail.html")
    Observable<QuestionDetailEntity> getQuestionDetail(@Query("qid") int qid);

    /**
     * 后边回复内容
     */
    @GET("QuestDetailList.html")
    Observable<QuestionRepliesEntity> getQuestionReplies(@Query("qid") int qid, @Query("pageindex") int pageindex);

    /**
     * 编辑问题
     */
    @FormUrlEncoded
    @POST("QuestDetailEdit.html")
    Observable<ReplyRespEntity> editQuestion(@Field("qid") int qid, @Field("token") String token, @Field("title") String title, @Field("content") String content);

    /**
     * 我的提问
     */
    @GET("QuestList.html")
    Observable<NewsEntity> getMyQuestionList(@Query("token") int token, @Query("pageindex") int pageindex);


    /**
     * 业务线新闻
     */
    @GET("showlist.html")
    Observable<NewsEntity> getNews(@Query("currentpage") int currentpage, @Query("isQuick") int isQuick);


    /**
     * 获取置顶新闻
     */
    @GET("ShowList.html?top=1")
    Observable<NewsEntity> getFindTopNews();


    /**
     * 分页获取置顶新闻
     */
    @GET("ShowList.html")
    Observable<NewsEntity> getFindTopNews(@Query("top") int top, @Query("currentpage") int currentpage);


    /**
     * 底部fragment-twitter
     */
    @GET("showlist.html?top=1")
    Observable<NewsEntity> getFindBottomNews();

    /**
     * 更新用户签名
     */
    @FormUrlEncoded
    @POST("UpdateInWord.html")
    Observable<ExpertArticlesEntity> getUserAutograph(@Field("token") String token, @Field("content") String autograph);


    /**
     * 获取排行榜数据
     */
    @GET("GetCapList.html")
    Observable<RankingArray> getRankingData(@Query("sort") String sort, @Query("orderby") String orderby);


    /**
     * 分页获取新闻列表
     */
    @GET("showlist.html")
    Observable<NewsEntity> getNews(@Query("currentpage") int currentpage, @Query("pagesize") int pagesize, @Query("classid") String classid, @Query("like") String like);

    /**
     * 排行榜顶部展示
     */
    @GET("GetRank.html")
    Observable<RankingDataEntity> getRankingBanners();




    /**
     * 获取新闻分类
     */
    @GET("ShowInfoClass.html?id=1")
    Observable<NewsSubjectArray> getNewsSubjects();


    /**
     * 获取城市列表
     */

    @GET("Getbuping.html")
    Observable<CityArray> getCities();

    /**
     * 活动
     */
    @GET("GetShouYi.html")
    Observable<AdvEarningsArray> getAdvEarnings();

    /**
     * 活动
     */
    @GET("GetLocaltion.html")
    Observable<AdvLocArray> getAdvLocs();

}
