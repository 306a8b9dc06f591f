/*
 * An ArrayList of Market items; Market declares no fields or methods.
 */
package jalsatro.chinahxmedia.com.data.entity;

import java.util.ArrayList;


public class MarketArray extends ArrayList<MarketArray.Market> {

    public static class Market {
    }
}
