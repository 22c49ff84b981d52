/*
 * Shows a product's detail pictures as swipeable pages, one picture per page, in landscape.
 * onCreate reads the product id, name, style number and starting index from the intent. It loads
 * that product's details and opens the pager at the given index. The back button passes the id,
 * name and style number back to ProductDetailActivity and finishes this screen.
 */
package com.example.duomi_2;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;

import com.service.ProductDetailService;

import come.adapter.DetailAdapter;
import come.adapter.PageAdapter;
import come.bean.ProductDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * The picture viewer: one detail picture of the product per page, starting at the chosen one.
 * It expects the extras "pId", "itemNum", "pName" and "styleNum" of ProductDetailActivity.
 */
public class DetailActivity extends Activity {
	private ViewPager viewPager;
	private List<ProductDetail> detailList = new ArrayList<ProductDetail>();
	private String pId, pName, styleNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.detail);
		ImageView backImg = (ImageView) findViewById(R.id.pDBack);
		backImg.setOnClickListener(buttonOnClickListener);
		// These extras are kept in fields only so that the back button can hand them on again.
		pId = getIntent().getStringExtra("pId");
		pName = getIntent().getStringExtra("pName");
		styleNum = getIntent().getStringExtra("styleNum");
		detailList = new ProductDetailService(DetailActivity.this).getProductDetail(pId);
		// itemNum arrives as a string and is parsed here. An index past the last page is clamped
		// by ViewPager.
		initViewPager(Integer.valueOf(getIntent().getStringExtra("itemNum")));
	}

	// 每页一张详情图片
	private void initViewPager(int itemNum) {
		viewPager = (ViewPager) findViewById(R.id.show_pager);
		List<View> pages = new ArrayList<View>();
		// subList(i, i + 1) gives each GridView exactly one detail, so three details make three
		// pages, with page 0 showing the first.
		for (int i = 0; i < detailList.size(); i++) {
			GridView gridView = new GridView(this);
			gridView.setAdapter(new DetailAdapter(DetailActivity.this,
					android.R.layout.simple_list_item_1, detailList.subList(i, i + 1)));
			gridView.setNumColumns(1);
			// A transparent selector hides the press highlight on the single cell.
			gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
			pages.add(gridView);
		}
		viewPager.setAdapter(new PageAdapter(pages));
		// The adapter has to be set before setCurrentItem, so that the pager knows how many pages
		// it can move to.
		viewPager.setCurrentItem(itemNum);
	}

	private OnClickListener buttonOnClickListener = new OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent();
			// itemNum is not passed back, only what ProductDetailActivity needs to show the
			// product again.
			intent.putExtra("pId", pId);
			intent.putExtra("pName", pName);
			intent.putExtra("styleNum", styleNum);
			intent.setClass(DetailActivity.this, ProductDetailActivity.class);
			startActivity(intent);
			finish();
			overridePendingTransition(R.anim.in, R.anim.out);
		}
	};
}
