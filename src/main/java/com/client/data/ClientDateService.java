/*
 * Keeps a local catalogue database and its image and video files in step with a server. The get
 * methods each read id and operation time from one table and turn them into a table_data JSON
 * string through dateToJson. The paired Add and Del methods take JSON arrays back, replace or
 * remove rows by id through the DAOs, delete the old files and download new ones under
 * /mnt/sdcard. Every DAO and database call is built from the one stored context, which is the only
 * state shared between methods. Smaller helpers parse responses, build encrypted request
 * parameters and scale or save bitmaps.
 */
package com.client.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.aes.java.android.MyAes;
import com.dao.CaseDAO;
import com.dao.CompanyDAO;
import com.dao.HomePageDAO;
import com.dao.ProductDetailDAO;
import com.dao.ProductShowDAO;
import com.dao.Type1DAO;
import com.dao.Type2DAO;
import com.dao.Type3DAO;
import com.dao.Type4DAO;
import com.dao.VideoDAO;

import come.bean.ClientData;
import come.bean.HomePage;
import come.dm.db.DBOperate;
import come.dm.db.GetDataBase;
import come.util.BitmapUtil;
import come.util.DownloadThread;
import come.util.ScreenValue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//获取客户端数据服务  业务逻辑层  二级
public class ClientDateService {

	/**
	 * Passed to every DAO, DBOperate, GetDataBase and ScreenValue call in this class. Set once by
	 * the constructor and never reassigned.
	 */
	private Context context;
	
	/**
	 * Stores the context that every later DAO, database and screen call is built from; nothing
	 * else is initialised here.
	 */
	public ClientDateService(Context context) {
		this.context=context;
	}
	
