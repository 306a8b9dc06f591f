package jalsatro.chinahxmedia.com.base;

/**
 * Marker of every contract's model.
 */
public interface BaseModel {
}
