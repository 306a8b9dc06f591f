/*
 * A list of CurrencyMarket rows, each holding a market's name, link, short name and other figures
 * as strings, with a setter and a getter for every one of its twelve fields. Nothing here parses
 * or checks a value, so numbers keep whatever text form they were given, and a field that was
 * never set reads back as null.
 */
package jalsatro.chinahxmedia.com.data.entity;

import java.util.ArrayList;

public class CurrencyMarketArray extends ArrayList<CurrencyMarketArray.CurrencyMarket> {

    /**
     * All fields are plain strings with no defaults, and each setter stores its argument as given,
     * including null or an empty string.
     */
    public static class CurrencyMarket {
        private String name;
        private String url;
        private String kpprice;
        private String spprice;
        private String minprice;
        private String maxprice;
        private String shortname;
        private String newprice;
        private String changecount;
        private String changecurrence;
        private String allcurrence;
        private String rise;

        /**
         * Setters return void, so each value is set in its own statement rather than in a chain.
         */
        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setKpprice(String kpprice) {
            this.kpprice = kpprice;
        }

        public void setSpprice(String spprice) {
            this.spprice = spprice;
        }

        public void setMinprice(String minprice) {
            this.minprice = minprice;
        }

        public void setMaxprice(String maxprice) {
            this.maxprice = maxprice;
        }

        public void setShortname(String shortname) {
            this.shortname = shortname;
        }

        public void setNewprice(String newprice) {
            this.newprice = newprice;
        }

        public void setChangecount(String changecount) {
            this.changecount = changecount;
        }

        public void setChangecurrence(String changecurrence) {
            this.changecurrence = changecurrence;
        }

        public void setAllcurrence(String allcurrence) {
            this.allcurrence = allcurrence;
        }

        public void setRise(String rise) {
            this.rise = rise;
        }

        /**
         * Getters return the stored reference directly, so a caller sees null for any field that
         * the source never filled.
         */
        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getKpprice() {
            return kpprice;
        }

        public String getSpprice() {
            return spprice;
        }

        public String getMinprice() {
            return minprice;
        }

        public String getMaxprice() {
            return maxprice;
        }

        public String getShortname() {
            return shortname;
        }

        public String getNewprice() {
            return newprice;
        }

        public String getChangecount() {
            return changecount;
        }

        public String getChangecurrence() {
            return changecurrence;
        }

        public String getAllcurrence() {
            return allcurrence;
        }

        public String getRise() {
            return rise;
        }

        /**
         * Builds a one-line debug text of the form CurrencyMarket{name='...', ...}, quoting each
         * string; a null field prints as 'null' inside the quotes.
         */
        @Override
        public String toString() {
            return "CurrencyMarket{" +
                    "name='" + name + '\'' +
                    ", url='" + url + '\'' +
                    ", kpprice='" + kpprice + '\'' +
                    ", minprice='" + minprice + '\'' +
                    ", maxprice='" + maxprice + '\'' +
                    ", shortname='" + shortname + '\'' +
                    ", newprice='" + newprice + '\'' +
                    ", changecount='" + changecount + '\'' +
                    ", changecurrence='" + changecurrence + '\'' +
                    ", allcurrence='" + allcurrence + '\'' +
                    ", rise='" + rise + '\'' +
                    '}';
        }
    }
}
