/*
 * Seeds the database through the DAO classes with a four-level category tree, eighteen products
 * spread over its branches and three detail pictures for product 1. Categories go in top-down,
 * each child row naming its parents' ids. Each row that points at a picture points at a real
 * solid-colour PNG file. Products take ids in the order of the types table, so a product's id
 * fixes its category path. Tests call seed before building any activity that reads these rows.
 */
package com.example.duomi_2;

import static com.example.duomi_2.Support.row;

import android.content.Context;

import com.dao.ProductDetailDAO;
import com.dao.ProductShowDAO;
import com.dao.Type1DAO;
import com.dao.Type2DAO;
import com.dao.Type3DAO;
import com.dao.Type4DAO;

import java.io.File;

/**
 * A catalogue in the database, with ids that repeat across the four levels:
 * 沙发 (1) &gt; 布艺沙发 (1) &gt; 三人位 (1) &gt; 带贵妃位 (1), 沙发 &gt; 皮艺沙发 (2), 餐桌 (2) &gt; 实木餐桌 (3).
 * 沙发 is the newest category and holds 16 products: 10 under 带贵妃位, 3 more under 三人位,
 * 1 more under 布艺沙发 and 2 under 皮艺沙发; 餐桌 holds 2. Product 1 has three detail pictures.
 */
public class Catalog {
	public static void seed(Context context) throws Exception {
		new Type1DAO(context).addType1(row("type_id", 1, "type_name", "沙发", "operate_time", "2026-12-02"));
		new Type1DAO(context).addType1(row("type_id", 2, "type_name", "餐桌", "operate_time", "2026-12-01"));
		Type2DAO type2 = new Type2DAO(context);
		type2.addType2(row("type_id", 1, "parent_type1_id", 1, "type_name", "布艺沙发", "operate_time", "2"));
		type2.addType2(row("type_id", 2, "parent_type1_id", 1, "type_name", "皮艺沙发", "operate_time", "1"));
		type2.addType2(row("type_id", 3, "parent_type1_id", 2, "type_name", "实木餐桌", "operate_time", "1"));
		new Type3DAO(context).addType3(row("type_id", 1, "parent_type1_id", 1, "parent_type2_id", 1,
				"type_name", "三人位", "operate_time", "1"));
		new Type4DAO(context).addType4(row("type_id", 1, "parent_type1_id", 1, "parent_type2_id", 1,
				"parent_type3_id", 1, "type_name", "带贵妃位", "operate_time", "1"));
		File picture = Support.picture("product.png", 0xFF8D6E63, 240, 180);
		// Each entry is {type1, type2, type3, type4, count}, and a 0 leaves that level unset. Ids
		// therefore run 1–10 under 带贵妃位, 11–13 under 三人位, 14 under 布艺沙发, 15–16 under 皮艺沙发 and
		// 17–18 under 餐桌.
		int[][] types = {{1, 1, 1, 1, 10}, {1, 1, 1, 0, 3}, {1, 1, 0, 0, 1}, {1, 2, 0, 0, 2}, {2, 3, 0, 0, 2}};
		int id = 1;
		ProductShowDAO products = new ProductShowDAO(context);
		for (int[] type : types) {
			for (int n = 0; n < type[4]; n++, id++) {
				// The name is the category word plus the id, for example 沙发1. operate_time is 100
				// minus the id, zero-padded to three digits, so product 1 gets "099" and product
				// 18 gets "082".
				products.addProduct(row("pid", id, "p_name", (type[0] == 1 ? "沙发" : "餐桌") + id, "p_price", "100",
						"p_detail", "", "mid_picture", picture.getPath(), "operate_time", String.format("%03d", 100 - id),
						"p_type1_id", type[0], "p_type2_id", type[1], "p_type3_id", type[2], "p_type4_id", type[3]));
			}
		}
		int[] colors = {0xFFAB47BC, 0xFF29B6F6, 0xFF9CCC65};
		for (int i = 0; i < colors.length; i++) {
			File detail = Support.picture("detail" + i + ".png", colors[i], 400, 300);
			// All three detail rows belong to product 1 and take ids 11, 12 and 13 in colour
			// order. Each colour has its own file, so a test can tell the pictures apart by one
			// pixel.
			new ProductDetailDAO(context).addProductDetail(row("p_d_id", 11 + i, "pid", 1, "p_name", "沙发1",
					"p_price", "100", "p_detail", "", "picture", detail.getPath(), "p_ref_picture", "",
					"operate_time", "1"));
		}
	}
}
