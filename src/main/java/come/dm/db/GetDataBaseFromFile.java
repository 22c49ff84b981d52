/*
 * Opens the app's SQLite file ghydb in a database folder under the files directory, first copying
 * it from the bundled raw resource when the folder or file is missing. Each database it returns
 * already has a transaction begun. If the copy fails or the resource is missing, it prints the
 * stack trace and returns null.
 */
package come.dm.db;

import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.example.duomi_2.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GetDataBaseFromFile {
	private Context context;
	private String copyToPath;
	private String dbname = "ghydb";
	private boolean isReWrite = false;
	
	public GetDataBaseFromFile(Context context){
		this.context = context;
		// The trailing slash lets dbname be appended directly, giving the files directory plus
		// /database/ghydb.
		this.copyToPath = context.getFilesDir().getPath() + "/database/";
	}

	public SQLiteDatabase getSQLiteDatabase() {
		SQLiteDatabase sqLiteDatabase = null;
		try {
			File dbFile = new File(copyToPath + dbname);
			File folder = new File(copyToPath);
			
			if (folder.exists()){ // file path exits
				if (dbFile.exists()) {// db file exit
					sqLiteDatabase = SQLiteDatabase.openDatabase(copyToPath +dbname, null, SQLiteDatabase.OPEN_READWRITE);// link
					// GetDataBase.close ends this transaction, and its writes persist only if
					// GetDataBase.commit ran first.
					sqLiteDatabase.beginTransaction();
				} else {// db file is not exit
					InputStream is = context.getResources().openRawResource(R.raw.ghydb);
					try {
						dbFile.createNewFile();
						FileOutputStream fos = new FileOutputStream(dbFile);
						byte[] buffer = new byte[1024];
						// Reads up to 1024 bytes at a time and writes only the count read, so a
						// final 300-byte chunk is written exactly; -1 ends the loop.
						int count = is.read(buffer);
						while (count != -1) {
							fos.write(buffer, 0, count);
							count = is.read(buffer);
						}
						is.close();
						fos.close();
						sqLiteDatabase = SQLiteDatabase.openDatabase(copyToPath +dbname, null, SQLiteDatabase.OPEN_READWRITE);// link
						sqLiteDatabase.beginTransaction();
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			} else { // file path not exit
				Log.v("!","");
				InputStream is = context.getResources().openRawResource(R.raw.ghydb);
				try {
					// The folder must exist before createNewFile, which fails with an IOException
					// when the parent is missing.
					folder.mkdirs();
					dbFile.createNewFile();
					FileOutputStream fos = new FileOutputStream(dbFile); 
					byte[] buffer = new byte[1024];
					int count = is.read(buffer);
					while (count != -1) {
						fos.write(buffer, 0, count);
						count = is.read(buffer);
					}
					is.close();
					fos.close();
					sqLiteDatabase = SQLiteDatabase.openDatabase(copyToPath +dbname, null, SQLiteDatabase.OPEN_READWRITE);// link
					sqLiteDatabase.beginTransaction();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} catch (Resources.NotFoundException e1) {
			e1.printStackTrace();
		}
		return sqLiteDatabase;
	}
}
