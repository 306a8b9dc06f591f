package jalsatro.chinahxmedia.com.data;

import jalsatro.chinahxmedia.com.base.BaseRepository;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * Repository core class.
 */
public abstract class Repository<R> extends BaseRepository {
    /**
     * Null until setParam or put is first called, so implementations must handle a missing map.
     */
    protected Map<String, String> param;

    /**
     * pass parameter to implementation of this class.
     */
    public Repository setParam(Map<String, String> param) {
        this.param = param;
        return this;
    }

    /**
     * Creates the map lazily on first use; a later setParam replaces it and drops keys put before.
     */
    public Repository put(String key, String val) {
        if (param == null)
            param = new HashMap<>();
        param.put(key, val);
        return this;
    }

    /**
     * get entities of a page at "start".
     */
    public abstract Observable<R> getPageAt(int start);

}
