/*
 * Holds shared constants with no behaviour of their own: parameter key names, event names,
 * server-side class and page IDs, paging values and chart time options.
 */
package jalsatro.chinahxmedia.com;

public class Constants {

    /**
     * Fixed at true whatever the build type, and separate from BuildConfig.DEBUG, which is
     * generated as false here.
     */
    public static final boolean DEBUG = true;
    //参数
    public static final String FRAGMENT_TYPE = "fragment_type";
    /**
     * Keys from here to CHART_TYPE are parameter names. Sender and reader must use the same
     * constant, because a mistyped literal would silently read back a missing value.
     */
    public static final String TITLE = "title";
    public static final String CURRENCY_ID = "currency_id";
    /**
     * Stored as strings, matching the String id parameters of calls such as
     * ApiService.getCurrencyMarkets and getKLineHeaderInfo.
     */
    public static final String CURRENCY_DU_RECOMMEND_ID = "96";
    public static final String CURRENCY_XUAN_ID = "99";
    public static final String CURRENCY_PAGER_DATA = "currency_pager_data";
    public static final String SEARCH_HISTORY = "history";
    public static final String LATEST_MESSAGE = "latest_message";
    public static final String CHAT_ROOM_ID = "room_id";
    public static final String COURSE_CLASS_ID = "course_class_id";
    public static final String VALIDATE_PHONE = "validate_phone";
    public static final String VALIDATE_CODE = "validate_code";
    public static final String VALIDATE_REMARK = "validate_remark";
    public static final String REGISTER_PHONE = "phone";
    public static final String REGISTER_USERNAME = "username";
    public static final String REGISTER_CODE = "code";
    public static final String INTENT_HYBRIDITY = "hybridity";
    public static final String PARAM_SPECIAL = "special";
    public static final String DETAIL_WEB_VIEW_FIT = "detail_web_view_FIT";
    public static final String DETAIL_WEB_VIEW_URL = "detail_web_view_url";
    public static final String DETAIL_COMMENT_ID = "detail_comment_id";
    public static final String NEWS_CLASS_ID = "news_class_id";
    public static final String NEWS_ID = "news_id";
    public static final String NEWS_FRAGMENT_TOP_PADDING = "";
    public static final String NEWS_FRAGMENT_POSITION = "news_fragment_position";
    public static final String SHOW_SOFT_INPUT = "show_soft_input";
    public static final String KEY_WORD = "key_word";
    public static final String CURRENCY = "currency";
    public static final String CURRENCY_NAME = "currency_name";
    public static final String CURRENCY_URL = "currency_url";
    public static final String CHART_TYPE = "chart_type";

    /**
     * Base for avatar addresses. It ends with a slash, so a file name can be appended directly.
     */
    public static final String HEAD_PIC_BASE_URL = "http://media.example/head/";
    //常量
    public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";//Bugly
    public static final String SHARE_IMAGE_NAME = "image_share.png";//分享图片名
    public static final String BAIDU_CONFIG_NAME = "custom_config_blue.txt";//百度地图皮肤文件
    /**
     * Investor type codes 0 and 1 have the int form that ApiService.setUserType sends as its type
     * query parameter.
     */
    public static final int TYPE_PERSONAL_USER = 0;//个人投资者
    public static final int TYPE_COMPANY_USER = 1;//企业投资者
    /**
     * Paging starts at 1, not 0. With PAGE_SIZE 10, page 3 covers items 21 to 30.
     */
    public static final int PAGE_FIRST = 1;
    public static final int PAGE_SIZE = 10;
    //Event
    public static final String EVENT_OPTIONAL_CHANGE = "optional_change";
    /**
     * Event names are plain strings, so two constants with equal values could not be told apart by
     * listeners. Every value in this group is distinct.
     */
    public static final String EVENT_SCROLL_HIDE = "scroll_hide";
    public static final String EVENT_SCROLL_SHOW = "scroll_show";
    public static final String EVENT_USER_NAME_UPDATE = "username_update";
    public static final String EVENT_AVATAR_UPLOAD_SUCCESS = "avatar_upload_success";
    public static final String EVENT_CACHE_CLEAR = "cache_clear";
    public static final String EVENT_UPDATE_ITEM = "update_item";
    public static final String EVENT_DEL_ITEM = "delete_item";
    public static final String EVENT_COLLECT = "collect";
    public static final String EVENT_ADD_HISTORY = "add_history";
    public static final String EVENT_PHONE_VERIFY_SUCCESS = "phone_verify_success";
    public static final String EVENT_LOCATION_CHANGE = "location_change";
    public static final String EVENT_REGISTER_SUCCESS = "register_success";
    public static final String EVENT_REGISTER_PREVIOUS = "register_previous";
    public static final String EVENT_MESSAGE_RECEIVED = "message_received";
    /**
     * The value differs from the constant name, so search by the value when tracing who sends or
     * receives this event.
     */
    public static final String EVENT_TIME_UPDATE = "market_update_speed_change";
    public static final String EVENT_CURRENCY_MARKET = "currency_market";

    //BUNDLE
    public static final String APP_DOWNLOAD_URL = "http://a.app.qq.com/o/simple.jsp?pkgname=jalsatro.chinahxmedia.com";//应用市场下载地址
    /**
     * Class and page IDs from here down are strings, in the same form as the String classid
     * parameters that ApiService sends.
     */
    public static final String BLOCK_CHAIN_ID = "67";//区块链分页新闻id
    public static final String NOTICE_ID = "72";//我的通知分页id
    public static final String BIG_EVENT_ID = "97";//重点关注-大事(引)的分页id
    public static final String OPINIONS_ID = "98";//重点关注-意见领袖的分页id
    public static final String ADV_DEAL_URL = "http://deal.example/?nsukey=YOUR_NSUKEY";//广告交易链接
    public static final String ADV_EARNINGS_ID = "101";//收益分页id
    public static final String ACTIVE_ID = "105";//直播活动列表分页id
    /**
     * Ten numeric strings in ascending order. The final keyword fixes only the array reference,
     * not its elements.
     */
    public static final String[] TIME_TYPES = {"60", "180", "300", "600", "900", "1800", "3600", "86400", "604800", "2592000"};
    /**
     * Ten display labels, and the last one is not numeric.
     */
    public static final String[] TIME_INTERVAL_TYPES = {"4秒", "8秒", "12秒", "16秒", "20秒", "30秒", "40秒", "50秒", "1分钟", "关闭"};

}
