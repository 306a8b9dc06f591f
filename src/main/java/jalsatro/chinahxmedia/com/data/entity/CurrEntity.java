/*
 * Plain holder with public fields: an item's id, names and link, a NowPriceBean of price and
 * timestamp strings, and a list of ChilrensBean entries that each carry RMB and USD strings.
 */
package jalsatro.chinahxmedia.com.data.entity;

import java.util.List;

public class CurrEntity {

    public String Id;
    public String Name;
    public String Url;
    public NowPriceBean NowPrice;
    public String ShortName;

    public static class NowPriceBean {

        public String new_price;
        public String high_price;
        public String low_price;
        public String close_price;
        public String timestamp;
        public String usd_price;
    }

    public List<ChilrensBean> Chilrens;


    public static class ChilrensBean {
        public String Id;
        public String Name;
        public String RMB;
        public String USD;
    }
}
