/*
 * Holds one shared pair of lookup tables for time choices: an insertion-ordered map from Chinese
 * duration labels such as "1分钟" to Constants.TIME_TYPES entries, and a SparseArray from integer
 * limits to Constants.TIME_INTERVAL_TYPES entries. Both are filled once in the private constructor
 * and reached through get(). The list getters build a fresh list on every call, and the positional
 * getters index into those lists or the array.
 */
package jalsatro.chinahxmedia.com.assit;

import android.util.SparseArray;

import jalsatro.chinahxmedia.com.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataVessel {
    /**
     * volatile lets the double-checked locking in get() publish a fully constructed instance to
     * other threads.
     */
    private static volatile DataVessel singleton;

    private DataVessel() {
        // mTimeMapper is declared below, but field initializers run before the constructor body,
        // so it is already non-null here; insertion order fixes positions 0-9 for getTimeKey and
        // getTimeValue.
        mTimeMapper.put("1分钟", Constants.TIME_TYPES[0]);
        mTimeMapper.put("3分钟", Constants.TIME_TYPES[1]);
        mTimeMapper.put("5分钟", Constants.TIME_TYPES[2]);
        mTimeMapper.put("10分钟", Constants.TIME_TYPES[3]);
        mTimeMapper.put("15分钟", Constants.TIME_TYPES[4]);
        mTimeMapper.put("30分钟", Constants.TIME_TYPES[5]);
        mTimeMapper.put("1小时", Constants.TIME_TYPES[6]);
        mTimeMapper.put("1天", Constants.TIME_TYPES[7]);
        mTimeMapper.put("1周", Constants.TIME_TYPES[8]);
        mTimeMapper.put("1月", Constants.TIME_TYPES[9]);

        // SparseArray keeps keys in ascending order, not insertion order, so index-based reads
        // below see 0, 4, 8, 12, 16, 20, 30, 40, 50, 60.
        mTimeLimitArray.put(4, Constants.TIME_INTERVAL_TYPES[0]);
        mTimeLimitArray.put(8, Constants.TIME_INTERVAL_TYPES[1]);
        mTimeLimitArray.put(12, Constants.TIME_INTERVAL_TYPES[2]);
        mTimeLimitArray.put(16, Constants.TIME_INTERVAL_TYPES[3]);
        mTimeLimitArray.put(20, Constants.TIME_INTERVAL_TYPES[4]);
        mTimeLimitArray.put(30, Constants.TIME_INTERVAL_TYPES[5]);
        mTimeLimitArray.put(40, Constants.TIME_INTERVAL_TYPES[6]);
        mTimeLimitArray.put(50, Constants.TIME_INTERVAL_TYPES[7]);
        mTimeLimitArray.put(60, Constants.TIME_INTERVAL_TYPES[8]);
        // Although added last, key 0 sorts first, so position 0 holds TIME_INTERVAL_TYPES[9] and
        // position 1 holds TIME_INTERVAL_TYPES[0].
        mTimeLimitArray.put(0, Constants.TIME_INTERVAL_TYPES[9]);
    }

    public static DataVessel get() {
        if (singleton == null) {
            synchronized (DataVessel.class) {
                if (singleton == null) {
                    singleton = new DataVessel();
                }
            }
        }
        return singleton;
    }

    private LinkedHashMap<String, String>mTimeMapper=new LinkedHashMap<>();

    private SparseArray<String>mTimeLimitArray=new SparseArray<>();

    /**
     * Returns the live map, so changes made by a caller reach every user of the singleton.
     */
    public HashMap<String, String> getTimeArray() {
        return mTimeMapper;
    }

    public SparseArray<String> getTimeLimitArray() {
        return mTimeLimitArray;
    }

    public List<String> getTimeValues() {
        List<String> list = new ArrayList<>();
        for (String key : mTimeMapper.keySet()) {
            list.add(mTimeMapper.get(key));
        }
        return list;
    }

    /**
     * position must be 0-9, or List.get throws IndexOutOfBoundsException.
     */
    public String getTimeValue(int position) {
        return getTimeValues().get(position);
    }

    public List<String> getTimeKeys() {
        List<String> list = new ArrayList<>();
        for (Map.Entry<String, String> entry : mTimeMapper.entrySet()) {
            list.add(entry.getKey());
        }
        return list;
    }

    public String getTimeKey(int position) {
        return getTimeKeys().get(position);
    }

    public List<String> getTimeLimitStringValues() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < mTimeLimitArray.size(); i++) {
            list.add(mTimeLimitArray.valueAt(i));
        }
        return list;
    }

    /**
     * For a key other than 0, 4, 8, 12, 16, 20, 30, 40, 50 or 60, indexOfKey returns a negative
     * index.
     */
    public String getTimeLimitStringValue(int key) {
        return mTimeLimitArray.valueAt(mTimeLimitArray.indexOfKey(key));
    }

    public int getTimeLimitIntValue(String stringValue) {
        // indexOfValue compares with == rather than equals, so stringValue should be an instance
        // taken from this array, such as one from getTimeLimitStringValues.
        return mTimeLimitArray.keyAt(mTimeLimitArray.indexOfValue(stringValue));
    }

    /**
     * Maps a position to its key: position 0 gives 0, position 5 gives 20.
     */
    public int getTimeLimitIntValue(int position) {
        return mTimeLimitArray.keyAt(position);
    }

}
