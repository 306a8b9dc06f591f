/*
 * Public fields named as in the payload.
 */
package jalsatro.chinahxmedia.com.data.entity;

import java.util.List;

/**
 * A currency's current price and its quote at each exchange (GetNowCurrence?pid=); the field
 * names, Chilrens included, are the payload keys.
 */
public class CurrencyEntity {

    public String Id;
    public String Name;
    public String Url;
    public String ShortName;
    public NowPriceBean NowPrice;
    public List<ChilrensBean> Chilrens;

    public static class NowPriceBean {
        /**
         * Every price is text, so callers must parse it before comparing or doing arithmetic.
         */
        public String new_price;
        public String high_price;
        public String low_price;
        public String close_price;
        public String timestamp;
        public String usd_price;
    }

    /**
     * One exchange's quote. Its RMB and USD values are also kept as text.
     */
    public static class ChilrensBean {
        public String Id;
        public String Name;
        public String RMB;
        public String USD;
    }
}
