/*
 * Maps each emotion's bracketed text to the drawable id of its image.
 */
package jalsatro.chinahxmedia.com.assit;

import jalsatro.chinahxmedia.com.R;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The emotions that chat and comments can hold, written in text as "[name]", and their images.
 */
public class EmotionUtils {

    private static final Map<String, Integer> EMOJI;

    static {
        // A LinkedHashMap keeps insertion order, so iterating getEmojiMap() gives the emotions in
        // the order they are put here.
        Map<String, Integer> map = new LinkedHashMap<>();
        map.put("[微笑]", R.drawable.emotion_smile);
        map.put("[大笑]", R.drawable.emotion_laugh);
        map.put("[流泪]", R.drawable.emotion_cry);
        map.put("[发怒]", R.drawable.emotion_angry);
        map.put("[惊讶]", R.drawable.emotion_surprise);
        map.put("[强]", R.drawable.emotion_good);
        map.put("[爱心]", R.drawable.emotion_heart);
        // Wrapped as unmodifiable, so callers of getEmojiMap cannot change the shared table.
        EMOJI = Collections.unmodifiableMap(map);
    }

    public static Map<String, Integer> getEmojiMap() {
        return EMOJI;
    }

    /** The image of an emotion name, or -1 when there is none. */
    public static Integer getImgByName(String name) {
        Integer id = EMOJI.get(name);
        return id == null ? -1 : id;
    }
}
