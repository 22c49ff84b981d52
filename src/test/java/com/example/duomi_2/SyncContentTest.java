/*
 * Tests MainActivity's content sync against an HTTP server that answers from the JSON file named
 * by the sync.data property and from the files under stubs. The @Before keeps that file's text,
 * builds MainActivity, opens the login panel and fills in the credentials. The @After writes the
 * text back and deletes the folders the sync writes into, so every test starts from the same
 * server data and empty storage. The tests call the update methods directly on the test thread.
 * They compare the stored rows, and the downloaded bytes, with what the server holds.
 */
package com.example.duomi_2;

import static com.example.duomi_2.Support.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.client.data.ClientDateService;
import com.service.CaseService;
import com.service.CompanyService;
import com.service.HomePageService;
import com.service.ProductDetailService;
import com.service.ProductShowService;
import com.service.Type1Service;
import com.service.Type2Service;
import com.service.Type3Service;
import com.service.Type4Service;
import com.service.VideoService;

import come.bean.HomePage;
import come.bean.Type1;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Content sync against the stand-in (stubs/serve.sh runs it on target/sync-data.json). */
@RunWith(RobolectricTestRunner.class)
public class SyncContentTest {
	/**
	 * This base address is passed to productAdd along with the product rows.
	 */
	private static final String URL = "http://sync.example:80/Product2/";
	/**
	 * These are the folders under /mnt/sdcard that the sync fills and that restore deletes after
	 * every test.
	 */
	private static final String[] FOLDERS = {"HomePage", "Company", "ProductShow", "ProductDetail",
			"ProductCase", "ProductVideo"};
	/**
	 * If the sync.data property is unset, new File(null) throws NullPointerException and the test
	 * class cannot be constructed.
	 */
	private final File dataFile = new File(System.getProperty("sync.data"));
	private String data;
	private MainActivity activity;

	@Before
	public void login() throws Exception {
		// The original text is kept so that restore can undo whatever changeServer wrote.
		data = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(R.id.refresh_data).performClick();
		((EditText) activity.findViewById(R.id.userName)).setText("demo");
		((EditText) activity.findViewById(R.id.passWord)).setText("demo2026");
	}

	@After
	public void restore() throws Exception {
		Files.write(dataFile.toPath(), data.getBytes(StandardCharsets.UTF_8));
		for (String folder : FOLDERS) {
			Support.deleteTree(new File("/mnt/sdcard/" + folder));
		}
	}

	/**
	 * Reads the file that the server serves for this path from the stubs directory.
	 */
	private static byte[] served(String path) throws Exception {
		return Files.readAllBytes(new File("stubs" + path).toPath());
	}

	private static byte[] local(String path) throws Exception {
		return Files.readAllBytes(new File(path).toPath());
	}

