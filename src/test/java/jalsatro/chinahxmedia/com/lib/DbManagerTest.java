/*
 * Saves a currency, a message and a collected news item, then reopens the database through restart
 * and reads each one back. It then removes all three, reopens again, and checks they are gone, so
 * both writes and deletes must reach the file. restart closes the current DbManager and clears its
 * static singleton field by reflection, so the next getInstance builds a new manager on the same
 * file instead of returning the closed one.
 */
package jalsatro.chinahxmedia.com.lib;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import jalsatro.chinahxmedia.com.assit.db.DbManager;
import jalsatro.chinahxmedia.com.data.entity.Currency;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.data.entity.Message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The app's database keeps the watch-list, the messages and the favourites for the next start. */
@RunWith(RobolectricTestRunner.class)
public class DbManagerTest {

    /** DbManager as the next start of the app finds it: the old one closed, a new one on the same file. */
    private static DbManager restart() throws ReflectiveOperationException {
        DbManager.getInstance().close();
        Field singleton = DbManager.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        // The null receiver is because the field is static; clearing it forces getInstance to
        // construct a fresh manager.
        singleton.set(null, null);
        return DbManager.getInstance();
    }

    @Test
    public void keepsAndRemovesACurrencyAMessageAndACollectedNews() throws ReflectiveOperationException {
        Gson gson = new Gson();
        // isHistory true is what makes queryHistoryCurrencies return exactly this one entry.
        Currency btc = gson.fromJson("{\"id\":75,\"name\":\"比特币\",\"st\":\"BTC\",\"isHistory\":true}", Currency.class);
        Message message = gson.fromJson("{\"jid\":9,\"id\":\"1002\",\"type\":\"news\",\"message\":\"扩容方案进入激活期\"}", Message.class);
        Hybridity news = gson.fromJson("{\"newsid\":1002,\"title\":\"比特币扩容方案进入激活期\",\"pic\":[\"a.png\"]}", Hybridity.class);
        DbManager db = restart(); // this test's own database, not one an earlier test left open
        assertTrue(db.addCurrency(btc));
        assertTrue(db.saveMessage(message));
        assertTrue(db.addCollection(news));

        db = restart();
        assertEquals("BTC", db.queryCurrency(75).getSt());
        assertEquals(1, db.queryHistoryCurrencies().size());
        assertEquals("扩容方案进入激活期", db.queryMessages().get(0).getMessage());
        // Id 1002 was collected as news, so the course lookup for the same id must be false.
        assertTrue(db.isNewsOfCollection(1002));
        assertFalse(db.isCourseOfCollection(1002));
        assertEquals("a.png", db.queryCollections().get(0).getPic()[0]);

        assertTrue(db.removeCurrency(btc));
        assertTrue(db.removeMessage(message));
        assertTrue(db.removeCollection(news));
        // Reopening after the removals proves they were written, not just dropped from an
        // in-memory cache.
        db = restart();
        assertFalse(db.isCurrencySaved(75));
        assertFalse(db.hasMessage());
        assertFalse(db.isCollectionSaved(1002));
    }
}
