package com.example.duomi_2;

import static com.example.duomi_2.Support.field;
import static com.example.duomi_2.Support.idleUntil;
import static com.example.duomi_2.Support.message;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The login panel and the answers of the sync stand-in (stubs/serve.sh runs it). */
@RunWith(RobolectricTestRunner.class)
public class SyncLoginTest {
	private MainActivity activity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(R.id.refresh_data).performClick();
	}

	private void set(String name, Object value) throws Exception {
		field(activity, name).set(activity, value);
	}

	/** The windows that the activity shows over its own. */
	private long popUps() {
		return Support.windows().stream().filter(v -> v != activity.getWindow().getDecorView()).count();
	}

	private String login(String user, String password) throws Exception {
		((EditText) activity.findViewById(R.id.userName)).setText(user);
		((EditText) activity.findViewById(R.id.passWord)).setText(password);
		activity.findViewById(R.id.qdBtn).performClick();
		idleUntil(() -> message() != null);
		return message();
	}

	@Test
	public void refreshShowsThePanelAndBackHidesIt() {
		View panel = activity.findViewById(R.id.loginView);
		assertEquals(View.VISIBLE, panel.getVisibility());
		activity.findViewById(R.id.fhBtn).performClick();
		assertEquals(View.INVISIBLE, panel.getVisibility());
		activity.findViewById(R.id.refresh_data).performClick();
		assertEquals(View.VISIBLE, panel.getVisibility());
	}

	@Test
	public void emptyNameOrPasswordIsPrompted() throws Exception {
		assertEquals("请输入用户名", login("", "demo2026"));
		Support.window(R.id.erBtn).findViewById(R.id.erBtn).performClick();
		idleUntil(() -> message() == null);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.loginView).getVisibility());
		assertEquals("请输入密码", login("demo", ""));
		assertEquals("请输入用户名", login("", "demo2026"));
		assertEquals(1, popUps());
	}

	@Test
	public void wrongPasswordIsSaid() throws Exception {
		assertEquals("啊哦，密码错了!", login("demo", "wrong"));
	}

	@Test
	public void theLicenceServerHasNoSeat() throws Exception {
		assertEquals("当前可用授权设备数量为0", login("demo", "demo2026"));
	}

	@Test
	public void noServerMeansNoNetworkUntilItComesUp() throws Exception {
		Object standIn = field(activity, "port").get(activity);
		set("port", "9");
		assertEquals("网络中断,请检查网络!", login("demo", "demo2026"));
		Support.window(R.id.erBtn).findViewById(R.id.erBtn).performClick();
		idleUntil(() -> message() == null);
		set("port", standIn);
		assertEquals("当前可用授权设备数量为0", login("demo", "demo2026"));
		set("ip", "unknown.example");
		assertEquals("网络中断,请检查网络!", login("demo", "demo2026"));
	}

	@Test
	public void aFailedLoginRequestTakesTheProgressAway() throws Exception {
		set("urlHead", "http://sync.example:80/Product2/none.do");
		assertEquals("请求失败", login("demo", "demo2026"));
		assertEquals(1, popUps());
	}
}
