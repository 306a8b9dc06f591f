/*
 * A list of CurrencyMarket rows, each describing one market quote through eighteen string fields
 * such as open, close, higt, low, buy, sell, minprice, maxprice, newprice, rate, rise and
 * weekrise. Every field is public and also has its own getter and setter, so code may read or
 * write a value either way and both routes touch the same storage. Nothing here parses, converts
 * or validates the strings, so numeric text stays exactly as supplied, and any field never set
 * stays null.
 */
package jalsatro.chinahxmedia.com.data.entity;

import java.util.ArrayList;

public class CurrencyMarketsArray extends ArrayList<CurrencyMarketsArray.CurrencyMarket> {

    /**
     * Twelve fields are declared here and six more below the accessors. The accessors in between
     * can still use those six, because Java resolves field names across the whole class body.
     */
    public static class CurrencyMarket {
        public String close;
        public String higt;
        public String open;
        public String sell;
        public String buy;
        public String minprice;
        public String maxprice;
        public String low;
        public String allcurrence;
        public String name;
        public String url;
        public String newprice;

        /**
         * The accessors are ordered alphabetically by field name, not in declaration order, so
         * when you add a field, place its pair by name and add it to toString too.
         */
        public String getAllcurrence() {
            return allcurrence;
        }

        public void setAllcurrence(String allcurrence) {
            this.allcurrence = allcurrence;
        }

        public String getBuy() {
            return buy;
        }

        public void setBuy(String buy) {
            this.buy = buy;
        }

        public String getChangecount() {
            return changecount;
        }

        public void setChangecount(String changecount) {
            this.changecount = changecount;
        }

        public String getChangecurrence() {
            return changecurrence;
        }

        public void setChangecurrence(String changecurrence) {
            this.changecurrence = changecurrence;
        }

        public String getClose() {
            return close;
        }

        public void setClose(String close) {
            this.close = close;
        }

        public String getHigt() {
            return higt;
        }

        public void setHigt(String higt) {
            this.higt = higt;
        }

        public String getLow() {
            return low;
        }

        public void setLow(String low) {
            this.low = low;
        }

        public String getMaxprice() {
            return maxprice;
        }

        public void setMaxprice(String maxprice) {
            this.maxprice = maxprice;
        }

        public String getMinprice() {
            return minprice;
        }

        public void setMinprice(String minprice) {
            this.minprice = minprice;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNewprice() {
            return newprice;
        }

        public void setNewprice(String newprice) {
            this.newprice = newprice;
        }

        public String getOpen() {
            return open;
        }

        public void setOpen(String open) {
            this.open = open;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getRise() {
            return rise;
        }

        public void setRise(String rise) {
            this.rise = rise;
        }

        public String getSell() {
            return sell;
        }

        public void setSell(String sell) {
            this.sell = sell;
        }

        public String getShortname() {
            return shortname;
        }

        public void setShortname(String shortname) {
            this.shortname = shortname;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getWeekrise() {
            return weekrise;
        }

        public void setWeekrise(String weekrise) {
            this.weekrise = weekrise;
        }

        /**
         * These six are public like the first twelve, so direct access and the getter and setter
         * stay interchangeable for them as well.
         */
        public String rate;
        public String rise;
        public String shortname;
        public String changecount;
        public String changecurrence;
        public String weekrise;

        /**
         * Lists all eighteen fields in alphabetical order, each string value quoted; an unset
         * field prints as 'null' inside its quotes.
         */
        @Override
        public String toString() {
            return "CurrencyMarket{" +
                    "allcurrence='" + allcurrence + '\'' +
                    ", buy='" + buy + '\'' +
                    ", changecount='" + changecount + '\'' +
                    ", changecurrence='" + changecurrence + '\'' +
                    ", close='" + close + '\'' +
                    ", higt='" + higt + '\'' +
                    ", low='" + low + '\'' +
                    ", maxprice='" + maxprice + '\'' +
                    ", minprice='" + minprice + '\'' +
                    ", name='" + name + '\'' +
                    ", newprice='" + newprice + '\'' +
                    ", open='" + open + '\'' +
                    ", rate='" + rate + '\'' +
                    ", rise='" + rise + '\'' +
                    ", sell='" + sell + '\'' +
                    ", shortname='" + shortname + '\'' +
                    ", url='" + url + '\'' +
                    ", weekrise='" + weekrise + '\'' +
                    '}';
        }
    }
}
