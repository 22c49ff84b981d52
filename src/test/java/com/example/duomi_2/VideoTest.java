package com.example.duomi_2;

import static com.example.duomi_2.Support.loadedPager;
import static com.example.duomi_2.Support.opens;
import static com.example.duomi_2.Support.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.VideoView;

import com.dao.VideoDAO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;

/** The video grid and the player. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private File video;

	/** 15 videos: the newest one's file exists, the others' do not. */
	@Before
	public void videos() throws Exception {
		String thumbnail = Support.picture("video.png", 0xFF78909C, 240, 180).getPath();
		video = new File(context.getCacheDir(), "v1.mp4");
		Files.write(video.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
		VideoDAO dao = new VideoDAO(context);
		dao.addVideo(row("v_id", 1, "v_name", "工厂参观", "v_path", video.getPath(), "v_pic", thumbnail, "operate_time", "2"));
		dao.addVideo(row("v_id", 2, "v_name", "未下载", "v_path", context.getCacheDir() + "/gone.mp4",
				"v_pic", thumbnail, "operate_time", "1"));
		for (int id = 3; id <= 15; id++) {
			dao.addVideo(row("v_id", id, "v_name", "视频" + id, "v_path", "", "v_pic", thumbnail, "operate_time", "0"));
		}
	}

	private GridView grid(VideoListActivity activity) throws Exception {
		ViewPager pager = loadedPager(activity);
		assertEquals(1, pager.getAdapter().getCount());
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.viewGroup)).getChildCount());
		return (GridView) pager.getChildAt(0);
	}

	@Test
	public void aVideoWhoseFileExistsPlaysAndReturns() throws Exception {
		VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class).setup().get();
		GridView grid = grid(list);
		assertEquals(15, grid.getAdapter().getCount());
		grid.performItemClick(grid.getChildAt(0), 0, 1);
		Intent play = shadowOf(list).getNextStartedActivity();
		assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
		assertEquals(video.getPath(), play.getStringExtra("videopath"));

		VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, play).setup().get();
		ShadowVideoView shadow = shadowOf((VideoView) player.findViewById(R.id.video));
		assertEquals(video.getAbsolutePath(), shadow.getVideoPath());
		assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
		opens(player, R.id.image_main, VideoListActivity.class, null);
	}

	@Test
	public void aMissingFileShowsTheDialog() throws Exception {
		VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class).setup().get();
		GridView grid = grid(list);
		grid.performItemClick(grid.getChildAt(1), 1, 2);
		assertNull(shadowOf(list).getNextStartedActivity());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void theTabsOpenTheSections() throws Exception {
		Object[][] tabs = {{R.id.image_jj, CompanyActivity.class, null},
				{R.id.image_zt, ProductShowActivity.class, ProductShowActivity.VIDEO_ACTION},
				{R.id.image_al, ProductCaseActivity.class, null}, {R.id.image_main, MainActivity.class, null}};
		for (Object[] tab : tabs) {
			VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class).setup().get();
			grid(list);
			opens(list, (Integer) tab[0], (Class<?>) tab[1], (String) tab[2]);
		}
	}
}
