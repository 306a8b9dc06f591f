/*
 * Wraps one LiteOrm database file for three kinds of locally stored records: push messages,
 * favourite currencies and favourite Hybridity items (news or courses). Every method goes through
 * the single LiteOrm instance that the instance initializer opens, so callers get the manager from
 * getInstance and never construct it. Save helpers report success by comparing the row id LiteOrm
 * returns with the entity's own key. Delete helpers count only -1 as failure. The bulk variants
 * process every element and return false if any one of them fails.
 */
package jalsatro.chinahxmedia.com.assit.db;

import android.database.sqlite.SQLiteDatabase;

import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.assit.prefs.DribblePrefs;
import jalsatro.chinahxmedia.com.data.entity.Currency;
import jalsatro.chinahxmedia.com.data.entity.CurrencySubjectArray;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.data.entity.Message;

import com.litesuits.orm.LiteOrm;

import java.util.ArrayList;
import java.util.List;

public class DbManager {

	private static final String DB_NAME = "chain_database.db";

	private static volatile DbManager singleton = null;

	/**
	 * Creates the manager lazily on the first call, and the database is opened at that moment, so
	 * the application context from App must already be available.
	 */
	public static DbManager getInstance() {
		if (singleton == null) {
			synchronized (DribblePrefs.class) {
				singleton = new DbManager();
			}
		}
		return singleton;
	}

	private LiteOrm mLiteOrm;

	{
		// Runs before the private constructor's body, so the ORM exists as soon as the manager
		// does.
		mLiteOrm = LiteOrm.newSingleInstance(App.getAppContext(), DB_NAME);
		mLiteOrm.setDebugged(true);// 打开调试模式
	}

	private DbManager() {
	}

	public LiteOrm getLiteOrm() {
		return mLiteOrm;
	}

	public SQLiteDatabase openOrCreateDatabase() {
		return mLiteOrm.openOrCreateDatabase();
	}

	public void close() {
		mLiteOrm.close();
	}

	/** 推送存储 */
	public boolean saveMessage(Message message) {
		if (null == message)
			return false;
		// Success means the returned row id matches the message's jid. For example, a message with
		// jid 42 saved as row 42 gives true, and any other id gives false.
		long jid = mLiteOrm.save(message);
		return message.getJid() == jid;
	}

	public boolean removeMessage(Message message) {
		if (null == message)
			return false;
		int i = mLiteOrm.delete(message);
		// Only -1 counts as failure, so a delete that reports 0 affected rows still returns true.
		return i != -1;
	}

	public boolean hasMessage() {
		long count = mLiteOrm.queryCount(Message.class);
		return count > 0;
	}

	public boolean clearMessage() {
		int i = mLiteOrm.deleteAll(Message.class);
		return i != -1;
	}

	public List<Message> queryMessages() {
		return mLiteOrm.query(Message.class);
	}

	/** 货币收藏 */
	public boolean addCurrency(Currency currency) {// 新增收藏
		if (null == currency)
			return false;
		long rowId = mLiteOrm.save(currency);
		// Currency rows are keyed by getId, so the saved row id is checked against it.
		return rowId == currency.getId();
	}

	public boolean addCurrencies(CurrencySubjectArray currencies) {// 新增收藏
		// Null or empty input returns false without touching the database.
		if (null == currencies || currencies.isEmpty())
			return false;
		boolean flag = true;
		// Saving continues after a mismatch, so one bad element leaves the others stored while the
		// overall result is false.
		for (Currency currency : currencies) {
			long rowId = mLiteOrm.save(currency);
			if (rowId != currency.getId()) {
				flag = false;
			}
		}
		return flag;
	}

	public boolean removeCurrency(Currency currency) {// 取消收藏
		if (null == currency)
			return false;
		int i = mLiteOrm.delete(currency);
		return i != -1;
	}

	public boolean removeCurrencies(CurrencySubjectArray currencies) {// 取消收藏
		if (null == currencies || currencies.isEmpty())
			return false;
		boolean flag = true;
		for (Currency currency : currencies) {
			int count = mLiteOrm.delete(currency);
			if (count == -1) {
				flag = false;
			}
		}
		return flag;
	}

	public boolean isCurrencySaved(long id) {
		Currency currency = queryCurrency(id);

		return null != currency;
	}

	/**
	 * Filters the full favourite list by isHistory; an empty table yields an empty, non-null
	 * array.
	 */
	public CurrencySubjectArray queryHistoryCurrencies() {// 查询所有历史货币
		ArrayList<Currency> list = queryCurrencies();
		int size = list.size();

		CurrencySubjectArray currencies = new CurrencySubjectArray();
		for (int i = 0; i < size; i++) {
			Currency currency = list.get(i);
			if (currency.isHistory()) {
				currencies.add(currency);
			}
			
		}
		return currencies;
	}

	public Currency queryCurrency(long id) {
		return mLiteOrm.queryById(id, Currency.class);
	}

	public CurrencySubjectArray queryCurrencies() {// 查询所有收藏的货币
		ArrayList<Currency> list = mLiteOrm.query(Currency.class);

		// Copies the ORM's list into a CurrencySubjectArray so callers receive that type.
		CurrencySubjectArray currencies = new CurrencySubjectArray();
		currencies.addAll(list);
		return currencies;
	}

	/** 资讯收藏 */
	public boolean addCollection(Hybridity hybridity) {// 新增收藏
		if (null == hybridity)
			return false;
		long rowId = mLiteOrm.save(hybridity);
		// Hybridity rows are keyed by newsid, so success is judged against it.
		return rowId == hybridity.getNewsid();
	}

	public boolean addCollections(ArrayList<Hybridity> hybridities) {// 新增收藏
		if (null == hybridities || hybridities.isEmpty())
			return false;
		boolean flag = true;
		for (Hybridity hybridity : hybridities) {
			long rowId = mLiteOrm.save(hybridity);
			if (rowId != hybridity.getNewsid()) {
				flag = false;
			}
		}
		return flag;
	}

	public boolean removeCollection(Hybridity hybridity) {
		if (null == hybridity)
			return false;
		int i = mLiteOrm.delete(hybridity);
		return i != -1;
	}

	public boolean removeCollections(ArrayList<Hybridity> hybridities) {// 取消收藏
		if (null == hybridities || hybridities.isEmpty())
			return false;
		boolean flag = true;
		for (Hybridity hybridity : hybridities) {
			int count = mLiteOrm.delete(hybridity);
			if (count == -1) {
				flag = false;
			}
		}
		return flag;
	}

	public boolean isCollectionSaved(long id) {
		Hybridity hybridity = queryCollection(id);

		return null != hybridity;
	}

	/**
	 * An absent id gives false here and also in isNewsOfCollection, so the two checks are not
	 * opposites for unsaved items.
	 */
	public boolean isCourseOfCollection(long id) {
		Hybridity hybridity = queryCollection(id);

		if (null != hybridity) {
			return hybridity.isCourse();
		}
		return false;
	}

	public boolean isNewsOfCollection(long id) {
		Hybridity hybridity = queryCollection(id);
		if (null != hybridity) {
			return !hybridity.isCourse();
		}
		return false;
	}

	public Hybridity queryCollection(long id) {
		return mLiteOrm.queryById(id, Hybridity.class);
	}

	public ArrayList<Hybridity> queryCollections() {// 查询所有收藏
		return mLiteOrm.query(Hybridity.class);
	}
	
}
