/*
 * A plain list of Label items; Label exposes getters only, and nothing in this class assigns name
 * or url.
 */
package jalsatro.chinahxmedia.com.data.entity;

import java.util.ArrayList;


public class LabelsArray extends ArrayList<LabelsArray.Label> {

    public static class Label {

        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
