package jalsatro.chinahxmedia.com.ui.view.activity;

/**
 * The article screen that the news lists open: InfoDetailActivity1's screen under this name, so
 * InfoDetailActivity_ViewBinding binds the fields it inherits.
 */
public class InfoDetailActivity extends InfoDetailActivity1 {
}
