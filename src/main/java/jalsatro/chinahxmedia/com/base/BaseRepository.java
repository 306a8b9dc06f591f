package jalsatro.chinahxmedia.com.base;

/**
 * Root of the paging repositories.
 */
public class BaseRepository {
}
