/*
 * Keeps one SQLiteDatabase per thread, opened on that thread's first request through
 * GetDataBaseFromFile, which begins a transaction on it. commit marks that transaction successful;
 * close ends it, closes the database and clears the slot.
 */
package come.dm.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class GetDataBase {
	private static ThreadLocal tl = new ThreadLocal();

	public static SQLiteDatabase getDataBase(Context context) {
		Object object = tl.get();
		SQLiteDatabase SQLiteDatabaseRef = null;
		if (object == null) {
			GetDataBaseFromFile getDataBaseRef = new GetDataBaseFromFile(
					context);
			SQLiteDatabaseRef = getDataBaseRef.getSQLiteDatabase();
			tl.set(SQLiteDatabaseRef);
		}else{
			SQLiteDatabaseRef = (SQLiteDatabase) object;
		}
		
		return SQLiteDatabaseRef;
	}

	public static void commit() {
		((SQLiteDatabase) tl.get()).setTransactionSuccessful();
	}

	public static void close() {
		((SQLiteDatabase) tl.get()).endTransaction();
		((SQLiteDatabase) tl.get()).close();
		tl.set(null);
	}
}
