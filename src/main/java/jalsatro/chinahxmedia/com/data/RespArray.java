/*
 * Holds one page of results: the current page number, the page size and the item list, with ok()
 * telling whether that list has anything in it.
 */
package jalsatro.chinahxmedia.com.data;

import java.util.ArrayList;

public class RespArray<Result> {
    private int currentpage;
    private int pagesize;
    private ArrayList<Result> list = new ArrayList<>();


    public int getCurrentPage() {
        return currentpage;
    }

    public int getPageSize() {
        return pagesize;
    }

    public void setList(ArrayList<Result> list) {
        this.list = list;
    }

    public ArrayList<Result> getList() {
        return list;
    }

    /**
     * Returns false both when setList has replaced the list with null and when the list is empty.
     */
    public boolean ok() {
        return list != null && !list.isEmpty();
    }

    @Override
    public String toString() {
        return "RespArray{" +
                "currentpage=" + currentpage +
                ", pagesize=" + pagesize +
                ", list=" + list +
                '}';
    }
}
