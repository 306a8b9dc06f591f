/*
 * One wrapper shape serves two calls. Callers check IsSuccess, and whether Result is present,
 * before reading list.
 */
package jalsatro.chinahxmedia.com.data.entity;

import java.util.List;

/**
 * A list of items wrapped as Result.list: a columnist's articles (LegendNews) or the live
 * programmes (GetLives).
 */
public class ExpertArticlesEntity {

    public boolean IsSuccess;
    public String Message;
    public ResultBean Result;

    public static class ResultBean {
        public List<Hybridity> list;
    }
}
