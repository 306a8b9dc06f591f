/*
 * Holds a page of home news: paging numbers plus a list of news items. All values are public
 * mutable fields with no accessors or logic.
 */
package jalsatro.chinahxmedia.com.ui.model;

import java.io.Serializable;
import java.util.List;

public class HomeNewsBean {
    public int currentpage;
    public int pagesize;
    public List<ExpressNewsBean> list;

    /**
     * Implements Serializable so single items can be serialized on their own; the outer
     * HomeNewsBean does not implement it.
     */
    public static class ExpressNewsBean implements Serializable {
        public String classname;//上级栏目名称
        public String chatid;//新闻id
        public String subtitle;//副标题
        public int pingluncount;//评论数
        public String keyword;//关键字
        public String relation;
        public String time;
        public String date;
        public String fromweb;//来源网站
        public int newsid;
        public List<String> pic;
        public String title;
        public String videourl;
        public String isb;
        public String con;
        public String url;
        public int clsid;
        public int look;
        public int share;
    }
}
