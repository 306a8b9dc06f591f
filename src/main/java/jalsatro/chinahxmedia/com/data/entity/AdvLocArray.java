/*
 * Read-only holder of named points with no setters. It is the data that AdvDistributeContract's
 * model returns.
 */
package jalsatro.chinahxmedia.com.data.entity;

import java.util.ArrayList;

/**
 * Places of the advertising screens (GetLocaltion).
 */
public class AdvLocArray extends ArrayList<AdvLocArray.AdvLoc> {

    public static class AdvLoc {
        private String name;
        /**
         * When a value is missing it stays 0.0, which is a real coordinate and not a sign that the
         * value is absent.
         */
        private double latitude;
        private double longitude;

        public String getName() {
            return name;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