	// 将客户端状态添加到List<ClientData>转化为Json数据
	public String dateToJson(List<ClientData> list) {
		// Builds {"table_data":[{"table_id":…,"table_operate_time":…},…]} in list order. For
		// example, rows with ids 3 and 7 give an array of two objects carrying those ids, and an
		// empty list gives {"table_data":[]}. Because the put into the array comes after both
		// field puts, an entry whose puts fail is left out rather than added half-filled.
		JSONObject jsonobj = new JSONObject();
		JSONArray jsonarray = new JSONArray();
		JSONObject jb = null;
		for (ClientData datas : list) {
			try {
				jb = new JSONObject();
				jb.put("table_id", datas.getTable_id());
				jb.put("table_operate_time", datas.getTable_operate_time());
				jsonarray.put(jb);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		try {
			// The array is attached only once every entry is in it. table_id is the same key the
			// product, type, case, video and detail Del methods read from their input arrays.
			jsonobj.put("table_data", jsonarray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonobj.toString();
	}

	/* 解析json数据 */
	public JSONObject parseJsonMulti(String strResult) {
		JSONObject jsonObjs = null;
		try {
			// Returns null when strResult is not a JSON object, after printing the error, so
			// callers have to check for null before reading fields.
			jsonObjs = new JSONObject(strResult);
		} catch (JSONException e) {
			System.out.println("Jsons parse error !");
			e.printStackTrace();
		}
		return jsonObjs;
	}

	/* 读取获取inputstream中的数据 */
	public byte[] readInputstream(InputStream inputstream) throws Exception {
		// Copies the stream in 1024-byte chunks until read returns -1, so the whole body is held
		// in memory before it is returned. Both streams are closed here on success, and read
		// errors propagate to the caller as declared.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		while ((len = inputstream.read(buffer)) != -1) {
			bos.write(buffer, 0, len);
		}
		bos.close();
		inputstream.close();
		return bos.toByteArray();
	}


	/**
	 * del delete picture file
	 * 
	 * @param fileName
	 */
	public void delFile(String fileName) {
		// Deleting a path that does not exist does nothing. The result of delete is not checked,
		// so callers cannot tell whether a file was removed.
		File file = new File(fileName);
		if (file.exists()) {
			file.delete();
		}
	}
	
	
	
	/**
	 * download video
	 * 
	 * @param url
	 * @param imgname
	 */
	public void downVideo(String url, String imgname, String name) {
		// Makes sure /mnt/sdcard/<name>/ exists before the target file is created inside it.
		File file = new File("/mnt/sdcard/" + name + "/");
		if (!file.exists()) {
			file.mkdirs();
		}
		// 创建一个要下载文件的本地表示

		File imgfile = new File("/mnt/sdcard/" + name + "/",
				imgname.split("/")[3]);
		// The local name is the fourth element of imgname split on "/". For "/upload/video/a.mp4"
		// the split gives "", "upload", "video" and "a.mp4", so the file is a.mp4. createNewFile
		// leaves an already existing file in place.
		try {
			imgfile.createNewFile();
		} catch (IOException e2) {
			e2.printStackTrace();
		}
		URL requrl = null;
		HttpURLConnection conn = null;
		try {
			// The request URL is url and imgname joined as they are, so any separator between them
			// must already be part of one of the two strings.
			requrl = new URL(url + imgname);
			conn = (HttpURLConnection) requrl.openConnection();
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		try {
			conn.setRequestMethod("GET");
		} catch (ProtocolException e) {
			e.printStackTrace();
		}
		// Only the connect timeout is set here, 5000 ms. Reads get no timeout from this code.
		conn.setConnectTimeout(5000);
		try {
			// Only status 200 starts a download. Any other code leaves the empty file created
			// above and returns.
			int code = conn.getResponseCode();// 返回的响应码，200，是和成功。404.无响应
			if (code == 200) {
				// The local file is pre-sized to the reported content length. Each thread can then
				// write its block at its own offset inside an already full-length file.
				int fileLenth = conn.getContentLength();
				RandomAccessFile raf = new RandomAccessFile(imgfile.getPath(),
						"rw");
				raf.setLength(fileLenth);// 设置本地文件的长度和下载文件相同
				raf.close();
				// The block size is the length divided by six, rounded up so six blocks always
				// cover the whole file. For 1000 bytes, 1000 % 6 = 4, so each block is 167 bytes
				// and the starts are 0, 167, 334, 501, 668 and 835.
				int threadSize = 6;
				int threadLength;
				if (fileLenth % 6 == 0) {
					threadLength = fileLenth / 6;
				} else {
					threadLength = fileLenth / 6 + 1;
				}
				// Each DownloadThread gets its own RandomAccessFile, already seeked to its start,
				// so the threads share no file pointer. The method returns as soon as all six are
				// started, before any data has arrived.
				for (int i = 0; i < threadSize; i++) {
					int startPosition = i * threadLength;
					RandomAccessFile childRaf = new RandomAccessFile(
							imgfile.getPath(), "rw");
					childRaf.seek(startPosition); // 移动指针到每个线程的开始位置
					new DownloadThread(i, url + imgname, startPosition, childRaf,
							threadLength).start();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * download picture
	 * 
	 * @param imgname
	 * @param url
	 */
	public void downImg(String url, String imgname, String name) {
		// Uses the same layout as downVideo: the file goes into /mnt/sdcard/<name>/ under the
		// fourth "/"-segment of imgname. That is exactly the path the Add methods store in the
		// database for it.
		File file = new File("/mnt/sdcard/" + name + "/");
		if (!file.exists()) {
			file.mkdirs();
		}
		// 创建一个要下载文件的本地表示
		File imgfile = new File("/mnt/sdcard/" + name + "/",
				imgname.split("/")[3]);
		try {
			imgfile.createNewFile();
		} catch (IOException e2) {
			e2.printStackTrace();
		}
		URL requrl = null;
		HttpURLConnection conn = null;
		try {
			requrl = new URL(url + imgname);
			conn = (HttpURLConnection) requrl.openConnection();
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		try {
			conn.setRequestMethod("GET");
		} catch (ProtocolException e) {
			e.printStackTrace();
		}
		// Sets a 6000 ms connect timeout. Unlike downVideo, this runs entirely on the calling
		// thread and blocks until the whole body has been read and written.
		conn.setConnectTimeout(6000);
		try {
			int code = conn.getResponseCode();// 返回的响应码，200，是和成功。404.无响应
			if (code == 200) {
				// readInputstream buffers the whole response before the single write. If reading
				// fails, the exception is caught here and the file stays as the empty one created
				// above.
				InputStream inputstream = conn.getInputStream();
				try {
					byte[] data = readInputstream(inputstream);// 读取inputStream中的数据
					FileOutputStream outputstream = new FileOutputStream(
							imgfile);
					outputstream.write(data);
					outputstream.close();
					inputstream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * update homePage data
	 * 
	 * @param jsons
	 * @param url
	 * @return
	 */
	public long homePageAdd(JSONArray jsons, String url) {
		// Returns the result of the last addHomePage call, or 0 when the array is empty or no
		// element got as far as the insert.
		long i = 0;
		HashMap<String, Object> map = null;
		JSONObject json;
		// Each stored path is this folder plus the fourth "/"-segment of the server path, which
		// matches where downImg(..., "HomePage") writes the file.
		String imagePath = "/mnt/sdcard/HomePage/";
		HomePageDAO homePageDAO = new HomePageDAO(context);
		for (int j = 0; j < jsons.length(); j++) {
			try {
				// A missing homeId or other key throws JSONException. The catch is inside the
				// loop, so only that element is dropped and the loop continues with the next one.
				json = (JSONObject) jsons.opt(j);
				map = new HashMap<String, Object>();
				int homePageId = json.getInt("homeId");
				List selectList = homePageDAO.selHomePage(String
						.valueOf(homePageId));
				// When rows for this id already exist, the old rows and all twelve of their files
				// are removed before the new images download. A new image may share its old file
				// name, so deleting afterwards would remove the fresh download.
				if (selectList.size() != 0) {
					for (Object object : selectList) {
						Map selectMap = (Map) object;
						homePageDAO
								.delHomePage(selectMap.get("home_id").toString());
						delFile(selectMap.get("jianjie_img").toString());
						delFile(selectMap.get("zhanting_img").toString());
						delFile(selectMap.get("shipin_img").toString());
						delFile(selectMap.get("anli_img").toString());
						delFile(selectMap.get("home_back_img").toString());
						delFile(selectMap.get("company_tab").toString());
						delFile(selectMap.get("product_tab").toString());
						delFile(selectMap.get("shipin_tab").toString());
						delFile(selectMap.get("anli_tab").toString());
						delFile(selectMap.get("product_list_bg").toString());
						delFile(selectMap.get("quanjing_img").toString());
						delFile(selectMap.get("quanjing_tab").toString());
					}

					// From here both branches are identical: build the row, insert it, then
					// download the twelve images. The insert comes first, so the row exists with
					// its paths even if a later download fails.
					map.put("home_id", json.getInt("homeId"));
					// For example, "/upload/home/bg.png" splits into "", "upload", "home" and
					// "bg.png", so the stored path is /mnt/sdcard/HomePage/bg.png.
					map.put("jianjie_img",imagePath + json.getString("jianjieImg").split("/")[3]);
					map.put("zhanting_img",imagePath+ json.getString("zhantingImg").split("/")[3]);
					map.put("shipin_img",imagePath	+ json.getString("shipinImg").split("/")[3]);
					map.put("anli_img",imagePath + json.getString("anliImg").split("/")[3]);
					map.put("home_back_img",imagePath+ json.getString("homeBackImg").split("/")[3]);
					// quanjing_img and quanjing_tab are filled from the show720Img and show720Tab
					// keys.
					map.put("quanjing_img",imagePath + json.getString("show720Img").split("/")[3]);
					map.put("company_tab",imagePath+ json.getString("companyTab").split("/")[3]);
					map.put("product_tab",imagePath+ json.getString("productTab").split("/")[3]);
					map.put("shipin_tab",imagePath+ json.getString("shipinTab").split("/")[3]);
					map.put("anli_tab",imagePath + json.getString("anliTab").split("/")[3]);
					map.put("product_list_bg",imagePath+ json.getString("productListBg").split("/")[3]);
					map.put("quanjing_tab",imagePath+ json.getString("show720Tab").split("/")[3]);
					map.put("operate_time", json.getString("operateTime"));
					// i is overwritten for each element, so only the last insert's result reaches
					// the caller.
					i = homePageDAO.addHomePage(map);
					downImg(url, json.getString("jianjieImg"), "HomePage");
					downImg(url, json.getString("zhantingImg"), "HomePage");
					downImg(url, json.getString("shipinImg"), "HomePage");
					downImg(url, json.getString("anliImg"), "HomePage");
					downImg(url, json.getString("homeBackImg"), "HomePage");
					downImg(url, json.getString("show720Img"), "HomePage");
					downImg(url, json.getString("companyTab"), "HomePage");
					downImg(url, json.getString("productTab"), "HomePage");
					downImg(url, json.getString("anliTab"), "HomePage");
					downImg(url, json.getString("productListBg"), "HomePage");
					downImg(url, json.getString("show720Tab"), "HomePage");
					downImg(url, json.getString("shipinTab"), "HomePage");
				} else {
					// No earlier rows exist for this id, so nothing is deleted; the row and the
					// downloads are the same as in the branch above.
					map.put("home_id", json.getInt("homeId"));
					map.put("jianjie_img",imagePath + json.getString("jianjieImg").split("/")[3]);
					map.put("zhanting_img",imagePath+ json.getString("zhantingImg").split("/")[3]);
					map.put("shipin_img",imagePath+ json.getString("shipinImg").split("/")[3]);
					map.put("anli_img",imagePath	+ json.getString("anliImg").split("/")[3]);
					map.put("home_back_img",imagePath+ json.getString("homeBackImg").split("/")[3]);
					map.put("quanjing_img",imagePath + json.getString("show720Img").split("/")[3]);
					map.put("company_tab",imagePath+ json.getString("companyTab").split("/")[3]);
					map.put("product_tab",imagePath+ json.getString("productTab").split("/")[3]);
					map.put("shipin_tab",imagePath + json.getString("shipinTab").split("/")[3]);
					map.put("anli_tab",imagePath+ json.getString("anliTab").split("/")[3]);
					map.put("product_list_bg",imagePath+ json.getString("productListBg").split("/")[3]);
					map.put("quanjing_tab",imagePath+ json.getString("show720Tab").split("/")[3]);
					map.put("operate_time", json.getString("operateTime"));
					i = homePageDAO.addHomePage(map);
					downImg(url, json.getString("jianjieImg"), "HomePage");
					downImg(url, json.getString("zhantingImg"), "HomePage");
					downImg(url, json.getString("shipinImg"), "HomePage");
					downImg(url, json.getString("anliImg"), "HomePage");
					downImg(url, json.getString("homeBackImg"), "HomePage");
					downImg(url, json.getString("show720Img"), "HomePage");
					downImg(url, json.getString("companyTab"), "HomePage");
					downImg(url, json.getString("productTab"), "HomePage");
					downImg(url, json.getString("anliTab"), "HomePage");
					downImg(url, json.getString("productListBg"), "HomePage");
					downImg(url, json.getString("show720Tab"), "HomePage");
					downImg(url, json.getString("shipinTab"), "HomePage");
				}

			} catch (JSONException e) {
				// Skips only the failing element; earlier elements keep their rows and downloaded
				// files.
				e.printStackTrace();
			}

		}
		return i;
	}

	/**
	 * delete homePage data
	 * 
	 * @param jsons
	 * @return
	 */
	public long homePageDel(JSONArray jsons) {
		// Returns the delHomePage result for the last element, or 0 for an empty array.
		long i = 0;
		JSONObject json;
		HomePageDAO homePageDAO = new HomePageDAO(context);
		// The try wraps the whole loop, so the first element without homeId stops all later
		// deletions. This differs from the Add methods, which skip a bad element and continue.
		try {
			for (int j = 0; j < jsons.length(); j++) {
				json = (JSONObject) jsons.opt(j);
				int homePageId = json.getInt("homeId");
				List selectList = homePageDAO.selHomePage(String
						.valueOf(homePageId));
				// Files are deleted using the paths read from the rows before the rows are
				// removed, because those paths can no longer be looked up once delHomePage has
				// run.
				for (Object object : selectList) {
					Map selectMap = (Map) object;
					delFile(selectMap.get("jianjie_img").toString());
					delFile(selectMap.get("zhanting_img").toString());
					delFile(selectMap.get("shipin_img").toString());
					delFile(selectMap.get("anli_img").toString());
					delFile(selectMap.get("home_back_img").toString());
					delFile(selectMap.get("company_tab").toString());
					delFile(selectMap.get("product_tab").toString());
					delFile(selectMap.get("shipin_tab").toString());
					delFile(selectMap.get("anli_tab").toString());
					delFile(selectMap.get("product_list_bg").toString());
					delFile(selectMap.get("quanjing_img").toString());
					delFile(selectMap.get("quanjing_tab").toString());
				}
				i = homePageDAO.delHomePage(String.valueOf(homePageId));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return i;
	}

	/**
	 * 解析json单一数据，返回其中的status值
	 */
	public String parseJsonSingle(String strResult) {
		// Returns "" both when strResult is not valid JSON and when it has no "status" key;
		// otherwise returns the status string.
		String status = "";
		JSONObject jsonObjRecv = null;
		try {
			jsonObjRecv = new JSONObject(strResult);
			status = jsonObjRecv.getString("status");
		} catch (JSONException e) {
			System.out.println(status);
			e.printStackTrace();
		}
		return status;
	}

	public ArrayList getParameters(String type, String userName,
			String password, String deviceid, String jsonstring) {
		// type, username, password and deviceId each pass through MyAes.encrypt. jsonData is sent
		// unchanged, for example the output of one of the get methods.
		ArrayList nameValuePairs = new ArrayList();
		nameValuePairs.add(new BasicNameValuePair("type", MyAes.encrypt(type)));
		nameValuePairs.add(new BasicNameValuePair("username", MyAes
				.encrypt(userName)));
		nameValuePairs.add(new BasicNameValuePair("password", MyAes
				.encrypt(password)));
		nameValuePairs.add(new BasicNameValuePair("deviceId", MyAes
				.encrypt(deviceid)));
		nameValuePairs.add(new BasicNameValuePair("jsonData", jsonstring));
		return nameValuePairs;
	}

	public String testJson() {
		// Builds a fixed two-entry payload with ids 1 and 2, in the same table_data shape that
		// dateToJson produces.
		JSONObject jsonData = new JSONObject();
		JSONObject jsonObj2 = new JSONObject();
		JSONObject jsonObj3 = new JSONObject();
		try {
			jsonObj2.put("table_id", 1);
			jsonObj2.put("table_operate_time", "2013");
			jsonObj3.put("table_id", 2);
			jsonObj3.put("table_operate_time", "2014");
			JSONArray test = new JSONArray();
			test.put(jsonObj2);
			test.put(jsonObj3);
			jsonData.put("table_data", test);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonData.toString();
	}

	public String getHomePage() {
		// 获得数据库实例
		GetDataBase.getDataBase(context);
		// GetDataBase opens the database before DBOperate runs the select. It is committed and
		// closed only after the rows have been copied out. DBOperate.select returns a list of maps
		// keyed by column name.
		DBOperate dbo = new DBOperate(context);
		String sql = "select home_id,operate_time from home_page";
		List list = null;
		list = dbo.select(sql, null);
		List<ClientData> datalist = new ArrayList<ClientData>();
		// Each id is parsed with Integer.valueOf from its string form. A non-numeric id throws
		// NumberFormatException, which propagates before commit and close run.
		for (int i = 0; i < list.size(); i++) {
			Map map = (Map) list.get(i);
			ClientData date = new ClientData(Integer.valueOf(map.get("home_id")
					.toString()), map.get("operate_time").toString());
			datalist.add(date);
		}
		GetDataBase.commit();
		GetDataBase.close();
		// An empty table yields {"table_data":[]}.
		return dateToJson(datalist);
	}

	public String getCompany() {
		// 获得数据库实例
		GetDataBase.getDataBase(context);
		DBOperate dbo = new DBOperate(context);
		// Same flow as getHomePage, with cid from company as table_id.
		String sql = "select cid,operate_time from company";
		List list = null;
		list = dbo.select(sql, null);
		List<ClientData> datalist = new ArrayList<ClientData>();
		for (int i = 0; i < list.size(); i++) {
			Map map = (Map) list.get(i);
			ClientData date = new ClientData(Integer.valueOf(map.get("cid")
					.toString()), map.get("operate_time").toString());
			datalist.add(date);
		}
		GetDataBase.commit();
		GetDataBase.close();
		return dateToJson(datalist);
	}

	public String getProductShow() {
		// 获得数据库实例
		GetDataBase.getDataBase(context);
		DBOperate dbo = new DBOperate(context);
		// Same flow, with pid from product_show as table_id.
		String sql = "select pid,operate_time from product_show";
		List list = null;
		list = dbo.select(sql, null);
		List<ClientData> datalist = new ArrayList<ClientData>();
		for (int i = 0; i < list.size(); i++) {
			Map map = (Map) list.get(i);
			ClientData date = new ClientData(Integer.valueOf(map.get("pid")
					.toString()), map.get("operate_time").toString());
			datalist.add(date);
		}
		GetDataBase.commit();
		GetDataBase.close();
		return dateToJson(datalist);
	}

	public String getVideo() {
		// 获得数据库实例
		GetDataBase.getDataBase(context);
		DBOperate dbo = new DBOperate(context);
		// Same flow, with v_id from video as table_id.
		String sql = "select v_id,operate_time from video";
		List list = null;
		list = dbo.select(sql, null);
		List<ClientData> datalist = new ArrayList<ClientData>();
		for (int i = 0; i < list.size(); i++) {
			Map map = (Map) list.get(i);
			ClientData date = new ClientData(Integer.valueOf(map.get("v_id")
					.toString()), map.get("operate_time").toString());
			datalist.add(date);
		}
		GetDataBase.commit();
		GetDataBase.close();
		return dateToJson(datalist);
	}

	public String getCase() {
		// 获得数据库实例
		GetDataBase.getDataBase(context);
		DBOperate dbo = new DBOperate(context);
		// Same flow, with c_id from product_case as table_id.
		String sql = "select c_id,operate_time from product_case";
		List list = null;
		list = dbo.select(sql, null);
		List<ClientData> datalist = new ArrayList<ClientData>();
		for (int i = 0; i < list.size(); i++) {
			Map map = (Map) list.get(i);
			ClientData date = new ClientData(Integer.valueOf(map.get("c_id")
					.toString()), map.get("operate_time").toString());
			datalist.add(date);
		}
		GetDataBase.commit();
		GetDataBase.close();
		return dateToJson(datalist);
	}

	public String getProductDetail() {
		// 获得数据库实例
		GetDataBase.getDataBase(context);
		DBOperate dbo = new DBOperate(context);
		// Same flow, with p_d_id from product_show_detail as table_id.
		String sql = "select p_d_id,operate_time from product_show_detail";
		List list = null;
		list = dbo.select(sql, null);
		List<ClientData> datalist = new ArrayList<ClientData>();
		for (int i = 0; i < list.size(); i++) {
			Map map = (Map) list.get(i);
			ClientData date = new ClientData(Integer.valueOf(map.get("p_d_id")
					.toString()), map.get("operate_time").toString());
			datalist.add(date);
		}
		GetDataBase.commit();
		GetDataBase.close();
		return dateToJson(datalist);
	}

	public String getType1() {
		// 获得数据库实例
		GetDataBase.getDataBase(context);
		DBOperate dbo = new DBOperate(context);
		// Same flow, with type_id as table_id. The four type methods differ only in the table they
		// read: product_type1 to product_type4.
		String sql = "select type_id,operate_time from product_type1";
		List list = null;
		list = dbo.select(sql, null);
		List<ClientData> datalist = new ArrayList<ClientData>();
		for (int i = 0; i < list.size(); i++) {
			Map map = (Map) list.get(i);
			ClientData date = new ClientData(Integer.valueOf(map.get("type_id")
					.toString()), map.get("operate_time").toString());
			datalist.add(date);
		}
		GetDataBase.commit();
		GetDataBase.close();
		return dateToJson(datalist);
	}

	public String getType2() {
		// 获得数据库实例
		GetDataBase.getDataBase(context);
		DBOperate dbo = new DBOperate(context);
		String sql = "select type_id,operate_time from product_type2";
		List list = null;
		list = dbo.select(sql, null);
		List<ClientData> datalist = new ArrayList<ClientData>();
		for (int i = 0; i < list.size(); i++) {
			Map map = (Map) list.get(i);
			ClientData date = new ClientData(Integer.valueOf(map.get("type_id")
					.toString()), map.get("operate_time").toString());
			datalist.add(date);
		}
		GetDataBase.commit();
		GetDataBase.close();
		return dateToJson(datalist);
	}

	public String getType3() {
		// 获得数据库实例
		GetDataBase.getDataBase(context);
		DBOperate dbo = new DBOperate(context);
		String sql = "select type_id,operate_time from product_type3";
		List list = null;
		list = dbo.select(sql, null);
		List<ClientData> datalist = new ArrayList<ClientData>();
		for (int i = 0; i < list.size(); i++) {
			Map map = (Map) list.get(i);
			ClientData date = new ClientData(Integer.valueOf(map.get("type_id")
					.toString()), map.get("operate_time").toString());
			datalist.add(date);
		}
		GetDataBase.commit();
		GetDataBase.close();
		return dateToJson(datalist);
	}

	public String getType4() {
		// 获得数据库实例
		GetDataBase.getDataBase(context);
		DBOperate dbo = new DBOperate(context);
		String sql = "select type_id,operate_time from product_type4";
		List list = null;
		list = dbo.select(sql, null);
		List<ClientData> datalist = new ArrayList<ClientData>();
		for (int i = 0; i < list.size(); i++) {
			Map map = (Map) list.get(i);
			ClientData date = new ClientData(Integer.valueOf(map.get("type_id")
					.toString()), map.get("operate_time").toString());
			datalist.add(date);
		}
		GetDataBase.commit();
		GetDataBase.close();
		return dateToJson(datalist);
	}

	// 获得所有主页数据
	public List<HomePage> getHomePageAll() {
		// Delegates straight to HomePageDAO; no JSON, file or download work happens here.
		HomePageDAO homePageDAO = new HomePageDAO(context);
		return homePageDAO.getHomePage();
	}

	/**
	 * update company data
	 * 
	 * @param jsons
	 * @param url
	 * @return
	 */
	public long companyAdd(JSONArray jsons, String url) {
		// Returns the result of the last addCompany call, or 0 when the array is empty or no
		// element reached the insert.
		long i = 0;
		HashMap<String, Object> map = null;
		JSONObject json;
		String imagePath = "/mnt/sdcard/Company/";
		CompanyDAO companyDAO = new CompanyDAO(context);
		for (int j = 0; j < jsons.length(); j++) {
			try {
				json = (JSONObject) jsons.opt(j);
				map = new HashMap<String, Object>();
				// The server record's c_id selects the rows, but the deletion below uses the cid
				// column read back from each row.
				int c_id = json.getInt("c_id");
				List selectList = companyDAO.selCompany(String.valueOf(c_id));
				if (selectList.size() != 0) {
					for (Object object : selectList) {
						Map selectMap = (Map) object;
						companyDAO.delCompany(selectMap.get("cid").toString());
						delFile(selectMap.get("cpic").toString());
					}
					// Both branches build the same row; the only difference is whether old rows
					// and their pictures were removed first.
					map.put("cid", json.getInt("c_id"));
					map.put("password", json.getString("password"));
					map.put("cname", json.getString("cname"));
					// An empty cpic stores "" as the path and skips the download. Otherwise the
					// picture is saved under /mnt/sdcard/Company/ using its fourth path segment as
					// the name.
					if (!json.getString("cpic").equals("")) {
						map.put("cpic", imagePath
								+ json.getString("cpic").split("/")[3]);
						downImg(url, json.getString("cpic"), "Company");
					} else {
						map.put("cpic", "");
					}
					map.put("jianjie", json.getString("jianjie"));
					map.put("operate_time", json.getString("operateTime"));
					i = companyDAO.addCompany(map);
				} else {
					map.put("cid", json.getInt("c_id"));
					map.put("password", json.getString("password"));
					map.put("cname", json.getString("cname"));
					if (!json.getString("cpic").equals("")) {
						map.put("cpic", imagePath
								+ json.getString("cpic").split("/")[3]);
						downImg(url, json.getString("cpic"), "Company");
					} else {
						map.put("cpic", "");
					}
					map.put("jianjie", json.getString("jianjie"));
					map.put("operate_time", json.getString("operateTime"));
					i = companyDAO.addCompany(map);
				}

			} catch (JSONException e) {
				// A bad element is skipped and the loop continues with the next one.
				e.printStackTrace();
			}

		}

		return i;
	}

	/**
	 * delete company data
	 * 
	 * @param jsons
	 * @return
	 */
	public long companyDel(JSONArray jsons) {
		long i = 0;
		JSONObject json;
		CompanyDAO companyDAO = new CompanyDAO(context);
		// The try wraps the whole loop, so a missing c_id stops processing of every later element.
		// The result is that of the last delCompany call.
		try {
			for (int j = 0; j < jsons.length(); j++) {

				json = (JSONObject) jsons.opt(j);
				int c_id = json.getInt("c_id");
				List selectList = companyDAO.selCompany(String.valueOf(c_id));
				for (Object object : selectList) {
					Map selectMap = (Map) object;
					// The stored picture path is deleted before the row, while it can still be
					// read.
					delFile(selectMap.get("cpic").toString());
				}
				i = companyDAO.delCompany(String.valueOf(c_id));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return i;
	}

	/**
	 * update productShow data
	 * 
	 * @param jsons
	 * @param url
	 * @return
	 */
	public long productAdd(JSONArray jsons, String url) {
		// Returns the result of the last addProduct call, or 0 when the array is empty or no
		// element reached the insert.
		long i = 0;
		HashMap<String, Object> map = null;
		JSONObject json;
		String imagePath = "/mnt/sdcard/ProductShow/";
		ProductShowDAO productShowDAO = new ProductShowDAO(context);
		for (int j = 0; j < jsons.length(); j++) {
			try {
				json = (JSONObject) jsons.opt(j);
				map = new HashMap<String, Object>();
				// Matched by the server key p_id, stored in the pid column. mid_picture is the
				// only file attached to a product.
				int p_id = json.getInt("p_id");
				List selectList = productShowDAO.selProduct(String
						.valueOf(p_id));
				if (selectList.size() != 0) {
					for (Object object : selectList) {
						Map selectMap = (Map) object;
						productShowDAO
								.delProduct(selectMap.get("pid").toString());
						delFile(selectMap.get("mid_picture").toString());
					}
					map.put("pid", json.getInt("p_id"));
					map.put("p_name", json.getString("p_name"));
					map.put("p_price", json.getString("p_price"));
					map.put("p_detail", json.getString("p_detail"));
					map.put("mid_picture", imagePath
							+ json.getString("mid_picture").split("/")[3]);
					// This record type reads operate_time with an underscore, while home page,
					// company, type and case records read operateTime.
					map.put("operate_time", json.getString("operate_time"));
					map.put("p_type1_id", json.getInt("p_type1_id"));
					map.put("p_type2_id", json.getInt("p_type2_id"));
					map.put("p_type3_id", json.getInt("p_type3_id"));
					map.put("p_type4_id", json.getInt("p_type4_id"));
					i = productShowDAO.addProduct(map);
					// The picture downloads after the insert, so the row exists even when the
					// download fails.
					downImg(url, json.getString("mid_picture"), "ProductShow");
				} else {
					map.put("pid", json.getInt("p_id"));
					map.put("p_name", json.getString("p_name"));
					map.put("p_price", json.getString("p_price"));
					map.put("p_detail", json.getString("p_detail"));
					map.put("mid_picture", imagePath
							+ json.getString("mid_picture").split("/")[3]);
					map.put("operate_time", json.getString("operate_time"));
					map.put("p_type1_id", json.getInt("p_type1_id"));
					map.put("p_type2_id", json.getInt("p_type2_id"));
					map.put("p_type3_id", json.getInt("p_type3_id"));
					map.put("p_type4_id", json.getInt("p_type4_id"));
					i = productShowDAO.addProduct(map);
					downImg(url, json.getString("mid_picture"), "ProductShow");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return i;
	}

	/**
	 * delete productShow data
	 * 
	 * @param jsons
	 * @return
	 */
	public long productDel(JSONArray jsons) {
		long i = 0;
		JSONObject json;
		ProductShowDAO productShowDAO = new ProductShowDAO(context);
		try {
			for (int j = 0; j < jsons.length(); j++) {

				json = (JSONObject) jsons.opt(j);
				// The id is read from table_id, not p_id; that is the key dateToJson writes. The
				// type, case, video and detail Del methods read the same key.
				int p_id = json.getInt("table_id");
				List selectList = productShowDAO.selProduct(String
						.valueOf(p_id));
				for (Object object : selectList) {
					Map selectMap = (Map) object;
					delFile(selectMap.get("mid_picture").toString());
				}
				i = productShowDAO.delProduct(String.valueOf(p_id));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return i;
	}

	/**
	 * update type1 data
	 * 
	 * @param jsons
	 * @param url
	 * @return
	 */
	public long type1Add(JSONArray jsons, String url) {
		long i = 0;
		HashMap<String, Object> map = null;
		JSONObject json;
		// Type records carry no files, so only the row is replaced: existing rows for this type_id
		// are deleted, then the new one is inserted.
		Type1DAO type1DAO = new Type1DAO(context);
		for (int j = 0; j < jsons.length(); j++) {
			try {
				json = (JSONObject) jsons.opt(j);
				map = new HashMap<String, Object>();
				int type1Id = json.getInt("type_id");
				List selectList = type1DAO.selType1(String.valueOf(type1Id));
				if (selectList.size() != 0) {
					for (Object object : selectList) {
						Map selectMap = (Map) object;
						type1DAO.delType1(selectMap.get("type_id").toString());
					}
					map.put("type_id", json.getInt("type_id"));
					map.put("type_name", json.getString("type_name"));
					map.put("operate_time", json.getString("operateTime"));
					i = type1DAO.addType1(map);
				} else {
					map.put("type_id", json.getInt("type_id"));
					map.put("type_name", json.getString("type_name"));
					map.put("operate_time", json.getString("operateTime"));
					i = type1DAO.addType1(map);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return i;
	}

	/**
	 * delete type1 data
	 * 
	 * @param jsons
	 * @return
	 */
	public long type1Del(JSONArray jsons) {
		long i = 0;
		JSONObject json;
		Type1DAO type1DAO = new Type1DAO(context);
		try {
			for (int j = 0; j < jsons.length(); j++) {
				json = (JSONObject) jsons.opt(j);
				int type1Id = json.getInt("table_id");
				// Deletes the row directly with no file cleanup. The try around the loop stops at
				// the first element without table_id.
				i = type1DAO.delType1(String.valueOf(type1Id));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return i;
	}

	/**
	 * update type2 data
	 * 
	 * @param jsons
	 * @param url
	 * @return
	 */
	public long type2Add(JSONArray jsons, String url) {
		long i = 0;
		HashMap<String, Object> map = null;
		JSONObject json;
		Type2DAO type2DAO = new Type2DAO(context);
		for (int j = 0; j < jsons.length(); j++) {
			try {
				json = (JSONObject) jsons.opt(j);
				map = new HashMap<String, Object>();
				int type2Id = json.getInt("type_id");
				List selectList = type2DAO.selType2(String.valueOf(type2Id));
				if (selectList.size() != 0) {
					for (Object object : selectList) {
						Map selectMap = (Map) object;
						type2DAO.delType2(selectMap.get("type_id").toString());
					}
					map.put("type_id", json.getInt("type_id"));
					// Same replace-by-type_id flow as type1Add, plus the parent_type1_id link.
					map.put("parent_type1_id", json.getInt("parent_type1_id"));
					map.put("type_name", json.getString("type_name"));
					map.put("operate_time", json.getString("operateTime"));
					i = type2DAO.addType2(map);
				} else {
					map.put("type_id", json.getInt("type_id"));
					map.put("parent_type1_id", json.getInt("parent_type1_id"));
					map.put("type_name", json.getString("type_name"));
					map.put("operate_time", json.getString("operateTime"));
					i = type2DAO.addType2(map);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return i;
	}

	/**
	 * delete type2 data
	 * 
	 * @param jsons
	 * @return
	 */
	public long type2Del(JSONArray jsons) {
		long i = 0;
		JSONObject json;
		Type2DAO type2DAO = new Type2DAO(context);
		try {
			for (int j = 0; j < jsons.length(); j++) {
				json = (JSONObject) jsons.opt(j);
				int type2Id = json.getInt("table_id");
				// Row-only delete keyed by table_id, as in type1Del.
				i = type2DAO.delType2(String.valueOf(type2Id));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return i;
	}

	/**
	 * update type3 data
	 * 
	 * @param jsons
	 * @param url
	 * @return
	 */
	public long type3Add(JSONArray jsons, String url) {
		long i = 0;
		HashMap<String, Object> map = null;
		JSONObject json;
		Type3DAO type3DAO = new Type3DAO(context);
		for (int j = 0; j < jsons.length(); j++) {
			try {
				json = (JSONObject) jsons.opt(j);
				map = new HashMap<String, Object>();
				int type3Id = json.getInt("type_id");
				List selectList = type3DAO.selType3(String.valueOf(type3Id));
				if (selectList.size() != 0) {
					for (Object object : selectList) {
						Map selectMap = (Map) object;
						type3DAO.delType3(selectMap.get("type_id").toString());
					}
					map.put("type_id", json.getInt("type_id"));
					// Adds parent_type1_id and parent_type2_id, so each type3 row records both of
					// its ancestor levels.
					map.put("parent_type1_id", json.getInt("parent_type1_id"));
					map.put("parent_type2_id", json.getInt("parent_type2_id"));
					map.put("type_name", json.getString("type_name"));
					map.put("operate_time", json.getString("operateTime"));
					i = type3DAO.addType3(map);
				} else {
					map.put("type_id", json.getInt("type_id"));
					map.put("parent_type1_id", json.getInt("parent_type1_id"));
					map.put("parent_type2_id", json.getInt("parent_type2_id"));
					map.put("type_name", json.getString("type_name"));
					map.put("operate_time", json.getString("operateTime"));
					i = type3DAO.addType3(map);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return i;
	}

	/**
	 * delete type3 data
	 * 
	 * @param jsons
	 * @return
	 */
	public long type3Del(JSONArray jsons) {
		long i = 0;
		JSONObject json;
		Type3DAO type3DAO = new Type3DAO(context);
		try {
			for (int j = 0; j < jsons.length(); j++) {
				json = (JSONObject) jsons.opt(j);
				int type3Id = json.getInt("table_id");
				// Row-only delete keyed by table_id, as in type1Del.
				i = type3DAO.delType3(String.valueOf(type3Id));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return i;
	}

	/**
	 * update type4 data
	 * 
	 * @param jsons
	 * @param url
	 * @return
	 */
	public long type4Add(JSONArray jsons, String url) {
		long i = 0;
		HashMap<String, Object> map = null;
		JSONObject json;
		Type4DAO type4DAO = new Type4DAO(context);
		for (int j = 0; j < jsons.length(); j++) {
			try {
				json = (JSONObject) jsons.opt(j);
				map = new HashMap<String, Object>();
				int type4Id = json.getInt("type_id");
				List selectList = type4DAO.selType4(String.valueOf(type4Id));
				if (selectList.size() != 0) {
					for (Object object : selectList) {
						Map selectMap = (Map) object;
						type4DAO.delType4(selectMap.get("type_id").toString());
					}
					map.put("type_id", json.getInt("type_id"));
					// Stores all three parent ids, so a type4 row can be placed without walking up
					// through type3 and type2.
					map.put("parent_type1_id", json.getInt("parent_type1_id"));
					map.put("parent_type2_id", json.getInt("parent_type2_id"));
					map.put("parent_type3_id", json.getInt("parent_type3_id"));
					map.put("type_name", json.getString("type_name"));
					map.put("operate_time", json.getString("operateTime"));
					i = type4DAO.addType4(map);
				} else {
					map.put("type_id", json.getInt("type_id"));
					map.put("parent_type1_id", json.getInt("parent_type1_id"));
					map.put("parent_type2_id", json.getInt("parent_type2_id"));
					map.put("parent_type3_id", json.getInt("parent_type3_id"));
					map.put("type_name", json.getString("type_name"));
					map.put("operate_time", json.getString("operateTime"));
					i = type4DAO.addType4(map);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return i;
	}

	/**
	 * delete type4 data
	 * 
	 * @param jsons
	 * @return
	 */
	public long type4Del(JSONArray jsons) {
		long i = 0;
		JSONObject json;
		Type4DAO type4DAO = new Type4DAO(context);
		try {
			for (int j = 0; j < jsons.length(); j++) {
				json = (JSONObject) jsons.opt(j);
				int type4Id = json.getInt("table_id");
				// Row-only delete keyed by table_id, as in type1Del.
				i = type4DAO.delType4(String.valueOf(type4Id));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return i;
	}

	/**
	 * update productCase data
	 * 
	 * @param jsons
	 * @param url
	 * @return
	 */
	public long caseAdd(JSONArray jsons, String url) {
		long i = 0;
		HashMap<String, Object> map = null;
		JSONObject json;
		// Cases carry a big and a small picture. Both are stored under /mnt/sdcard/ProductCase/ by
		// their fourth path segment.
		String imagePath = "/mnt/sdcard/ProductCase/";
		CaseDAO caseDAO = new CaseDAO(context);
		for (int j = 0; j < jsons.length(); j++) {
			try {
				json = (JSONObject) jsons.opt(j);
				map = new HashMap<String, Object>();
				int pCaseId = json.getInt("c_id");
				List selectList = caseDAO.selCase(String.valueOf(pCaseId));
				if (selectList.size() != 0) {
					for (Object object : selectList) {
						Map selectMap = (Map) object;
						// Old rows and both old pictures are removed before the new pictures
						// download, so files with the same names are not deleted after download.
						caseDAO.delCase(selectMap.get("c_id").toString());
						delFile(selectMap.get("case_pic_big").toString());
						delFile(selectMap.get("case_pic_small").toString());
					}
					map.put("c_id", json.getInt("c_id"));
					map.put("case_title", json.getString("case_title"));
					map.put("case_pic_big", imagePath
							+ json.getString("case_pic_big").split("/")[3]);
					map.put("case_pic_small", imagePath
							+ json.getString("case_pic_small").split("/")[3]);
					map.put("case_note", json.getString("case_note"));
					map.put("operate_time", json.getString("operateTime"));
					i = caseDAO.addCase(map);
					// Both pictures download synchronously after the insert, big first and then
					// small.
					downImg(url, json.getString("case_pic_big"), "ProductCase");
					downImg(url, json.getString("case_pic_small"), "ProductCase");
				} else {
					map.put("c_id", json.getInt("c_id"));
					map.put("case_title", json.getString("case_title"));
					map.put("case_pic_big", imagePath
							+ json.getString("case_pic_big").split("/")[3]);
					map.put("case_pic_small", imagePath
							+ json.getString("case_pic_small").split("/")[3]);
					map.put("case_note", json.getString("case_note"));
					map.put("operate_time", json.getString("operateTime"));
					i = caseDAO.addCase(map);
					downImg(url, json.getString("case_pic_big"), "ProductCase");
					downImg(url, json.getString("case_pic_small"), "ProductCase");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return i;
	}

	/**
	 * delete productCase data
	 * 
	 * @param jsons
	 * @return
	 */
	public long caseDel(JSONArray jsons) {
		long i = 0;
		JSONObject json;
		CaseDAO caseDAO = new CaseDAO(context);
		try {
			for (int j = 0; j < jsons.length(); j++) {
				json = (JSONObject) jsons.opt(j);
				// Reads table_id. Both stored picture paths are deleted before the row itself is
				// removed.
				int pCaseId = json.getInt("table_id");
				List selectList = caseDAO.selCase(String.valueOf(pCaseId));
				for (Object object : selectList) {
					Map selectMap = (Map) object;
					delFile(selectMap.get("case_pic_big").toString());
					delFile(selectMap.get("case_pic_small").toString());
				}
				i = caseDAO.delCase(String.valueOf(pCaseId));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return i;
	}

	/**
	 * update video data
	 * 
	 * @param jsons
	 * @param url
	 * @return
	 */
	public long videoAdd(JSONArray jsons, String url) {
		long i = 0;
		HashMap<String, Object> map = null;
		JSONObject json;
		// Both the video file and its poster image live in /mnt/sdcard/ProductVideo/.
		String imagePath = "/mnt/sdcard/ProductVideo/";
		VideoDAO videoDAO = new VideoDAO(context);
		for (int j = 0; j < jsons.length(); j++) {
			try {
				json = (JSONObject) jsons.opt(j);
				map = new HashMap<String, Object>();
				int videoId = json.getInt("v_id");
				List selectList = videoDAO.selVideo(String.valueOf(videoId));
				if (selectList.size() != 0) {
					for (Object object : selectList) {
						Map selectMap = (Map) object;
						videoDAO.delVideo(selectMap.get("v_id").toString());
						delFile(selectMap.get("v_path").toString());
						delFile(selectMap.get("v_pic").toString());
					}
					map.put("v_id", json.getInt("v_id"));
					map.put("v_name", json.getString("v_name"));
					map.put("v_path", imagePath
							+ json.getString("v_path").split("/")[3]);
					// The v_pic column is filled from the server's v_pic2 key, and that same key
					// is used for the download.
					map.put("v_pic", imagePath
							+ json.getString("v_pic2").split("/")[3]);
					map.put("operate_time", json.getString("operate_time"));
					i = videoDAO.addVideo(map);
					// The poster downloads on this thread. The video goes through downVideo, which
					// returns once its six threads are started, so this method can return before
					// the video file is complete.
					downImg(url, json.getString("v_pic2"), "ProductVideo");
					downVideo(url, json.getString("v_path"), "ProductVideo");
				} else {
					map.put("v_id", json.getInt("v_id"));
					map.put("v_name", json.getString("v_name"));
					map.put("v_path", imagePath
							+ json.getString("v_path").split("/")[3]);
					map.put("v_pic", imagePath
							+ json.getString("v_pic2").split("/")[3]);
					map.put("operate_time", json.getString("operate_time"));
					i = videoDAO.addVideo(map);
					downImg(url, json.getString("v_pic2"), "ProductVideo");
					downVideo(url, json.getString("v_path"), "ProductVideo");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return i;
	}

	/**
	 * delete video data
	 * 
	 * @param jsons
	 * @return
	 */
	public long videoDel(JSONArray jsons) {
		long i = 0;
		JSONObject json;
		VideoDAO videoDAO = new VideoDAO(context);
		try {
			for (int j = 0; j < jsons.length(); j++) {
				json = (JSONObject) jsons.opt(j);
				// Reads table_id, then deletes both the video file and the poster recorded in each
				// row before removing it.
				int videoId = json.getInt("table_id");
				List selectList = videoDAO.selVideo(String.valueOf(videoId));
				for (Object object : selectList) {
					Map selectMap = (Map) object;
					delFile(selectMap.get("v_path").toString());
					delFile(selectMap.get("v_pic").toString());
				}
				i = videoDAO.delVideo(String.valueOf(videoId));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return i;
	}

	/**
	 * update productDetail data
	 * 
	 * @param jsons
	 * @param url
	 * @return
	 */
	public long productDetailAdd(JSONArray jsons, String url) {
		long i = 0;
		HashMap<String, Object> map = null;
		JSONObject json;
		String imagePath = "/mnt/sdcard/ProductDetail/";
		ProductDetailDAO productDetailDAO = new ProductDetailDAO(context);
		for (int j = 0; j < jsons.length(); j++) {
			try {
				json = (JSONObject) jsons.opt(j);
				map = new HashMap<String, Object>();
				int pDetailId = json.getInt("p_d_id");
				List selectList = productDetailDAO
						.selProductDetail(String.valueOf(pDetailId));
				// Taken once per element and used as the reflection file name, giving
				// /mnt/sdcard/ProductRefletion/<millis>.jpg. Nothing here downloads that file.
				// saveMyBitmap writes to the same pattern when given this string as bitName.
				String currentTime = String.valueOf(System.currentTimeMillis());
				if (selectList.size() != 0) {
					for (Object object : selectList) {
						Map selectMap = (Map) object;
						productDetailDAO.delProductDetail(selectMap.get("p_d_id").toString());
						delFile(selectMap.get("picture").toString());
						// The old reflection image is removed along with the old picture, since
						// each replacement records a new timestamped name.
						delFile(selectMap.get("p_ref_picture").toString());
					}
					map.put("p_d_id", json.getInt("p_d_id"));
					map.put("p_name", json.getString("p_name"));
					// pid is stored as the string form of the server's p_id.
					map.put("pid", json.getString("p_id"));
					map.put("p_price", json.getString("p_price"));
					map.put("p_detail", json.getString("p_detail"));
					map.put("picture", imagePath
							+ json.getString("picture").split("/")[3]);
					map.put("operate_time", json.getString("operate_time"));
					map.put("p_ref_picture", "/mnt/sdcard/ProductRefletion/"+ currentTime + ".jpg");
					i = productDetailDAO.addProductDetail(map);
					downImg(url, json.getString("picture"), "ProductDetail");
				} else {
					map.put("p_d_id", json.getInt("p_d_id"));
					map.put("p_name", json.getString("p_name"));
					map.put("pid", json.getString("p_id"));
					map.put("p_price", json.getString("p_price"));
					map.put("p_detail", json.getString("p_detail"));
					map.put("picture", imagePath
							+ json.getString("picture").split("/")[3]);
					map.put("operate_time", json.getString("operate_time"));
					map.put("p_ref_picture", "/mnt/sdcard/ProductRefletion/"+ currentTime + ".jpg");
					i = productDetailDAO.addProductDetail(map);
					downImg(url, json.getString("picture"), "ProductDetail");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return i;
	}

	/**
	 * delete productDetail data
	 * 
	 * @param jsons
	 * @return
	 */
	public long productDetailDel(JSONArray jsons) {
		long i = 0;
		JSONObject json;
		ProductDetailDAO productDetailDAO = new ProductDetailDAO(context);
		try {
			for (int j = 0; j < jsons.length(); j++) {
				json = (JSONObject) jsons.opt(j);
				// Reads table_id. Both the picture and the reflection file recorded in each row
				// are deleted before delProductDetail removes the row.
				int pDetailId = json.getInt("table_id");
				List selectList = productDetailDAO
						.selProductDetail(String.valueOf(pDetailId));
				for (Object object : selectList) {
					Map selectMap = (Map) object;
					delFile(selectMap.get("picture").toString());
					delFile(selectMap.get("p_ref_picture").toString());
				}
				i = productDetailDAO.delProductDetail(String.valueOf(pDetailId));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return i;
	}

	public String getPassWord() {
		CompanyDAO companyDAO = new CompanyDAO(context);
		// Returns whatever CompanyDAO.getPassWord gives; no conversion happens here.
		return companyDAO.getPassWord();
	}
	
	/**
	 * Takes 98% of the screen width, then 96% of that split three ways, truncating at each cast. A
	 * 1080-pixel screen gives (int)1058.4 = 1058, then (int)(1058 × 0.96 / 3) = (int)338.56 = 338.
	 */
	private int getItemWidth(){
		int screenW = ScreenValue.getWidth(context);
		int masterW = (int)(screenW*0.98);
		int itemW = (int)(masterW*0.96/3);
		return itemW;
	}

	private Bitmap createReflectedBitmapByPath(String path) {
		Bitmap bmp = null;
		// 从文件解码位图并缩放到400x250
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// Decodes at full ARGB_8888 quality with the purgeable and input-shareable flags set, then
		// passes the result to BitmapUtil.zoomBitmap with 400 and 250.
		opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
		opt.inInputShareable = true;
		opt.inPurgeable = true;
		FileInputStream is = null;
		try {
			is = new FileInputStream(path);
			// Decodes from the descriptor of the stream opened just above. A missing file is
			// caught, and null is returned in that case.
			bmp = BitmapFactory.decodeFileDescriptor(is.getFD(), null, opt);
			bmp= BitmapUtil.zoomBitmap(bmp, 400, 250);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The stream is closed in finally on every path, including after a failed decode.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bmp;
	}
	
	public void saveMyBitmap(Bitmap mBitmap,String bitName) {
        // Creates /mnt/sdcard/ProductRefletion/ if needed and writes <bitName>.jpg there. This is
        // the same location productDetailAdd records in p_ref_picture.
        File file = new File("/mnt/sdcard/ProductRefletion/");
        if (!file.exists()) {
            file.mkdirs();
        }
        File f = new File("/mnt/sdcard/ProductRefletion/", bitName+".jpg");
        try {
            f.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Writes JPEG at quality 100 into fOut, then flushes and closes it in separate steps, each
        // with its own catch.
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
