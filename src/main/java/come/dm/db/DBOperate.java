package come.dm.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DBOperate {
	private Context context;
	private Cursor cursorRef;
	
	public DBOperate(Context context){
		this.context = context;
	}
	
	private ContentValues getContentValuesFromHashMap(HashMap valueMap){
		ContentValues returnContentValuesRef = new ContentValues();
		Iterator iterator = valueMap.keySet().iterator();
		
		while(iterator.hasNext()){
			String key = iterator.next() + "";
			String value = valueMap.get(key) + "";
			returnContentValuesRef.put(key, value);
		}
		return returnContentValuesRef;
	}
	
	/**
	 * @param tableName:table name
	 * @param valueMap:column name and column value
	 * @return row id of the inserted row
	 * @throw SQLiteException
	 * */	
	public long insert(String tableName,HashMap valueMap) throws SQLiteException{
		SQLiteDatabase dataBaseRef = GetDataBase.getDataBase(context);
		return 	dataBaseRef.insertOrThrow(tableName, "", getContentValuesFromHashMap(valueMap));	
	}
	
	/**
	 * @param tableName:table name
	 * @param where:where caluse
	 * @param whereValue: value of where caluse
	 * @return effect number of row
	 * @throw SQLiteException
	 * */	
	public long delete(String tableName,String where,String [] whereValue) throws SQLiteException{
		SQLiteDatabase dataBaseRef = GetDataBase.getDataBase(context);
		return dataBaseRef.delete(tableName,where, whereValue);
	}
	
	/**
	 * @param tableName:table name
	 * @param valueMap:column name and new column value
	 * @param where:where caluse
	 * @param whereValue: value of where caluse
	 * @return effect number of row
	 * @throw SQLiteException
	 * */		
	public long update(String tableName,HashMap valueMap,String where,String[] whereValue)throws SQLiteException{
		SQLiteDatabase dataBaseRef = GetDataBase.getDataBase(context);
		return dataBaseRef.update(tableName,getContentValuesFromHashMap(valueMap), where, whereValue);
	}
	
	/**
	 * @param sql:select sentences
	 * @param selectValue: select value
	 * @return list of rows, each a map of column name to column value
	 * @throw SQLiteException
	 * */		
	public List select(String sql,String[] selectValue)throws SQLiteException{
		List returnList = new ArrayList();
		SQLiteDatabase dataBaseRef = GetDataBase.getDataBase(context);
		
		try{
			cursorRef = dataBaseRef.rawQuery(sql, selectValue);
			while (cursorRef.moveToNext()) {
				HashMap rowMap = new HashMap();// one record
			
				int selectColCount = cursorRef.getColumnCount();
				for (int i = 0; i < selectColCount; i++) {
					// get column name array
					String[] colName = cursorRef.getColumnNames();
					// traverse all column
					for (int j = 0; j < colName.length; j++) {
						int colIndex = cursorRef.getColumnIndex(colName[j]);
						String colValue = cursorRef.getString(colIndex);
						rowMap.put(colName[j], colValue);
					}
				}

				returnList.add(rowMap);
			}
		}finally{
			if(cursorRef != null)
				cursorRef.close();
		}
		return returnList;		
	}	
}
