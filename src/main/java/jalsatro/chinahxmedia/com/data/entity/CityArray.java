/*
 * A list of City entries, each an id, keys and value string exposed only through getters.
 */
package jalsatro.chinahxmedia.com.data.entity;

import java.util.ArrayList;

public class CityArray extends ArrayList<CityArray.City> {

    public static class City {
        private String id;
        private String keys;
        private String value;

        public String getId() {
            return id;
        }

        public String getKeys() {
            return keys;
        }

        public String getValue() {
            return value;
        }
    }
}
