package jalsatro.chinahxmedia.com.data.entity;

import java.util.ArrayList;

/**
 * A plain list of strings, used directly as a JSON array type.
 */
public class HotsArray extends ArrayList<String> {
}
