/*
 * A plain list of Currency entries with no members of its own.
 */
package jalsatro.chinahxmedia.com.data.entity;

import java.util.ArrayList;

public class CurrencySubjectArray extends ArrayList<Currency> {

}
