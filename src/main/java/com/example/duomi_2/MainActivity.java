/*
 * Runs a landscape home screen with four image tiles and a login panel that syncs local catalogue
 * data with a server. Tapping a tile opens its section only when a locally stored value equals the
 * device's ANDROID_ID; otherwise an overlay is shown instead. Sync runs in two stages: conRun on
 * firstThread probes the server with a socket and checks the credentials through isPass. Then
 * mHandler message 2 starts run on secondThread, which calls updateProduct and the other update
 * methods in a fixed order. Worker threads write statu, serverConnectFlag, syncFailed and
 * response, and mHandler reads them on the main thread to show results as overlay windows. Every
 * request reads the userName and passWord fields, so initPopuWin must have run before any sync
 * starts.
 */
package com.example.duomi_2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aes.java.android.MyAes;
import com.client.data.ClientDateService;
import com.service.CompanyService;

import come.bean.HomePage;
import come.util.DeviceSDK;
import come.util.ScreenValue;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {
	
	/**
	 * Each overlay kind (message, progress, hint, illicit) has its own WindowManager, view and
	 * LayoutParams, so each del method removes only the view that its own popup method added.
	 */
	private WindowManager mDialogWindowManager;
	private WindowManager mProgressWindowManager;
	private WindowManager mHintWindowManager;
	private WindowManager mIllicitWindowManager;
	private View dialogView = null;
	private View progressView = null;
	private View hintView = null;
	private View illicitView = null;
	private ImageView imageView_jj,imageView_zt,imageView_sp,imageView_al,imageView_diy = null;
	private ImageButton imageView_rf = null;
	private LayoutParams dialogParam;
	private LayoutParams progressParam;
	private LayoutParams hintParam;
	private LayoutParams illicitParam;
	private EditText userName,passWord;
	private LinearLayout linearLayout;
	private RelativeLayout relativeLayout;
	private RelativeLayout home_back_img;
	private RelativeLayout loginView,myDilogView;
	/**
	 * True while loginView is visible. The refresh_data button toggles on it, initPopuWin and
	 * showLogin set it, and hideLogin clears it.
	 */
	private boolean isShow=false;
	private String ip = "sync.example";
	private String port = "80";
	private String connect_flag = "fail";
	/**
	 * Result of isPass: "" when the request failed or the reply was not status 200, otherwise one
	 * of "100", "1", "2", "3" or "4". It is written on firstThread and read in mHandler case 2.
	 */
	private String statu = "";
	String logo_path;
	//设备id号
	private String deviceId = "";
	//本地保存的设备id号
	private String oldDeviceId = "";
	private String curDeviceId = "";
	/**
	 * Rows from ClientDateService.getHomePageAll; reBuildHomePage only ever uses the first entry.
	 */
	private List<HomePage> homePageList = new ArrayList<HomePage>();
	private AlertDialog downloadDialog;
	private Button qdBtn,qxBtn,erBtn,buyBtn,illicitBtn;
	private TextView tsTextView;
	//创建HTTP对象     
	DefaultHttpClient httpClient = new DefaultHttpClient();  
	//接收反馈信息     
	HttpResponse response = null;
	
	/**
	 * Both URLs are built once, in the field initializers, from ip and port, so changing either
	 * field later leaves them unchanged. Every request posts to urlHead, and url is the base
	 * passed to the Add methods.
	 */
	String urlHead = "http://" +ip+ ":" + port + "/Product2/productShow.do?method=getProductListJSON";
	String url = "http://" +ip+ ":" + port + "/Product2/";
	
	/**
	 * Set by serverConnect: 0 means connected, 1 means the connect timed out, 2 means any other
	 * socket or I/O failure.
	 */
	int serverConnectFlag = 0;
	// Set by a sync request that fails, so that the sync ends in "同步失败".
	private boolean syncFailed = false;
	
	/**
	 * firstThread runs conRun (connect and authenticate); secondThread runs run (data sync) and is
	 * started only after firstThread has ended.
	 */
	private Thread firstThread = null;
	private Thread secondThread = null;
	
	// 首页后台线程
	private Runnable refesh_run = new Runnable() {
		public void run() {
			//查询首页相应信息
			ClientDateService clientDateService = new ClientDateService(MainActivity.this);
			homePageList = clientDateService.getHomePageAll();
			oldDeviceId = clientDateService.getPassWord();
			try {
				refesh_mHandler.obtainMessage(0).sendToTarget();
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	};
	
	/**
	 * Created in a field initializer of the activity, so it handles messages on the main thread;
	 * it ignores msg.what and always rebuilds the tiles and then restarts their animations.
	 */
	private Handler refesh_mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			reBuildHomePage();
			setAnim();
		}
	};
	
	// 监听
	private OnClickListener buttonOnClickListener = new OnClickListener() {
		public void onClick(View v) {
			// The four tile cases share one gate. An empty stored value shows the hint overlay, a
			// stored value different from deviceId shows the illicit overlay, and a match clears
			// all overlays, opens the section and finishes this activity.
			switch (v.getId()) {
			case R.id.image_jj:
				// For example, before any successful sync oldDeviceId is "" (read from
				// getPassWord), so a tap shows the hint overlay.
				if(oldDeviceId.equals("")){
					delHintInfo();
					hintInfo();
					break;
				}else if(!oldDeviceId.equals(deviceId)){
					delIllicit();
					illicit();
					break;
				}else{
					// The overlays are added through the application context's WindowManager, not
					// this activity's window, so they are removed explicitly before finish().
					delMyDilog();
					delProgress();
					delHintInfo();
					delIllicit();
					Intent intent_jj = new Intent();
					intent_jj.setClass(MainActivity.this, CompanyActivity.class);
					startActivity(intent_jj);
					finish();
					// Called straight after startActivity and finish, so the enter and exit
					// animations apply to this transition.
					overridePendingTransition(R.anim.enter,R.anim.exit);
					break;
				}
			case R.id.image_zt:
				if(oldDeviceId.equals("")){
					delHintInfo();
					hintInfo();
					break;
				}else if(!oldDeviceId.equals(deviceId)){
					delIllicit();
					illicit();
					break;
				}else{
					delMyDilog();
					delProgress();
					delHintInfo();
					delIllicit();
					Intent intent_zt = new Intent();
					intent_zt.setClass(MainActivity.this, ProductShowActivity.class);
					startActivity(intent_zt);
					finish();
					overridePendingTransition(R.anim.enter,R.anim.exit);
					break;
				}
			case R.id.image_sp:
				if(oldDeviceId.equals("")){
					delHintInfo();
					hintInfo();
					break;
				}else if(!oldDeviceId.equals(deviceId)){
					delIllicit();
					illicit();
					break;
				}else{
					delMyDilog();
					delProgress();
					delHintInfo();
					delIllicit();
					Intent intent_sp = new Intent();
					intent_sp.setClass(MainActivity.this, VideoListActivity.class);
					startActivity(intent_sp);
					finish();
					overridePendingTransition(R.anim.enter,R.anim.exit);
					break;
				}
			case R.id.image_al:
				if(oldDeviceId.equals("")){
					delHintInfo();
					hintInfo();
					break;
				}else if(!oldDeviceId.equals(deviceId)){
					delIllicit();
					illicit();
					break;
				}else{
					delMyDilog();
					delProgress();
					delHintInfo();
					delIllicit();
					Intent intent_al = new Intent();
					intent_al.setClass(MainActivity.this, ProductCaseActivity.class);
					startActivity(intent_al);
					finish();
					overridePendingTransition(R.anim.enter,R.anim.exit);
					break;
				}
			case R.id.buyBtn:
				delHintInfo();
				break;
			case R.id.illicitBtn:
				delIllicit();
				// Removes its overlay and then ends the whole process with exit code 0.
				System.exit(0);
				break;
			case R.id.qdBtn:
				// The panel is hidden before validation. If beginUpdate then shows a "please
				// enter" message, the erBtn on that message brings the panel back.
				hideLogin();
				beginUpdate();
				break;
			case R.id.fhBtn:
				hideLogin();
				break;
			case R.id.refresh_data:
				// The same button both opens and closes the login panel, depending on isShow.
				if(isShow){
					hideLogin();
				}else{
					initPopuWin();
				}
				break;
			case R.id.erBtn:
				// Dismisses the message overlay and reopens the login panel; this happens for
				// every message, the success message included.
				delMyDilog();
				showLogin();
				break;
			default:
				break;
			}
		}
	};
		
	private Runnable conRun = new Runnable() {
		public void run() {
			// isPass runs only when the socket probe connected, so no HTTP request is tried
			// against an unreachable host. Message 2 is posted in every case, so the handler
			// always decides the next step.
			serverConnect();
			if (serverConnectFlag == 0) {
				isPass();
			}
			mHandler.obtainMessage(2).sendToTarget();
		}
	};
	private Runnable run = new Runnable() {
		public void run() {
			syncFailed = false;
			String flag  = updateProduct();
			// A decrypted status of "3" or "4" stops the sync before any other category and
			// becomes message 3 or 4. Any other value, including "" after a failed product
			// request, continues with all the remaining updates.
			if(flag.equals("3")){
				mHandler.obtainMessage(3).sendToTarget();
			}else if(flag.equals("4")){
				mHandler.obtainMessage(4).sendToTarget();
			}else{
				// Each update method catches its own failures and only sets syncFailed, so one
				// failing category does not stop the ones after it.
				updateHomePage();
				updateCompany();
				updateType1();
				updateType2();
				updateType3();
				updateType4();
				updateCase();
				updateProductDetail();
				updateVideo();
				mHandler.obtainMessage(syncFailed ? 1 : 0).sendToTarget();
			}
		}
	};
	
	
	
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Message codes: 0 means sync succeeded, 1 means some sync step failed, 2 means the
			// connect and authentication stage is done, and 3 or 4 means the product status
			// refused the sync.
			switch (msg.what) {
			case 0:
				delProgress();
				delMyDilog();
				popuMyDilog("同步成功");
				//查询首页相应信息
				ClientDateService clientDateService = new ClientDateService(MainActivity.this);
				homePageList = clientDateService.getHomePageAll();
				reBuildHomePage();
				CompanyService companyService = new CompanyService(MainActivity.this);
				companyService.updateCompany(deviceId);
				// oldDeviceId is read again only after updateCompany(deviceId) has run, so the
				// tile gate uses the stored value as it stands after the sync.
				oldDeviceId = clientDateService.getPassWord();
				break;
			case 1:
				hideLogin();
				delProgress();
				delMyDilog();
				popuMyDilog("同步失败");
				break;
			case 2:
				if (serverConnectFlag == 0) {
					if (statu.equals("100")) {
						// conRun posts message 2 as its last statement, so this loop, polling
						// every 100 ms, only waits for firstThread to finish returning before the
						// sync thread starts.
						while (firstThread.isAlive()) {
							try {
								Thread.sleep(100);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
						secondThread = new Thread(run);
						secondThread.start();
					} else if (statu.equals("1")) {
						delProgress();
						popuMyDilog("啊哦，密码错了!");
					} else if (statu.equals("2")) {
						delProgress();
						hideLogin();
						popuMyDilog("同步数据时出现异常!");
					} else if(statu.equals("3")){
						delProgress();
						hideLogin();
						popuMyDilog("当前可用授权设备数量为0");
					} else if(statu.equals("4")){
						delProgress();
						hideLogin();
						popuMyDilog("当前设备授权到期，请续费");
					} else {
						delProgress();
						popuMyDilog("请求失败");
					}
				} else if (serverConnectFlag == 1) {
					delProgress();
					hideLogin();
					popuMyDilog("连接超时");
				} else if (serverConnectFlag == 2) {
					delProgress();
					hideLogin();
					popuMyDilog("网络中断,请检查网络!");
				}
				break;
			case 3:
				delProgress();
				hideLogin();
				popuMyDilog("当前可用授权设备数量为0");
				break;
			case 4:
				delProgress();
				hideLogin();
				popuMyDilog("当前设备授权到期，请续费");
				break;
			}
		}
	};
	/**
	 * Maps char 12288 to 32 (a space) and shifts every char strictly between 65280 and 65375 down
	 * by 65248; for example, 65313 becomes 65, which is 'A'. All other chars are left as they are,
	 * and a null input throws when toCharArray is called.
	 */
	public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
                if (c[i] == 12288) {
                        c[i] = (char) 32;
                        continue;
                }if (c[i]> 65280&& c[i]< 65375)
                        c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
	}
	@SuppressLint("NewApi")
	private void reBuildHomePage(){
		// An empty list puts the bundled default drawable on every tile and on the background.
		if(homePageList.size()>0){
			HomePage homePage = homePageList.get(0);
			// A stored image is used only when its path is non-null, non-empty and the file
			// exists. If the file exists but decodeFile returns null, the tile keeps whatever
			// image it already had and is not reset to the default.
			if(homePage.getJianjie_img()!=null&&!homePage.getJianjie_img().equals("")
					&&new File(homePage.getJianjie_img()).exists()){
				Bitmap bitmap =  BitmapFactory.decodeFile(homePage.getJianjie_img());
				if(bitmap!=null){
					imageView_jj.setImageBitmap(bitmap);
					imageView_jj.invalidate();
				}
			}else{
				imageView_jj.setImageResource(R.drawable.jianjie);
			}
			if(homePage.getZhanting_img()!=null&&!homePage.getZhanting_img().equals("")
					&&new File(homePage.getZhanting_img()).exists()){
				Bitmap bitmap =  BitmapFactory.decodeFile(homePage.getZhanting_img());
				if(bitmap!=null){
					imageView_zt.setImageBitmap(bitmap);
					imageView_zt.invalidate();
				}
			}else{
				imageView_zt.setImageResource(R.drawable.chanpin);
			}
			if(homePage.getShipin_img()!=null&&!homePage.getShipin_img().equals("")
					&&new File(homePage.getShipin_img()).exists()){
				Bitmap bitmap =  BitmapFactory.decodeFile(homePage.getShipin_img());
				if(bitmap!=null){
					imageView_sp.setImageBitmap(bitmap);
					imageView_sp.invalidate();
				}
			}else{
				imageView_sp.setImageResource(R.drawable.shipin);
			}
			if(homePage.getAnli_img()!=null&&!homePage.getAnli_img().equals("")
					&&new File(homePage.getAnli_img()).exists()){
				Bitmap bitmap =  BitmapFactory.decodeFile(homePage.getAnli_img());
				if(bitmap!=null){
					imageView_al.setImageBitmap(bitmap);
					imageView_al.invalidate();
				}
			}else{
				imageView_al.setImageResource(R.drawable.anli);
			}
			// setBackground exists only from Jelly Bean (API 16); older devices fall back to
			// setBackgroundDrawable.
			int sdk = Build.VERSION.SDK_INT;
			if(homePage.getHome_back_img()!=null&&!homePage.getHome_back_img().equals("")
					&&new File(homePage.getHome_back_img()).exists()){
				Bitmap bitmap =  BitmapFactory.decodeFile(homePage.getHome_back_img());
				BitmapDrawable bd= new BitmapDrawable(bitmap);
				if(bd!=null){
					if(sdk<Build.VERSION_CODES.JELLY_BEAN){
						home_back_img.setBackgroundDrawable(bd);
					}else{
						home_back_img.setBackground(bd);
					}
				}
			}else{
				home_back_img.setBackgroundResource(R.drawable.mainback);
			}
		}else{
			imageView_jj.setImageResource(R.drawable.jianjie);
			imageView_zt.setImageResource(R.drawable.chanpin);
			imageView_sp.setImageResource(R.drawable.shipin);
			imageView_al.setImageResource(R.drawable.anli);
			home_back_img.setBackgroundResource(R.drawable.mainback);
		}
		setAnim();
	}
	/**
	 * Each tile gets its own animation resource, loaded fresh on every call, so the animations
	 * restart from the beginning each time.
	 */
	private void setAnim(){
		Animation animationA = AnimationUtils.loadAnimation(this, R.anim.anim_a);
		Animation animationB = AnimationUtils.loadAnimation(this, R.anim.anim_b);
		Animation animationC = AnimationUtils.loadAnimation(this, R.anim.anim_c);
		Animation animationD = AnimationUtils.loadAnimation(this, R.anim.anim_d);
		imageView_jj.startAnimation(animationA);
		imageView_zt.startAnimation(animationB);
		imageView_sp.startAnimation(animationC);
		imageView_al.startAnimation(animationD);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); //横屏
		// Below Ice Cream Sandwich only the exit dialog is shown: no layout is set, no views are
		// looked up and no listeners are attached.
		if(DeviceSDK.getSDKVersion() < Build.VERSION_CODES.ICE_CREAM_SANDWICH){
			AlertDialog dialog = new AlertDialog.Builder(this).create();
			dialog.setTitle("提示");
			dialog.setMessage("哆米软件最低支持安卓4.0，您的设备版本太低请升级后再使用软件");
			dialog.setButton("确定",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							System.exit(0);
						}
					});
			dialog.show();
		}else{
			setContentView(R.layout.main);
			imageView_jj = (ImageView) findViewById(R.id.image_jj);
			imageView_zt = (ImageView) findViewById(R.id.image_zt);
			imageView_sp = (ImageView) findViewById(R.id.image_sp);
			imageView_al = (ImageView) findViewById(R.id.image_al);
			imageView_rf = (ImageButton) findViewById(R.id.refresh_data);
			home_back_img = (RelativeLayout) findViewById(R.id.mainBackGround);
			loginView = (RelativeLayout) findViewById(R.id.loginView);
			
			// The tiles share 65% of the screen width, with five gaps of 10% each and four equal
			// tiles at a height of 0.82 times their width. On a 1280-pixel-wide screen this gives
			// w=832, space=83, bitmapW=(832-415)/4=104 and bitmapH=85.
			int w = (int) (ScreenValue.getWidth(this)*0.65);
			int space = (int) (w*0.1);
			int bitmapW = (w - space*5)/4;
			int bitmapH = (int) (bitmapW*0.82);
			LinearLayout.LayoutParams  params = new LinearLayout.LayoutParams(bitmapW,bitmapH);
			params.leftMargin = space;
			
			imageView_jj.setLayoutParams(params);
			imageView_jj.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView_zt.setLayoutParams(params);
			imageView_zt.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView_sp.setLayoutParams(params);
			imageView_sp.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView_al.setLayoutParams(params);
			imageView_al.setScaleType(ImageView.ScaleType.FIT_XY);
			
			// The local data is read before deviceId is fetched; reBuildHomePage does not depend
			// on deviceId.
			ClientDateService clientDateService = new ClientDateService(this);
			homePageList = clientDateService.getHomePageAll();
			oldDeviceId = clientDateService.getPassWord();
			reBuildHomePage();
			//获取设备id号
			deviceId = Settings.System.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
			// On this thread, disk and network access are only logged; leaked SQLite or closable
			// objects anywhere in the VM kill the process (penaltyDeath).
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
			.detectDiskReads().detectDiskWrites().detectNetwork()
			.penaltyLog().build());
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
			.detectLeakedSqlLiteObjects().detectLeakedClosableObjects()
			.penaltyLog().penaltyDeath().build());
			// 监听按钮   
			imageView_jj.setOnClickListener(buttonOnClickListener);
			imageView_zt.setOnClickListener(buttonOnClickListener);
			imageView_sp.setOnClickListener(buttonOnClickListener);
			imageView_al.setOnClickListener(buttonOnClickListener);
			imageView_rf.setOnClickListener(buttonOnClickListener);
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.update_btn_alph_and_translate);
			imageView_rf.startAnimation(animation);
		}
	}
	/**
	 * userName and passWord are assigned only here, so beginUpdate and every update method need
	 * this to have run at least once. Afterwards showLogin reuses the same views without the scale
	 * animation.
	 */
	private void initPopuWin(){
		loginView.setVisibility(View.VISIBLE);
		loginView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.login_scale));
		userName = (EditText) loginView.findViewById(R.id.userName);
		passWord = (EditText) loginView.findViewById(R.id.passWord);
		qdBtn = (Button) loginView.findViewById(R.id.qdBtn);
		qxBtn = (Button) loginView.findViewById(R.id.fhBtn);
		qdBtn.setOnClickListener(buttonOnClickListener);
		qxBtn.setOnClickListener(buttonOnClickListener);
		passWord.setInputType(InputType.TYPE_CLASS_TEXT |InputType.TYPE_TEXT_VARIATION_PASSWORD);
		isShow = true;
	}
	private void beginUpdate(){
		// The texts "用户名" and "密码" count as empty, just like blank input. Only when both fields
		// pass are the progress overlay and firstThread started.
		if(userName.getText().toString().equals("用户名")||userName.getText().toString().equals("")){
			popuMyDilog("请输入用户名");
		}else if(passWord.getText().toString().equals("密码")||passWord.getText().toString().equals("")){
			popuMyDilog("请输入密码");
		}else{
			hideLogin();
			popuProgress();
			firstThread = new Thread(conRun);
			firstThread.start();
		}
	}
	//判断用户是否通过认证
	public String isPass(){
			statu = "";
			try {
				HttpPost httpPost =  new HttpPost(urlHead);
				ClientDateService clientDateService = new ClientDateService(this);
				ArrayList parameters = 
				clientDateService.getParameters("4", userName.getText().toString(), passWord.getText().toString(),
				deviceId,clientDateService.testJson());
				httpPost.setEntity(new UrlEncodedFormEntity(parameters,"utf-8")); 
				response = httpClient.execute(httpPost);
				//判断是否从URI获取数据       
				if(response.getStatusLine().getStatusCode()==200){
					//服务器返回的认证加密数据
					String returnData = EntityUtils.toString(response.getEntity());
					String jsonString = clientDateService.parseJsonSingle(returnData);
					//将加密字符串进行解密
					jsonString = MyAes.decrypt(jsonString);
					// Any decrypted value other than "100", "1", "2" or "3" becomes "4".
					if(jsonString.equals("100")){
						statu = "100";
					}else if(jsonString.equals("1")){
						statu = "1";
					}else if(jsonString.equals("2")){
						statu = "2";
					}else if(jsonString.equals("3")){
						statu = "3";
					}else{
						statu = "4";
					}
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return statu;

	}
	
	/**
	 * Sends the local home page summary with action "15". On a 200 reply it applies addData (with
	 * url as the base) and then delData. A non-200 reply, a missing array or an I/O error sets
	 * syncFailed.
	 */
	public void updateHomePage(){
		try {
			HttpPost httpPost =  new HttpPost(urlHead);
			ClientDateService clientDateService = new ClientDateService(this);
			String clientStr = clientDateService.getHomePage();
			//传递给服务器的json数据
			ArrayList parameters = 
					clientDateService.getParameters("15", userName.getText().toString(), passWord.getText().toString(), deviceId, clientStr);
			httpPost.setEntity(new UrlEncodedFormEntity(parameters,"utf-8")); 
			response = httpClient.execute(httpPost);
			//判断是否从URI获取数据       
			if(response.getStatusLine().getStatusCode()==200){
				String revData = EntityUtils.toString(response.getEntity());
				JSONObject jsonObject = clientDateService.parseJsonMulti(revData);
				try {
					// Additions are applied before delData is read, so a reply with addData but no
					// delData keeps the additions and still marks the sync as failed.
					clientDateService.homePageAdd(jsonObject.getJSONArray("addData"),url);
					clientDateService.homePageDel(jsonObject.getJSONArray("delData"));
					Log.v("flag", "首页数据同步完成");
				} catch (JSONException e) {
					syncFailed = true;
					e.printStackTrace();
				}
			}else{
				syncFailed = true;
			}
		}catch (ClientProtocolException e) {
			syncFailed = true;
			e.printStackTrace();
		} catch (IOException e) {
			syncFailed = true;
			e.printStackTrace();
		}	
	}

	
	/**
	 * Sends the local product summary with action "1" and returns the decrypted "status" value. It
	 * returns "" when the request fails or "status" is missing, and in both cases it also sets
	 * syncFailed.
	 */
	public String updateProduct(){
		String flag = "";
		try {
			HttpPost httpPost =  new HttpPost(urlHead);
			ClientDateService clientDateService = new ClientDateService(this);
			String clientStr = clientDateService.getProductShow();
			//传递给服务器的json数据
			ArrayList parameters = 
			clientDateService.getParameters("1", userName.getText().toString(), passWord.getText().toString(),
			deviceId, clientStr);
			httpPost.setEntity(new UrlEncodedFormEntity(parameters,"utf-8")); 
			response = httpClient.execute(httpPost);
			//判断是否从URI获取数据       
			if(response.getStatusLine().getStatusCode()==200){
				//服务器返回的反馈信息
				String revData = EntityUtils.toString(response.getEntity());
				JSONObject jsonObject = clientDateService.parseJsonMulti(revData);
				try {
					flag = jsonObject.get("status").toString();
					flag = MyAes.decrypt(flag);
					// For status "3" or "4" nothing is applied locally; run maps these to messages
					// 3 and 4.
					if(flag.equals("3")||flag.equals("4")){
					}else{
						clientDateService.productAdd(jsonObject.getJSONArray("addData"),url);
						//更新删除产品信息
						clientDateService.productDel(jsonObject.getJSONArray("delData"));
						Log.v("flag", "产品数据同步完成");
					}
				} catch (JSONException e) {
					syncFailed = true;
					e.printStackTrace();
				}
			}else{
				syncFailed = true;
			}
		} catch (ClientProtocolException e) {
			syncFailed = true;
			e.printStackTrace();
		} catch (IOException e) {
			syncFailed = true;
			e.printStackTrace();
		}	
		return flag;
	}
	/**
	 * Same request-and-apply pattern as updateHomePage, using getType1's summary, action "10" and
	 * the type1 add and delete methods.
	 */
	public void updateType1(){
		try {
			HttpPost httpPost =  new HttpPost(urlHead);
			ClientDateService clientDateService = new ClientDateService(this);
			String clientStr = clientDateService.getType1();
			//传递给服务器的json数据
			ArrayList parameters = 
					clientDateService.getParameters("10", userName.getText().toString(), passWord.getText().toString(), deviceId, clientStr);
			httpPost.setEntity(new UrlEncodedFormEntity(parameters,"utf-8")); 
			response = httpClient.execute(httpPost);
			//判断是否从URI获取数据       
			if(response.getStatusLine().getStatusCode()==200){
				String revData = EntityUtils.toString(response.getEntity());
				JSONObject jsonObject = clientDateService.parseJsonMulti(revData);
				try {
					clientDateService.type1Add(jsonObject.getJSONArray("addData"),url);
					clientDateService.type1Del(jsonObject.getJSONArray("delData"));
					Log.v("flag", "一级分类同步完成");
				} catch (JSONException e) {
					syncFailed = true;
					e.printStackTrace();
				}
			}else{
				syncFailed = true;
			}
		}catch (ClientProtocolException e) {
			syncFailed = true;
			e.printStackTrace();
		} catch (IOException e) {
			syncFailed = true;
			e.printStackTrace();
		}	
	}
	/**
	 * Same pattern, using getType2's summary, action "11" and the type2 add and delete methods.
	 */
	public void updateType2(){
		try {
			HttpPost httpPost =  new HttpPost(urlHead);
			ClientDateService clientDateService = new ClientDateService(this);
			String clientStr = clientDateService.getType2();
			//传递给服务器的json数据
			ArrayList parameters = 
					clientDateService.getParameters("11", userName.getText().toString(), passWord.getText().toString(), deviceId, clientStr);
			httpPost.setEntity(new UrlEncodedFormEntity(parameters,"utf-8")); 
			response = httpClient.execute(httpPost);
			//判断是否从URI获取数据       
			if(response.getStatusLine().getStatusCode()==200){
				String revData = EntityUtils.toString(response.getEntity());
				JSONObject jsonObject = clientDateService.parseJsonMulti(revData);
				try {
					clientDateService.type2Add(jsonObject.getJSONArray("addData"),url);
					clientDateService.type2Del(jsonObject.getJSONArray("delData"));
					Log.v("flag", "二级分类同步完成");
				} catch (JSONException e) {
					syncFailed = true;
					e.printStackTrace();
				}
			}else{
				syncFailed = true;
			}
		}catch (ClientProtocolException e) {
			syncFailed = true;
			e.printStackTrace();
		} catch (IOException e) {
			syncFailed = true;
			e.printStackTrace();
		}	
	}
	/**
	 * Same pattern, using getType3's summary, action "12" and the type3 add and delete methods.
	 */
	public void updateType3(){
		try {
			HttpPost httpPost =  new HttpPost(urlHead);
			ClientDateService clientDateService = new ClientDateService(this);
			String clientStr = clientDateService.getType3();
			//传递给服务器的json数据
			ArrayList parameters = 
					clientDateService.getParameters("12", userName.getText().toString(), passWord.getText().toString(), deviceId, clientStr);
			httpPost.setEntity(new UrlEncodedFormEntity(parameters,"utf-8")); 
			response = httpClient.execute(httpPost);
			//判断是否从URI获取数据       
			if(response.getStatusLine().getStatusCode()==200){
				//服务器返回的反馈信息
				String revData = EntityUtils.toString(response.getEntity());
				JSONObject jsonObject = clientDateService.parseJsonMulti(revData);
				try {
					clientDateService.type3Add(jsonObject.getJSONArray("addData"),url);
					clientDateService.type3Del(jsonObject.getJSONArray("delData"));
					Log.v("flag", "三级分类同步完成");
				} catch (JSONException e) {
					syncFailed = true;
					e.printStackTrace();
				}
			}else{
				syncFailed = true;
			}
		}catch (ClientProtocolException e) {
			syncFailed = true;
			e.printStackTrace();
		} catch (IOException e) {
			syncFailed = true;
			e.printStackTrace();
		}
	
	}
	
	/**
	 * Same pattern, using getType4's summary, action "13" and the type4 add and delete methods.
	 */
	public void updateType4(){
		try {
			HttpPost httpPost =  new HttpPost(urlHead);
			ClientDateService clientDateService = new ClientDateService(this);
			String clientStr = clientDateService.getType4();
			//传递给服务器的json数据
			ArrayList parameters = 
					clientDateService.getParameters("13", userName.getText().toString(), passWord.getText().toString(), deviceId, clientStr);
			httpPost.setEntity(new UrlEncodedFormEntity(parameters,"utf-8")); 
			response = httpClient.execute(httpPost);
			//判断是否从URI获取数据       
			if(response.getStatusLine().getStatusCode()==200){
				//服务器返回的反馈信息
				String revData = EntityUtils.toString(response.getEntity());
				JSONObject jsonObject = clientDateService.parseJsonMulti(revData);
				try {
					clientDateService.type4Add(jsonObject.getJSONArray("addData"),url);
					clientDateService.type4Del(jsonObject.getJSONArray("delData"));
					Log.v("flag", "四级分类同步完成");
				} catch (JSONException e) {
					syncFailed = true;
					e.printStackTrace();
				}
			}else{
				syncFailed = true;
			}
		}catch (ClientProtocolException e) {
			syncFailed = true;
			e.printStackTrace();
		} catch (IOException e) {
			syncFailed = true;
			e.printStackTrace();
		}	
	}
	
	/**
	 * Same pattern, using getCase's summary, action "5" and the case add and delete methods.
	 */
	public void updateCase(){
		try {
			HttpPost httpPost =  new HttpPost(urlHead);
			ClientDateService clientDateService = new ClientDateService(this);
			String clientStr = clientDateService.getCase();
			//传递给服务器的json数据
			ArrayList parameters = 
					clientDateService.getParameters("5", userName.getText().toString(), passWord.getText().toString(), deviceId, clientStr);
			httpPost.setEntity(new UrlEncodedFormEntity(parameters,"utf-8")); 
			response = httpClient.execute(httpPost);
			//判断是否从URI获取数据       
			if(response.getStatusLine().getStatusCode()==200){
				//服务器返回的反馈信息
				String revData = EntityUtils.toString(response.getEntity());
				JSONObject jsonObject = clientDateService.parseJsonMulti(revData);
				try {
					clientDateService.caseAdd(jsonObject.getJSONArray("addData"),url);
					clientDateService.caseDel(jsonObject.getJSONArray("delData"));
					Log.v("flag", "产品案例同步完成");
				} catch (JSONException e) {
					syncFailed = true;
					e.printStackTrace();
				}
			}else{
				syncFailed = true;
			}
		}catch (ClientProtocolException e) {
			syncFailed = true;
			e.printStackTrace();
		} catch (IOException e) {
			syncFailed = true;
			e.printStackTrace();
		}	
	}
	
	/**
	 * Same pattern, using getVideo's summary, action "2" and the video add and delete methods.
	 */
	public void updateVideo(){
		try {
			HttpPost httpPost =  new HttpPost(urlHead);
			ClientDateService clientDateService = new ClientDateService(this);
			String clientStr = clientDateService.getVideo();
			//传递给服务器的json数据
			ArrayList parameters = 
					clientDateService.getParameters("2", userName.getText().toString(), passWord.getText().toString(), deviceId, clientStr);
			httpPost.setEntity(new UrlEncodedFormEntity(parameters,"utf-8")); 
			response = httpClient.execute(httpPost);
			//判断是否从URI获取数据       
			if(response.getStatusLine().getStatusCode()==200){
				//服务器返回的反馈信息
				String revData = EntityUtils.toString(response.getEntity());
				JSONObject jsonObject = clientDateService.parseJsonMulti(revData);
				try {
					clientDateService.videoAdd(jsonObject.getJSONArray("addData"),url);
					clientDateService.videoDel(jsonObject.getJSONArray("delData"));
					Log.v("flag", "视频同步完成");
				} catch (JSONException e) {
					syncFailed = true;
					e.printStackTrace();
				}
			}else{
				syncFailed = true;
			}
		}catch (ClientProtocolException e) {
			syncFailed = true;
			e.printStackTrace();
		} catch (IOException e) {
			syncFailed = true;
			e.printStackTrace();
		}	
	}
	
	/**
	 * Same pattern, using getProductDetail's summary, action "17" and the product detail add and
	 * delete methods.
	 */
	public void updateProductDetail(){
		try {
			HttpPost httpPost =  new HttpPost(urlHead);
			ClientDateService clientDateService = new ClientDateService(this);
			String clientStr = clientDateService.getProductDetail();
			//传递给服务器的json数据
			ArrayList parameters = 
					clientDateService.getParameters("17", userName.getText().toString(), passWord.getText().toString(), deviceId, clientStr);
			httpPost.setEntity(new UrlEncodedFormEntity(parameters,"utf-8")); 
			response = httpClient.execute(httpPost);
			//判断是否从URI获取数据       
			if(response.getStatusLine().getStatusCode()==200){
				//服务器返回的反馈信息
				String revData = EntityUtils.toString(response.getEntity());
				JSONObject jsonObject = clientDateService.parseJsonMulti(revData);
				try {
					clientDateService.productDetailAdd(jsonObject.getJSONArray("addData"),url);
					clientDateService.productDetailDel(jsonObject.getJSONArray("delData"));
					Log.v("flag", "产品同步完成");
				} catch (JSONException e) {
					syncFailed = true;
					e.printStackTrace();
				}
			}else{
				syncFailed = true;
			}
		} catch (ClientProtocolException e) {
			syncFailed = true;
			e.printStackTrace();
		} catch (IOException e) {
			syncFailed = true;
			e.printStackTrace();
		}
	}
	
	/**
	 * Same pattern with action "4", the same value isPass sends, but with getCompany's payload and
	 * a reply parsed by parseJsonMulti.
	 */
	public void updateCompany(){
		try {
			HttpPost httpPost =  new HttpPost(urlHead);
			ClientDateService clientDateService = new ClientDateService(this);
			String clientStr = clientDateService.getCompany();
			//传递给服务器的json数据
			ArrayList parameters = 
					clientDateService.getParameters("4", userName.getText().toString(), passWord.getText().toString(), deviceId, clientStr);
			httpPost.setEntity(new UrlEncodedFormEntity(parameters,"utf-8")); 
			response = httpClient.execute(httpPost);
			//判断是否从URI获取数据       
			if(response.getStatusLine().getStatusCode()==200){
				//服务器返回的反馈信息
				String revData = EntityUtils.toString(response.getEntity());
				JSONObject jsonObject = clientDateService.parseJsonMulti(revData);
				try {
					clientDateService.companyAdd(jsonObject.getJSONArray("addData"),url);
					clientDateService.companyDel(jsonObject.getJSONArray("delData"));
					Log.v("flag", "公司简介同步完成");
				} catch (JSONException e) {
					syncFailed = true;
					e.printStackTrace();
				}
			}else{
				syncFailed = true;
			}
		}catch (ClientProtocolException e) {
			syncFailed = true;
			e.printStackTrace();
		} catch (IOException e) {
			syncFailed = true;
			e.printStackTrace();
		}	
	}
	
	/**
	 * Opens and closes a plain TCP connection to ip:port only to test reachability, resetting
	 * serverConnectFlag to 0 first so the previous run's result does not carry over.
	 */
	private int serverConnect(){
		Socket socket = new Socket();
		SocketAddress socAddress;
		serverConnectFlag = 0;
		try {
			socAddress = new InetSocketAddress(ip, Integer.valueOf(port));
			// A connect that does not finish within 1000 ms sets the flag to 1; a refused or
			// unresolvable connection sets it to 2.
			socket.connect(socAddress, 1000);
		} catch (SocketTimeoutException e) {
			serverConnectFlag = 1;
		}catch(SocketException e){
			serverConnectFlag = 2;
		} catch (IOException e) {
			serverConnectFlag = 2;
		} finally {
			//只用于检测连通性，检测完即关闭
			try {
				// The socket is closed whether or not the connect succeeded, and any error while
				// closing is ignored.
				socket.close();
			} catch (IOException e) {
			}
		}
		return serverConnectFlag;
  }
	public void showLogin(){
		loginView.setVisibility(View.VISIBLE);
		isShow = true;
	}
	public void hideLogin(){
		loginView.setVisibility(View.INVISIBLE);
		isShow = false;
	}
	
	/**
	 * Removes any earlier message first, so only one message overlay is shown at a time. The
	 * window is not focusable and is sized to 35% of each screen dimension, for example 448x280 on
	 * a 1280x800 screen.
	 */
	public void popuMyDilog(String info){
		delMyDilog();
		dialogView = getLayoutInflater().inflate(R.layout.my_dialog, null);
		tsTextView = (TextView) dialogView.findViewById(R.id.ts);
		erBtn = (Button) dialogView.findViewById(R.id.erBtn);
		tsTextView.setText(info);
		erBtn.setOnClickListener(buttonOnClickListener);
		mDialogWindowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		dialogParam = new LayoutParams();
		dialogParam.type = LayoutParams.TYPE_TOAST;
		dialogParam.format = PixelFormat.RGBA_8888; 
		dialogParam.flags = LayoutParams.FLAG_NOT_FOCUSABLE;
		dialogParam.flags |= LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
		dialogParam.flags |= LayoutParams.FLAG_LAYOUT_NO_LIMITS;
		dialogParam.alpha = 1.0f;
		dialogParam.gravity = Gravity.CENTER;
		dialogParam.width = (int) (ScreenValue.getWidth(this)*0.35);
		dialogParam.height = (int) (ScreenValue.getHeight(this)*0.35);
		mDialogWindowManager.addView(dialogView, dialogParam);
	}
	/**
	 * The isShown check makes this do nothing when no message was ever added or it was already
	 * removed.
	 */
	public void delMyDilog(){
		if(dialogView != null) {
			if (dialogView.isShown()){
				mDialogWindowManager.removeView(dialogView);
			}
		}
	}
	
	/**
	 * Each call inflates a new view and overwrites progressView, so delProgress can only remove
	 * the view added most recently.
	 */
	public void popuProgress(){
		progressView = getLayoutInflater().inflate(R.layout.my_dialog2, null);
		mProgressWindowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		progressParam = new LayoutParams();
		progressParam.type = LayoutParams.TYPE_TOAST;
		progressParam.format = PixelFormat.RGBA_8888; 
		progressParam.flags = LayoutParams.FLAG_NOT_FOCUSABLE;
		progressParam.flags |= LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
		progressParam.flags |= LayoutParams.FLAG_LAYOUT_NO_LIMITS;
		progressParam.alpha = 1.0f;
		progressParam.gravity = Gravity.CENTER;
		progressParam.width = (int) (ScreenValue.getWidth(this)*0.35);
		progressParam.height = (int) (ScreenValue.getHeight(this)*0.35);
		mProgressWindowManager.addView(progressView, progressParam);
	}
	public void delProgress(){
		if(progressView != null) {
			if(progressView.isShown()){
				mProgressWindowManager.removeView(progressView);
			}
		}
	}
	/**
	 * Sized to 45% of each screen dimension and, unlike the other overlays, added without
	 * FLAG_LAYOUT_NO_LIMITS; the tile handler calls delHintInfo before every call here.
	 */
	public void hintInfo(){
		hintView = getLayoutInflater().inflate(R.layout.hint_dialog, null);
		buyBtn = (Button)hintView.findViewById(R.id.buyBtn);
		buyBtn.setOnClickListener(buttonOnClickListener);
		mHintWindowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		hintParam = new LayoutParams();
		hintParam.type = LayoutParams.TYPE_TOAST;
		hintParam.format = PixelFormat.RGBA_8888; 
		hintParam.flags = LayoutParams.FLAG_NOT_FOCUSABLE;
		hintParam.flags |= LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
		hintParam.alpha = 1.0f;
		hintParam.gravity = Gravity.CENTER;
		hintParam.width = (int) (ScreenValue.getWidth(this)*0.45);
		hintParam.height = (int) (ScreenValue.getHeight(this)*0.45);
		mHintWindowManager.addView(hintView, hintParam);
	}
	public void delHintInfo(){
		if(hintView != null) {
			if (hintView.isShown()){
				mHintWindowManager.removeView(hintView);
			}
		}
	}
	/**
	 * Built the same way as the message overlay, at 35% of each screen dimension; its only button
	 * ends the process.
	 */
	public void illicit(){
		illicitView = getLayoutInflater().inflate(R.layout.illicit_dialog, null);
		illicitBtn = (Button)illicitView.findViewById(R.id.illicitBtn);
		illicitBtn.setOnClickListener(buttonOnClickListener);
		mIllicitWindowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		illicitParam = new LayoutParams();
		illicitParam.type = LayoutParams.TYPE_TOAST;
		illicitParam.format = PixelFormat.RGBA_8888; 
		illicitParam.flags = LayoutParams.FLAG_NOT_FOCUSABLE;
		illicitParam.flags |= LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
		illicitParam.flags |= LayoutParams.FLAG_LAYOUT_NO_LIMITS;
		illicitParam.alpha = 1.0f;
		illicitParam.gravity = Gravity.CENTER;
		illicitParam.width = (int) (ScreenValue.getWidth(this)*0.35);
		illicitParam.height = (int) (ScreenValue.getHeight(this)*0.35);
		mIllicitWindowManager.addView(illicitView, illicitParam);
	}
	public void delIllicit(){
		if(illicitView != null) {
			if (illicitView.isShown()){
				mIllicitWindowManager.removeView(illicitView);
			}
		}
	}
	@Override
	public void onResume(){
		// Landscape is requested again on every resume, before super.onResume, in case the
		// requested orientation was changed while the activity was away.
		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		super.onResume();
	}

}