	private void changeServer(String type, JSONArray rows) throws Exception {
		// Rebuilt from the kept text rather than the current file, so every change starts from the
		// original server content with only this key replaced.
		JSONObject server = new JSONObject(data);
		server.put(type, rows);
		Files.write(dataFile.toPath(), server.toString().getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void syncBringsTheServersRowsAndFiles() throws Exception {
		activity.updateHomePage();
		activity.updateCompany();
		activity.updateType1();
		activity.updateType2();
		activity.updateType3();
		activity.updateType4();
		activity.updateCase();
		activity.updateProductDetail();
		activity.updateVideo();

		HomePage home = new HomePageService(activity).getHomePage().get(0);
		// The home page's pictures are downloaded under /mnt/sdcard/HomePage, and the stored row
		// holds that local path.
		assertEquals("/mnt/sdcard/HomePage/jianjie.png", home.getJianjie_img());
		assertArrayEquals(served("/files/home/jianjie.png"), local(home.getJianjie_img()));
		assertArrayEquals(served("/files/home/show720_tab.png"), local(home.getQuanjing_tab()));
		assertEquals("示例家居有限公司", new CompanyService(activity).getCompany().get(0).getCname());
		assertArrayEquals(served("/files/company/company.png"), local("/mnt/sdcard/Company/company.png"));
		assertEquals(2, new Type1Service(activity).getType().size());
		assertEquals(2, new Type2Service(activity).getType(1).size());
		assertEquals("三人位", new Type3Service(activity).getType(1, 1).get(0).getType_name());
		assertEquals("带贵妃位", new Type4Service(activity).getType(1, 1, 1).get(0).getType_name());
		assertEquals(2, new CaseService(activity).getCase().size());
		assertArrayEquals(served("/files/case/c2_big.png"), local("/mnt/sdcard/ProductCase/c2_big.png"));
		assertEquals(2, new ProductDetailService(activity).getProductDetail("1").size());
		assertArrayEquals(served("/files/detail/d3.png"), local("/mnt/sdcard/ProductDetail/d3.png"));
		assertEquals("工厂参观", new VideoService(activity).getVideo().get(0).getV_name());
		final byte[] video = served("/files/video/v1.mp4");
		final File file = new File("/mnt/sdcard/ProductVideo/v1.mp4");
		// The video copy is polled until its bytes equal the served file or ten seconds pass. A
		// read that throws, for example before the file exists, counts as not yet done.
		idleUntil(() -> {
			try {
				return java.util.Arrays.equals(video, local(file.getPath()));
			} catch (Exception e) {
				return false;
			}
		});
	}

	@Test
	public void aChangedServerReplacesAndDeletesRows() throws Exception {
		activity.updateType1();
		JSONArray types = new JSONArray()
				.put(new JSONObject().put("type_id", 1).put("type_name", "沙发与躺椅").put("operateTime", "2026-12-10"))
				.put(new JSONObject().put("type_id", 5).put("type_name", "书柜").put("operateTime", "2026-12-10"));
		// The tests pair key "10" with updateType1. Type 1 is renamed, type 5 is new and type 2 is
		// absent, so the second update must replace, add and delete.
		changeServer("10", types);
		activity.updateType1();
		List<String> names = new ArrayList<String>();
		for (Type1 type : new Type1Service(activity).getType()) {
			names.add(type.getType_id() + type.getType_name());
		}
		// Sorting makes the check independent of the order in which the service returns the rows.
		names.sort(null);
		assertEquals(List.of("1沙发与躺椅", "5书柜"), names);
	}

	@Test
	public void homePageAndCompanyAreDeletedByTheirOwnKeys() throws Exception {
		activity.updateHomePage();
		activity.updateCompany();
		// An empty array under key "15" (home page) and then under key "4" (company) must remove
		// the local rows together with their downloaded files.
		changeServer("15", new JSONArray());
		activity.updateHomePage();
		changeServer("4", new JSONArray());
		activity.updateCompany();
		assertEquals(0, new HomePageService(activity).getHomePage().size());
		assertFalse(new File("/mnt/sdcard/HomePage/jianjie.png").exists());
		assertEquals(0, new CompanyService(activity).getCompany().size());
		assertFalse(new File("/mnt/sdcard/Company/company.png").exists());
	}

	@Test
	public void aFailedRequestOnTheSyncThreadLeavesTheWindowsAlone() throws Exception {
		// Pointing urlHead at a missing address makes the request fail. The update runs on its own
		// thread, and the handler records any exception that escapes it.
		Support.field(activity, "urlHead").set(activity, "http://sync.example:80/Product2/none.do");
		Throwable[] thrown = new Throwable[1];
		Thread sync = new Thread(activity::updateHomePage);
		sync.setUncaughtExceptionHandler((thread, e) -> thrown[0] = e);
		sync.start();
		sync.join();
		assertEquals(null, thrown[0]);
		assertEquals(0, new HomePageService(activity).getHomePage().size());
	}

	@Test
	public void productsStayBehindTheLicence() {
		// Behind the licence, updateProduct returns "3" and stores nothing. getProductByName("%")
		// counts every product, as the count of 3 after productAdd shows.
		assertEquals("3", activity.updateProduct());
		assertEquals(0, new ProductShowService(activity).getProductByName("%").size());
	}

	@Test
	public void productRowsAddAndDeleteWithTheirPictures() throws Exception {
		ClientDateService service = new ClientDateService(activity);
		// Calling productAdd directly with the rows under key "1" stores the products without
		// going through updateProduct.
		service.productAdd(new JSONObject(data).getJSONArray("1"), URL);
		assertEquals(3, new ProductShowService(activity).getProductByName("%").size());
		// Two of the three served products belong to type1 1.
		assertEquals(2, new ProductShowService(activity).getProductByTypeId("1", "", "", "").size());
		assertArrayEquals(served("/files/product/p1.png"), local("/mnt/sdcard/ProductShow/p1.png"));

		// Deleting by table_id 1 removes product 1 and its p1.png while leaving product 2's
		// picture in place.
		service.productDel(new JSONArray("[{\"table_id\":1}]"));
		assertEquals(2, new ProductShowService(activity).getProductByName("%").size());
		assertFalse(new File("/mnt/sdcard/ProductShow/p1.png").exists());
		assertTrue(new File("/mnt/sdcard/ProductShow/p2.png").exists());
	}
}
