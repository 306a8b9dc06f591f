/*
 * The list itself is the payload; the class adds no fields of its own and its entries are read
 * only through getters.
 */
package jalsatro.chinahxmedia.com.data.entity;

import java.util.ArrayList;

/**
 * Yearly advertising earnings (GetShouYi), one entry a year; count is a number sent as text.
 */
public class AdvEarningsArray extends ArrayList<AdvEarningsArray.AdvEarnings> {

    public static class AdvEarnings {
        private String year;
        /**
         * Parsing is left to callers, which must cope with null or with text that is not a number.
         */
        private String count;

        public String getYear() {
            return year;
        }

        public String getCount() {
            return count;
        }
    }
}
