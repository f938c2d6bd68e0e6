/*
 * Runs a location- and camera-based AR viewer that talks to a server through MySQLFunction
 * queries. Startup is a chain of Runnables posted on one Handler: version check, account
 * registration and the space list, then a keypad login page; entering a space loads its markers
 * and resources, optionally waits for GPS accuracy, and then builds the AR view. In the AR view a
 * 100 ms loop places marker icons from compass heading, gravity and GPS distance. A 500 ms loop
 * runs AsyncTasks that compare camera frames with stored reference samples by Pearson correlation
 * and open a positioned web page when a threshold is reached. Admin mode, chosen by typing 9
 * before a space number and entering a password, uses dialogs to add, edit and delete markers and
 * to save reference samples from the current frame.
 */
package com.free.thesecondspace;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URISyntaxException;
import java.text.DecimalFormat;
import java.util.Arrays;

/**
 * All screen, sensor and recognition state lives in fields that the handler Runnables, click
 * handlers, dialog callbacks and AsyncTasks read and write directly. Apart from the two
 * doInBackground methods, all of it runs on the main thread. SurfaceHolder.Callback ties the
 * camera's lifetime to the preview surface, and View.OnClickListener receives taps on the AR
 * icons.
 */
public class MainActivity extends Activity implements SurfaceHolder.Callback,View.OnClickListener{
	public TextView txtVer;
    public WebView wbView,wbAR;  
	public ImageView imgARPlay_TSS40;
	public RelativeLayout arviewAL;
	public SurfaceView sfV;
	public SurfaceHolder sfVH;
	/**
	 * The latest accelerometer and magnetic readings are kept between events, so an event from
	 * either sensor can recompute orientation from both. rotate is the 3x3 rotation matrix as 9
	 * floats, and values receives azimuth, pitch and roll.
	 */
	float[] accelerometerValues = new float[3];   
	float[] magneticFieldValues = new float[3];    
	float[] values = new float[3];    
	float[] rotate = new float[9];  
	private GoogleApiClient client;
	public TelephonyManager tm;
	public ImageView imgViewFunction,imgViewNew,imgViewNewCC,imgLoadSpaceLogo,imgViewPlayMusic,imgLoginPageEnter;
	public Bitmap ARbitmap;
	public Canvas ARcanvas;
	public Paint ARpaint;
	public Handler handler=new Handler();
	public MySQLFunction mysqlF =new MySQLFunction();
	public PublicFunction publicF= new PublicFunction();
	public SurfaceView mSurfaceView01;
	public SurfaceHolder mSurfaceHolder01;
	public Camera mCamera01;
	public MediaPlayer mediaPlayer;
	/**
	 * Sensor and GPS readings are held as strings. Gx..Gz are gravity rounded to 5 places, Mx..Mz
	 * are orientation in degrees, and GpsX, GpsY and GpsA are longitude, latitude and accuracy.
	 * They stay null until the first event arrives, and the Float/Double parsing in
	 * GetSensorperSec needs them set.
	 */
	public String GpsOK,GpsX,GpsY,GpsA,Gx,Gy,Gz,Mx,My,Mz,GpsGet="0",NetGet="0",Gps_Resolution="",Gps_StatueThreshold="";
	/**
	 * spaceN receives the server's list of space numbers, and chkSpaceNumExists skips element 0.
	 * getArData is replaced by whatever MySQL_Load returns.
	 */
	public String[] spaceN = new String[99999],getArData = new String[1089];
	public int netchk = 0;
	/**
	 * Only indices 1..146 of EE_sum are used. Indices 1..57 count rows 100,105,...,380 through
	 * y/5-19, and indices 58..146 count columns 100,105,...,540 through x/5+38.
	 */
	public int[] EE_sum = new int[307200],EE_sum_copy = new int[307200];
	/**
	 * ArData rows and columns are 1-based and row i is marker i. Column 1 is the UID used by the
	 * edit and delete statements, columns 3 and 4 are the longitude and latitude given to
	 * GetDistance, and column 5 is the heading in degrees. Column 6 is the gravity value used for
	 * vertical placement, column 7 is the type (0..5) and column 8 is the content or link.
	 */
	public String[][] ArData = new String[99][11];
	public double TopArData = 0;
	public String[] getURLresource =new String[1089];
	/**
	 * URLresourceData rows hold 5 fields: column 3 is a resource type 0..5 and column 4 its text
	 * or link. URLresourceDataPIC rows hold 6 fields: column 1 is the id, 3 the link, 4 the "x:y"
	 * position and 5 the "w:h" size.
	 */
	public String[][] URLresourceData= new String[99][11];
	public double TopURLresourceData = 0;
	public String[] getURLresourcePIC =new String[1089];
	public String[][] URLresourceDataPIC= new String[99][11];
	public double TopURLresourceDataPIC = 0;
	/**
	 * Row i of EE_sum_copy_M is the 146-count reference profile of stored sample i, and
	 * EE_sum_CCR[i] is that sample's coefficient against the current frame.
	 */
	public int[][] EE_sum_copy_M=new int[99][1074];
	public double[] EE_sum_CCR=new double[99];
	/**
	 * Index 0 holds the best sample and index 1 its coefficient. Both are reset to 0 and -1 before
	 * each comparison, so any coefficient above -1 replaces the start value.
	 */
	public double[] TSS40_top = new double[2];
	/**
	 * Each preview frame replaces one of these. Source_Data is the raw frame for classes 0 and 1,
	 * and Source_Data_TSS40 is the publicF.ColorFilter output for class 2.
	 */
	public byte[] Source_Data,Source_Data_TSS40;
	/**
	 * SpaceNum is the space being entered. SpaceClass ("0", "1" or "2") selects the recognition
	 * and placement mode, and SpaceAdm is set by chkSpaceNumExists to "1" for admin entry or "0"
	 * for visitors.
	 */
	public String SpaceNum = "00000",SpaceNumHost = "00000",SpaceIndexUrl="",SpaceClass="",SpaceAdm="";
	/**
	 * These capture the orientation at the moment the admin taps the new-object button. The insert
	 * in dialog 5 then uses that pointing direction, not the one the device has when a list item
	 * is finally tapped.
	 */
	public String Temp_Gz="",Temp_Mx="";
	/**
	 * TurnSpeedH is the heading difference in degrees that moves an icon half a screen width from
	 * centre. TurnSpeedV is the gravity difference that moves it half a screen height.
	 */
	public float TurnSpeedV = 3.7f,TurnSpeedH = 25;
	public float tempY = 0.2f,tempX =179;
	public String ServerVerCtrl = "",WebInterfaceVer="";
    /**
     * These are running sums for the 1073-sample coefficient. CCX and CCX2 are computed once per
     * frame, while CCY, CCY2 and CCXY are reset for each stored sample.
     */
    public double CCX , CCY ,CCX2 , CCY2 ,CCXY;
    public double[] CCR = new double[99];
	/**
	 * CC_Data_now holds the 29 x 37 = 1073 formatted samples of the current frame, and CC_data[i]
	 * holds stored sample i in the same order.
	 */
	public String[] CC_Data_now =new String[1074];
	public String[][] CC_data = new String[99][1074];
	/**
	 * Row i of CC_dataURL holds the id in [0], the URL to open in [1], the "x:y" position in [2]
	 * and the "w:h" size of wbAR in [3].
	 */
	public String[][] CC_dataURL = new String[99][4];
	/**
	 * The best coefficient must reach CC_limit (classes 0 and 1) or TSS40_limit (class 2) before a
	 * matched page opens.
	 */
	public double CC_limit ,TSS40_limit;
	public Integer Mxx;
	public int CC_total;
	/**
	 * SpaceNumRight is 1 while the keypad number matches a known space. Pad is set to 1 when no
	 * device id is available, which turns on the axis swap and heading mirror. The two flags
	 * alternate the animation images.
	 */
	public int SpaceNumRight = 0,Pad = 0,Flag_LoadSpaceLogoChang=0,Flag_imgLoginPageEnterChang=0;
	public TextView txtSpaceNum,txtECompass,txtGpsStatues,txtLoadSpace,txtGSensor,txtID,txtTemp;
	public ImageView[] imgPost = new ImageView[99];
	public double[] CC_TopIndex = new double[2];
    /**
     * Both statuses start at 1 and are set to 0 by the sample loaders when at least one sample
     * exists; initCamera starts a recognition loop only when its status is 0.
     */
    public int imageRecognizeStatue = 1;
    public int imageRecognizeStatue_TSS40 = 1;
    public String Account="",AccountStatue="",AccountInsert="",DeviceID="",ClientID=""; 
    /**
     * 0 means AR browsing, 1 a web page in wbView, 2 music, 3 video, 4 an iFunction page and 80 a
     * matched-image page. The sensor loop, both recognition loops, admToolBox and the close button
     * all branch on this value.
     */
    public int viewFunctionState = 0;
    /**
     * iFunctionDataSource first receives raw page HTML from the JavaScript bridge and is then
     * overwritten with the extracted data. iFunctionData is appended to the iFunction URL when
     * that marker is opened.
     */
    public String iFunctionDataSource = "00",iFunctionData = "iFunction_ini",iFunctionLog = "iFunction_log";
    public int vWidth,vHeight;
    public SensorEventListener gsensorLsn,ecompassLsn;
    public LocationListener gpsLsn;
    
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Full-screen and keep-screen-on are window flags, while requestWindowFeature must run
		// before setContentView, which Android enforces by throwing otherwise.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.loading);
		inicom();
		// This starts the startup chain: Call_VerCheck posts Call_Loading, which posts
		// Call_LoginPage, all on the same handler.
		handler.postDelayed(Call_VerCheck, 500);
		client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
	}
	
	/**
	 * Reads the device identity, registers the gravity, compass and GPS listeners, records the
	 * screen size and sets StrictMode. Call_ReInicom runs it again, which registers further
	 * listeners and overwrites the stored listener fields.
	 */
	private void inicom(){
		txtVer = (TextView) findViewById(R.id.txtVer);
	    tm = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
	    // DeviceID goes into every page URL through URL_parameter_process, and Account identifies
	    // the device in the account table.
	    DeviceID = tm.getDeviceId();
	    Account = tm.getDeviceId();
	    // When getDeviceId yields null, Build.SERIAL becomes the account and Pad=1. That swaps the
	    // x and y sensor axes in ecompassPro and mirrors the heading in GetSensorperSec.
	    if(Account==null){
        	String BuildSERIAL = Build.SERIAL ;
        	Account = BuildSERIAL;
        	Pad=1;
        }  	
        gsensorPro();
        ecompassPro();
        gpsPro();
        
        DisplayMetrics dm = new DisplayMetrics(); 
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        vWidth = dm.widthPixels ; // 螢幕寬度（畫素）  
        vHeight = dm.heightPixels ;  // 螢幕高度（畫素）  

		// These replace the thread policy with one that only logs disk and network access, and add
		// a VM policy that logs leaked SQLite objects.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads()
		.detectDiskWrites().detectNetwork().penaltyLog().build());
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().penaltyLog().build());		
	}

    /*
     * 產組圖徽
     */
    public void LoadImgVonClick(){
        // Creates one new ImageView per marker and picks its icon by type column 7; a type outside
        // 0..5 leaves it without an image. Each call adds new views to arviewAL and replaces the
        // imgPost references, and Integer.valueOf throws if column 7 is not numeric.
        for (int k = 1; k <= TopArData; k++) {          
          imgPost[k] = new ImageView(getBaseContext());
          switch (Integer.valueOf(ArData[k][7])){
          case 0:  imgPost[k].setImageResource(R.drawable.ar_context);           break;
          case 1:  imgPost[k].setImageResource(R.drawable.ar_weburl);            break;
          case 2:  imgPost[k].setImageResource(R.drawable.ar_music);             break;
          case 3:  imgPost[k].setImageResource(R.drawable.ar_movie);             break;
          case 4:  imgPost[k].setImageResource(R.drawable.ar_ifunction);         break;
          case 5:  imgPost[k].setImageResource(R.drawable.ar_direct);            break;
          default:                                                               break;
          }
          // The view id equals the row number, which is how onClick maps a tapped icon back to its
          // ArData row through v.getId().
          imgPost[k].setId(k);
          arviewAL.addView(imgPost[k]);
    	}
    }
    
    /*
     * 設置圖徽的點選
     */
    public void setImgVonClick(){
    	// Must run after LoadImgVonClick, because it reads the imgPost entries that call creates;
    	// every icon shares this activity as its listener.
    	for (int k = 1; k <= TopArData; k++) {   
    	  imgPost[k].setOnClickListener(this);
    	}
        }
    
    /*
     * 隱藏所有圖徽並顯示空間首頁
     */
    public void ShowSpaceIndex(){

    	// Hides the icons and opens the space's index page. State 1 keeps class-1 icons hidden in
    	// GetSensorperSec and pauses recognition until the close button returns to state 0.
    	for (int k = 1; k <= TopArData; k++) {   
    	  imgPost[k].setVisibility(View.INVISIBLE);
    	}
    	wbView.loadUrl(publicF.URL_parameter_process(SpaceIndexUrl,DeviceID,ClientID));
    	viewFunctionState = 1;
        admToolBox();      
       
    }
    
    /*
     * 管理元件開起
     */
    public void admToolBox(){
    // The add buttons are shown only for an admin in state 0, so this is re-run after every state
    // change to keep them in step.
    imgViewNew = (ImageView) findViewById(R.id.imgViewNew);
    imgViewNewCC = (ImageView) findViewById(R.id.imgViewNewCC);
    if((SpaceAdm=="1")&&(viewFunctionState==0)){
     imgViewNew.setVisibility(View.VISIBLE);
     imgViewNewCC.setVisibility(View.VISIBLE);
    }else{
     imgViewNew.setVisibility(View.INVISIBLE);
     imgViewNewCC.setVisibility(View.INVISIBLE);
    }      
    }
    
    /*
     * 解析ARDATA
     */
    public void getArDataFunc() throws IOException, URISyntaxException{
		// The result is read as one leading element followed by 10 fields per marker, with row i
		// taken from indices (i-1)*10+1 to i*10. For example, 21 strings give 2 rows, from indices
		// 1..10 and 11..20, with element 0 unused. TopArData is set only after the rows are
		// filled.
		getArData = mysqlF.MySQL_Load("SELECT%20*%20FROM%20ardata%20WHERE%20space='"+SpaceNum+"'");
		for (int i=1;i<=Math.floor(getArData.length/10);i++) {
			for (int j=1;j<=10;j++) {
			  ArData[i][j]=getArData[i*10+j-10];
			}
		}
		TopArData = Math.floor(getArData.length/10);
    }
    
    /*
     * 解析URLDATA
     */
    public void getUrlresourceFunc() throws IOException, URISyntaxException{
		// Resource rows have 5 fields, with row i taken from indices (i-1)*5+1 to i*5. For
		// example, 11 strings give two rows.
		getURLresource = mysqlF.MySQL_Load("SELECT%20*%20FROM%20urlresource%20WHERE%20space='"+SpaceNum+"'");
		for (int i=1;i<=Math.floor(getURLresource.length/5);i++) {
			for (int j=1;j<=5;j++) {
			  URLresourceData[i][j]=getURLresource[i*5+j-5];
			}
		}
		TopURLresourceData = Math.floor(getURLresource.length/5);   
		// Image-link rows have 6 fields, laid out the same way from index 1.
		getURLresourcePIC = mysqlF.MySQL_Load("SELECT%20*%20FROM%20urlresourcePIC%20WHERE%20space='"+SpaceNum+"'");
        for (int i=1;i<=Math.floor(getURLresourcePIC.length/6);i++) {
            for (int j=1;j<=6;j++) {
              URLresourceDataPIC[i][j]=getURLresourcePIC[i*6+j-6];
            }
        }
        TopURLresourceDataPIC = Math.floor(getURLresourcePIC.length/6); 
    }

    

	@Override
    public void onStart() {
        super.onStart();  
        // The App Indexing client is connected before the view action starts; onStop ends the
        // action before disconnecting, keeping the two calls paired.
        client.connect();
        Action viewAction = Action.newAction(Action.TYPE_VIEW,
          "Main Page",
          Uri.parse("http://host/path"),Uri.parse("android-app://com.free.thesecondspace/http/host/path"));
        AppIndex.AppIndexApi.start(client, viewAction);
    }
      
    @Override  
    public void onStop() {
        super.onStop();
        Action viewAction = Action.newAction(Action.TYPE_VIEW,
          "Main Page",
          Uri.parse("http://host/path"),Uri.parse("android-app://com.free.thesecondspace/http/host/path"));
        AppIndex.AppIndexApi.end(client, viewAction);
        client.disconnect();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending Runnable, so no loop touches views after destruction;
        // the sensor and GPS listeners are then unregistered.
        handler.removeCallbacksAndMessages(null);
        SensorManager mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mSensorManager.unregisterListener(gsensorLsn);
        mSensorManager.unregisterListener(ecompassLsn);
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(gpsLsn);
    }
    
    private Runnable sysLoadSpace =new Runnable(){public void run(){ 
    	try {
    		// The value of each single-column lookup is read from element 1 of the result.
    		SpaceIndexUrl=mysqlF.MySQL_Load("SELECT%20indexurl%20FROM%20space%20WHERE%20spaceNum='"+SpaceNum+"'")[1];
    		SpaceClass=mysqlF.MySQL_Load("SELECT%20class%20FROM%20space%20WHERE%20spaceNum='"+SpaceNum+"'")[1];
        	// Classes 0 and 1 share the global arCCR threshold, while class 2 reads a threshold
        	// stored on the space itself.
        	switch (Integer.valueOf(SpaceClass)){
        	case 0:
        	CC_limit=Double.valueOf(mysqlF.MySQL_Load("SELECT%20value%20FROM%20sys%20WHERE%20tag='arCCR'")[1]);
        	break;
        	case 1:
        	CC_limit=Double.valueOf(mysqlF.MySQL_Load("SELECT%20value%20FROM%20sys%20WHERE%20tag='arCCR'")[1]);
        	break;
        	case 2:
        	TSS40_limit=Double.valueOf(mysqlF.MySQL_Load("SELECT%20TSS40_R_value%20FROM%20space%20WHERE%20spaceNum='"+SpaceNum+"'")[1]);
        	break;
        	default:
        	break;	
        	}
        	// Markers and resource lists are loaded before the AR view is built, because
        	// LoadImgVonClick and the admin dialogs read them.
        	getArDataFunc();
        	getUrlresourceFunc();
        	// Class 1 first fetches the distance limit and accuracy threshold and waits in
        	// Call_GPSWarm. Classes 0 and 2 open the view after 2 s, and any other class posts
        	// nothing.
        	switch (Integer.valueOf(SpaceClass)){
        	case 0:
        		handler.postDelayed(Call_ViewS,2000); 
        	break;
        	case 1:
        		Gps_Resolution=mysqlF.MySQL_Load("SELECT%20Gps_Resolution%20FROM%20space%20WHERE%20spaceNum='"+SpaceNum+"'")[1];
        		Gps_StatueThreshold=mysqlF.MySQL_Load("SELECT%20value%20FROM%20sys%20WHERE%20tag='GpsArea'")[1];
        		txtGpsStatues.setText("Call_GPSWarm");
        		handler.postDelayed(Call_GPSWarm,1000); 
        	break;
        	case 2:
        		handler.postDelayed(Call_ViewS,2000); 
        	break;
        	default:
        	break;	
        	}
 } catch (Exception ex){
 	ShowAlertDialog("系統","網路資料下載錯誤!!\n" + ex.toString(),"",1);
} 
}    
};

    private Runnable Call_VerCheck =new Runnable(){public void run(){ 
    	try {
    	try {
    		ServerVerCtrl=mysqlF.MySQL_Load("SELECT%20value%20FROM%20sys%20WHERE%20tag='ver'")[1];
    		WebInterfaceVer = mysqlF.MySQL_Load("SELECT%20value%20FROM%20sys%20WHERE%20tag='webVer'")[1] ;
    		final PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        	txtVer.setText("App: V."+packageInfo.versionCode+" ("+packageInfo.versionName+")"
        	 +" Server: V."+ServerVerCtrl
             +" WebInterface: V."+WebInterfaceVer);	
	        // When the installed versionCode is lower than the server's value, a dialog that
	        // closes the app is shown and the chain stops. Otherwise Call_Loading follows after
	        // 500 ms.
	        if (packageInfo.versionCode < Integer.valueOf(ServerVerCtrl)) {
	        	ShowAlertDialog("版本過期:" + packageInfo.versionCode ,"最新版本為:"+ServerVerCtrl+"\n請使用GooglePlay商店更新!\n","",1);
	        }else{
	        	handler.postDelayed(Call_Loading,500); 
	        }
		}catch (IOException e) {
			e.printStackTrace();
			ShowAlertDialog("系統","網路無法連線!!\n" + e.toString(),"",1);
		}catch (URISyntaxException e) {
			e.printStackTrace();
		}catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
 } catch (Exception ex){
	 ShowAlertDialog("系統","網路無法連線!!\n" + ex.toString(),"",1);
} 
}    
};
	
    private Runnable Call_Loading =new Runnable(){public void run(){ 
    	try {
    		// netchk is parsed and spaceN is filled for chkSpaceNumExists. The account count then
    		// decides whether an insert is needed, so each device is added once.
    		netchk=Integer.valueOf(mysqlF.MySQL_Load("SELECT%20value%20FROM%20sys%20WHERE%20tag='netchk'")[1]);            
        	spaceN=mysqlF.MySQL_Load("SELECT%20spaceNum%20FROM%20space");
        	AccountStatue=mysqlF.MySQL_Load("SELECT%20COUNT(*)%20FROM%20account%20WHERE%20account='"+Account+ "'")[1];
        	if (Integer.valueOf(AccountStatue)==0){
			AccountInsert=mysqlF.MySQL_Save("INSERT%20INTO%20account%20(account)%20VALUES%20('" + Account +"')")[1];
		}
        	 // The login page appears 5 s after loading completes.
        	 handler.postDelayed(Call_LoginPage,5000); 
 } catch (Exception ex){
	 ShowAlertDialog("系統","網路無法連線!!\n" + ex.toString(),"",1);
} 
}    
};
    
    /*
     * 登入頁面
     */
	private Runnable Call_LoginPage =new Runnable(){public void run(){ 	
			// Must run before any keypad button, because the digit handlers and chkSpaceNumExists
			// use txtSpaceNum and imgLoginPageEnter.
			setContentView(R.layout.loginpage);
			txtSpaceNum = (TextView)findViewById(R.id.txtSpaceNum);
			imgLoginPageEnter = (ImageView)findViewById(R.id.imgLoginPageEnter);
		}
};
    /*
     * AR瀏覽頁面
     */
	@SuppressLint("JavascriptInterface")
	private Runnable Call_ViewS =new Runnable(){public void run(){ 
			// The logo animation looks up imgLoadSpaceLogo on every tick, so it is stopped before
			// the view layout replaces the loadspace layout.
			handler.removeCallbacks(LoadSpaceLogoChangeAmin);
			setContentView(R.layout.view);
            wbView = (WebView)findViewById(R.id.wbView); 
            WebSettings websettings = wbView.getSettings();
            websettings.setSupportZoom(true);
            websettings.setBuiltInZoomControls(true);
            // JavaScript is enabled because the iFunction close step injects a script. The ExtObj
            // bridge is added only on API 17 and above, where only @JavascriptInterface methods
            // are exposed.
            websettings.setJavaScriptEnabled(true);
            websettings.setPluginsEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) wbView.addJavascriptInterface(new AppExt(),"ExtObj");
            // A plain WebViewClient keeps link navigation inside the WebView. Both WebViews start
            // on the local loading page until content is opened.
            wbView.setWebViewClient(new WebViewClient());  
            wbView.loadUrl("file:///android_asset/loading.htm");
            
            wbAR = (WebView)findViewById(R.id.wbAR); 
            WebSettings websettings1 = wbAR.getSettings();
            websettings1.setSupportZoom(true);
            websettings1.setBuiltInZoomControls(true);
            websettings1.setJavaScriptEnabled(true);
            websettings1.setPluginsEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) wbAR.addJavascriptInterface(new AppExt(),"ExtObj");
            wbAR.setWebViewClient(new WebViewClient());  
            wbAR.loadUrl("file:///android_asset/loading.htm");
            
            admToolBox();
			// Call_View runs as a separate message after this layout is set, and it fetches the
			// view's remaining widgets.
			handler.postDelayed(Call_View,1); 
	}
};
	
	private Runnable Call_ReInicom =new Runnable(){public void run(){
		// The sensor loop is stopped before inicom re-registers the listeners.
		handler.removeCallbacks(GetSensorperSec);
		  inicom();
		}
};
    
    
    /*
     * GPS定位確認模式
     */
	private Runnable Call_GPSWarm =new Runnable(){public void run(){ 
		txtGpsStatues.setText("調整衛星訊號精確度: "+GpsA+"  請稍後.....");
		// Polls every 100 ms until the reported accuracy is at or below the threshold, then opens
		// the AR view after 1 s. For example, GpsA "12.0" with threshold "20" proceeds, while a
		// null GpsA keeps polling.
		if ((GpsA!=null)&&(Double.parseDouble(GpsA)<=Double.parseDouble(Gps_StatueThreshold))) {
            handler.postDelayed(Call_ViewS,1000);
		}else{
            handler.postDelayed(Call_GPSWarm,100);
		}
        }                
};
    
    /*
    * iFunction收集資料
    */
   private Runnable Call_iFunction =new Runnable(){public void run(){
       String splitString = iFunctionDataSource; 
       // Takes the text after the first "data#", drops its last two characters and prefixes "1".
       // For example, "xdata#abc12" gives "1abc". That text must have at least two characters,
       // otherwise substring throws.
       String[] iFunctionDataResult = splitString.split("data#");  
              if(iFunctionDataResult.length>1){
            	  iFunctionData = "1"+iFunctionDataResult[1].substring(0,iFunctionDataResult[1].length()-2);
              } 
		// "log#" is extracted the same way, but without the prefix.
		String[] iFunctionDataLogResult = splitString.split("log#");	  
		       if(iFunctionDataLogResult.length>1){
		    	   iFunctionLog = iFunctionDataLogResult[1].substring(0,iFunctionDataLogResult[1].length()-2);
		       }	  
		  // The extracted data replaces the raw HTML and is saved with saveMem; onClick case 4
		  // reads it back with loadMem.
		  iFunctionDataSource = iFunctionData;
		  publicF.saveMem(iFunctionData);
}               
}; 


	/*
	 * 物件與影像資料收集
	 */
	private Runnable Call_View =new Runnable(){public void run(){ 
        // Every widget is looked up again because Call_ViewS has just set a new layout. The music
        // icon is created hidden and is only shown while music plays.
        arviewAL = (RelativeLayout) findViewById(R.id.RelativeLayout1);
        txtGSensor = (TextView) findViewById(R.id.txtGSensor);
        txtECompass = (TextView) findViewById(R.id.txtECompass);
        txtID = (TextView) findViewById(R.id.txtID); 
        imgViewFunction = (ImageView) findViewById(R.id.imgViewFunction); 
        viewFunctionState = 0;
        imgViewFunction.setImageResource(R.drawable.ar_enterspace);  
        imgViewPlayMusic = new ImageView(getBaseContext());
        imgViewPlayMusic.setImageResource(R.drawable.ar_playmusic);
        arviewAL.addView(imgViewPlayMusic);
        imgViewPlayMusic.setVisibility(View.INVISIBLE);
        imgARPlay_TSS40 = (ImageView) findViewById(R.id.imgARPlay_TSS40);
        
        // Classes 0 and 1 load 1073-sample references. Class 2 shows an overlay with a yellow
        // frame from (100,100) to (540,380) on a 640x480 bitmap, the same box that recognition
        // scans.
        switch (Integer.valueOf(SpaceClass)){
    	case 0:
    	    imgARPlay_TSS40.setVisibility(View.INVISIBLE);
    	    try {
  			  LoadpicData();
  		  } catch (IOException e) {
  			e.printStackTrace();
  		  } catch (URISyntaxException e) {
  			e.printStackTrace();
  		  }
    	break;
    	case 1:
    		imgARPlay_TSS40.setVisibility(View.INVISIBLE);
    		try {
			  LoadpicData();
		  } catch (IOException e) {
			e.printStackTrace();
		  } catch (URISyntaxException e) {
			e.printStackTrace();
		  }
    	break;
    	case 2:
    		imgARPlay_TSS40.setVisibility(View.VISIBLE);
    	    ARpaint = new Paint( );
    	    ARbitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
    	    ARcanvas = new Canvas(ARbitmap);
            ARpaint.setColor(Color.YELLOW);
            ARcanvas.drawLine(100,100, 540,100, ARpaint);
            ARcanvas.drawLine(100,100, 100,380, ARpaint);
            ARcanvas.drawLine(540,380, 540,100, ARpaint);
            ARcanvas.drawLine(540,380, 100,380, ARpaint);
            imgARPlay_TSS40.setImageBitmap(ARbitmap); 
            try {
      			  LoadpicData_TSS40();
      		  } catch (IOException e) {
      			e.printStackTrace();
      		  } catch (URISyntaxException e) {
      			e.printStackTrace();
      		  }
    	break;	
    	default:
    	break;	
    	}
        // inicam registers the surface callback. initCamera then opens the camera at once, so the
        // later surfaceCreated finds mCamera01 set and skips its own open.
        inicam();
     try {
		  initCamera();
	  } catch (IOException e) {
		e.printStackTrace();
	  }
        // Icons are created and wired first, then ShowSpaceIndex hides them behind the index page,
        // and only after that does the 100 ms placement loop start.
        LoadImgVonClick();         
        setImgVonClick();
        ShowSpaceIndex();
        handler.postDelayed(GetSensorperSec,100); 
        
}               
};
    /*
     * 感測器定時更新資料
     */
	private Runnable GetSensorperSec =new Runnable(){@SuppressLint("NewApi")
		public void run(){ 
			// Every 100 ms this shows the readings, mirrors the heading when Pad is 1, positions
			// each marker icon and reschedules itself. Float.valueOf throws until My, Mz, Mx and
			// Gz have values.
			txtGSensor.setText("經度："+GpsX+"  緯度："+GpsY+"  精確："+GpsA);
            float CCm = (Float.valueOf(My)*Float.valueOf(Mz));
            txtECompass.setText(Mx+":"+My+":"+Mz+"==="+CCm );	    
            
            // Admin mode shows the debug text views, and visitor mode hides them.
            if (SpaceAdm.equals("0")) {
                txtGSensor.setVisibility(View.INVISIBLE);
                txtECompass.setVisibility(View.INVISIBLE);
                txtID.setVisibility(View.INVISIBLE);
            }else if (SpaceAdm.equals("1")) {  
                txtGSensor.setVisibility(View.VISIBLE); 
                txtECompass.setVisibility(View.VISIBLE);
                txtID.setVisibility(View.VISIBLE);
            }	    
            
		    // Rewrites the shared Mx string in place, so the placement below reads the mirrored
		    // heading. For example, 30 becomes 150 and -30 becomes -150.
		    if (Pad==1) {
		    	if (Float.valueOf(Mx)>=0) {Mx =String.valueOf(180 - Float.valueOf(Mx));
		    	}else{Mx =String.valueOf(-180 - Float.valueOf(Mx));}
		    }
			
		    String tempStr="";		    
		    for (int i=1;i<=TopArData;i++) {
		       // Class 1 hides each icon first and shows it again only when the GPS distance is
		       // within Gps_Resolution and no content is open.
		       if(SpaceClass.equals("1")){
		        double Ds = publicF.GetDistance(Double.parseDouble(GpsY), Double.parseDouble(GpsX),Double.parseDouble(ArData[i][4]), Double.parseDouble(ArData[i][3]));
		         tempStr=tempStr+"\n"+i+":"+Ds;
		         imgPost[i].setVisibility(View.INVISIBLE);
			        if ((Ds<=Double.parseDouble(Gps_Resolution))&&(viewFunctionState==0)) {
	        			    imgPost[i].setVisibility(View.VISIBLE);
	        		    	   // Headings lie in -180..180, so a pair straddling the ±180 seam
	        		    	   // gets 360 added or removed. For example, with Mx 170 and a marker
	        		    	   // at -170 the difference becomes -340+360=20 degrees instead of
	        		    	   // -340.
	        		    	   if ((Float.valueOf(Mx)>155)&&(Float.valueOf(ArData[i][5])<-155)){ 
							     imgPost[i].setX((vWidth - imgPost[i].getWidth())/2+((Float.valueOf(ArData[i][5])-Float.valueOf(Mx)+360)*vWidth/(2*TurnSpeedH)));        
			                   }else if ((Float.valueOf(Mx)<-155)&&(Float.valueOf(ArData[i][5])>155)){ 
							     imgPost[i].setX((vWidth - imgPost[i].getWidth())/2+((Float.valueOf(ArData[i][5])-Float.valueOf(Mx)-360)*vWidth/(2*TurnSpeedH)));        
			                   }else{ 
			                     // Centres the icon and shifts it by the heading difference times
			                     // vWidth/(2*TurnSpeedH). For example, vWidth 1080, icon width
			                     // 100, marker 10 and Mx 0 give 490+10*1080/50=706.
			                     imgPost[i].setX((vWidth - imgPost[i].getWidth())/2+((Float.valueOf(ArData[i][5])-Float.valueOf(Mx))*vWidth/(2*TurnSpeedH)));        
			                   }
	        	    	  // Shifts the icon upward by the gravity difference times
	        	    	  // vHeight/(2*TurnSpeedV). For example, vHeight 1920, icon height 100, Gz
	        	    	  // 1.0 and marker 0 give 910-1920/7.4≈650.5.
	        	    	  imgPost[i].setY((vHeight - imgPost[i].getHeight())/2-(((Float.valueOf(Gz)-Float.valueOf(ArData[i][6])))*vHeight/(2*TurnSpeedV)));
		        }               		        
		       } else {
		    	   // Other classes skip the distance check, so visibility is left as set by the
		    	   // click handlers and dialogs.
		    	   tempStr="Test Mode";
	    		   if ((Float.valueOf(Mx)>155)&&(Float.valueOf(ArData[i][5])<-155)){ 
					     imgPost[i].setX((vWidth - imgPost[i].getWidth())/2+((Float.valueOf(ArData[i][5])-Float.valueOf(Mx)+360)*vWidth/(2*TurnSpeedH)));        
	                   }else if ((Float.valueOf(Mx)<-155)&&(Float.valueOf(ArData[i][5])>155)){ 
					     imgPost[i].setX((vWidth - imgPost[i].getWidth())/2+((Float.valueOf(ArData[i][5])-Float.valueOf(Mx)-360)*vWidth/(2*TurnSpeedH)));        
	                   }else{ 
	                     imgPost[i].setX((vWidth - imgPost[i].getWidth())/2+((Float.valueOf(ArData[i][5])-Float.valueOf(Mx))*vWidth/(2*TurnSpeedH)));        
	                   }
	    	  imgPost[i].setY((vHeight - imgPost[i].getHeight())/2-(((Float.valueOf(Gz)-Float.valueOf(ArData[i][6])))*vHeight/(2*TurnSpeedV)));
		       }
            }     
		    txtID.setText("Distance:"+tempStr);
			handler.postDelayed(GetSensorperSec,100);
	}};

    private Runnable imageRecognize_TSS40 =new Runnable(){public void run(){
			 // A new task starts every 500 ms only in state 0; the loop keeps rescheduling itself
			 // in other states, so matching resumes when the state returns to 0.
			 if (viewFunctionState==0) {
		    	   imageRecognizeR_TSS40 dTask = new imageRecognizeR_TSS40();  
		           dTask.execute(100);  	
			 }
			 handler.postDelayed(imageRecognize_TSS40,500);		
	}};
	
    /*
     * 影像辨識
     */
	private Runnable imageRecognize =new Runnable(){public void run(){
			 if (viewFunctionState==0) {
		    	   imageRecognizeR dTask = new imageRecognizeR();  
		           dTask.execute(100);  	
			 }
			 handler.postDelayed(imageRecognize,500);
	}};
	
	/*
	 * 載入空間時logo閃爍動畫
	 */
	private Runnable LoadSpaceLogoChangeAmin =new Runnable(){public void run(){ 		
			// Re-finds the logo on every tick and swaps between two images every 100 ms until
			// Call_ViewS removes it.
			imgLoadSpaceLogo = (ImageView)findViewById(R.id.imgLoadSpaceLogo);
			if (Flag_LoadSpaceLogoChang==0) {
				imgLoadSpaceLogo.setImageResource(R.drawable.logo);
				Flag_LoadSpaceLogoChang = 1;
			}else {
				imgLoadSpaceLogo.setImageResource(R.drawable.logo_b);
				Flag_LoadSpaceLogoChang = 0;
			}
			handler.postDelayed(LoadSpaceLogoChangeAmin,100);
		}
};
	
	/*
	 * logon登入按鈕動畫
	 */
	private Runnable LoginpageEnterChangeAmin =new Runnable(){public void run(){ 					
			// Started by chkSpaceNumExists on a match, and removed on entry or when the number
			// stops matching.
			if (Flag_imgLoginPageEnterChang==0) {
				imgLoginPageEnter.setImageResource(R.drawable.loginpage_enterok);
				Flag_imgLoginPageEnterChang = 1;
			}else {
				imgLoginPageEnter.setImageResource(R.drawable.ar_enterspace);
				Flag_imgLoginPageEnterChang = 0;
			}
			handler.postDelayed(LoginpageEnterChangeAmin,100);
		}
};
	/*
	 * 提供給網頁JavaScript呼叫的介面
	 */
    private class AppExt {
    	/**
    	 * Bridge methods are called on a WebView thread, not the main thread, so the HTML is
    	 * stored and Call_iFunction is posted to the handler to work on the main thread.
    	 */
    	@JavascriptInterface
    	public void readHTML(String html){   		
    		iFunctionDataSource =html;
    		handler.post(Call_iFunction);
    	}   	
    }
    
    /*
     * AR物件式窗
     */
    public void ShowAlertDialog(String exTitle,String exString, final String exDeliverString,final Integer exFunction){   
        // exFunction selects the dialog: 1 is a message whose OK finishes the activity, 2 and 8
        // are plain messages, 3 is the admin marker menu, 4 reassigns a marker's content, 5 adds a
        // marker, 6 confirms a delete, 7 asks for the admin password and 9 saves a reference
        // sample. exDeliverString carries a marker UID or a space number into the callbacks.
        AlertDialog.Builder MyAlertDialog = new AlertDialog.Builder(this);  
        MyAlertDialog.setTitle(exTitle);  
        switch(exFunction){  
        	case 1:
        	MyAlertDialog.setMessage(exString);
            DialogInterface.OnClickListener OkClick1 = new DialogInterface.OnClickListener(){   
            @Override   
            public void onClick(DialogInterface dialog, int which){   
              finish();
            }   
            };   
            MyAlertDialog.setNeutralButton("確定", OkClick1);  
            break;  
        	case 2:  
        	MyAlertDialog.setMessage(exString);   
            DialogInterface.OnClickListener OkClick2 = new DialogInterface.OnClickListener(){   
            @Override   
            public void onClick(DialogInterface dialog, int which){    
            }   
            };   
            MyAlertDialog.setNeutralButton("確定", OkClick2);  
            break;  
        	case 3:  
            // Both choices reopen this method with the marker UID: item 0 leads to the delete
            // confirmation (6) and item 1 to the resource list (4).
            String[] ListStr3 = { "刪除", "修改物件資料" };  
            DialogInterface.OnClickListener ListClick3 = new DialogInterface.OnClickListener()  
            {   
            public void onClick(DialogInterface dialog, int which)  
            {   
                      switch(which)  
                      {   
                      case 0:      
                    	ShowAlertDialog("刪除AR物件","確定要刪除嗎？",exDeliverString,6);  
                      break;   
                      case 1:     
                    	ShowAlertDialog("物件資料清單","",exDeliverString,4);  
                      break;   
                  }   
                }   
            };               
            
            // Restores the icons that onClick hid before opening this menu.
            DialogInterface.OnClickListener OkClick3 = new DialogInterface.OnClickListener()  
            {   
            public void onClick(DialogInterface dialog, int which)  
            {   
            	for (int k = 1; k <= TopArData; k++) {
          	      imgPost[k].setVisibility(View.VISIBLE);
                }
            }   
            };                
            MyAlertDialog.setItems(ListStr3, ListClick3);  
            MyAlertDialog.setNeutralButton("關閉選項", OkClick3);  
                break;	
        	case 4:  
            // The list has one entry per resource, and entry i-1 comes from row i; a type outside
            // 0..5 leaves that entry null.
            String[] ListStr4 = new String[(int) (Math.round(TopURLresourceData))]; 	
            for (int i=1;i<=(TopURLresourceData);i++){    
			switch (Integer.valueOf(URLresourceData[i][3])) {
			case 0:
			ListStr4[i-1] ="類型：[純文字] 內文："+URLresourceData[i][4];				
			break;
			case 1:
			ListStr4[i-1] ="類型：[外部連結] 連結："+URLresourceData[i][4];				
			break;
			case 2:
			ListStr4[i-1] ="類型：[聲音] 連結："+URLresourceData[i][4];				
			break;
			case 3:
			ListStr4[i-1] ="類型：[影像] 連結："+URLresourceData[i][4];				
			break;
			case 4:
			ListStr4[i-1] ="類型：[智慧型物件] 連結："+URLresourceData[i][4];				
			break;
			case 5:
			ListStr4[i-1] ="類型：[方向導引]";				
			break;
			default:
			break;
			}
			}     

            DialogInterface.OnClickListener ListClick4 = new DialogInterface.OnClickListener()  
            {   
            public void onClick(DialogInterface dialog, int which)  
            {
            	try {
            		// which is 0-based while the rows are 1-based, hence which+1. The marker's
            		// class and content are updated by UID, then the markers and icons are
            		// rebuilt.
            		txtID.setText(":"+mysqlF.MySQL_Save("UPDATE%20ardata%20SET%20class=?,content=?%20WHERE%20UID=?",
                	URLresourceData[which+1][3],URLresourceData[which+1][4],exDeliverString)[0]);
					getArDataFunc();
					LoadImgVonClick();          
                    setImgVonClick();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (URISyntaxException e) {
					e.printStackTrace();
				}
               }   
            };                
            
            DialogInterface.OnClickListener OkClick4 = new DialogInterface.OnClickListener()  
            {   
            public void onClick(DialogInterface dialog, int which)  
            {   
            	for (int k = 1; k <= TopArData; k++) {
          	      imgPost[k].setVisibility(View.VISIBLE);
                }
            }   
            };                
            MyAlertDialog.setItems(ListStr4, ListClick4); 
            MyAlertDialog.setNeutralButton("關閉選項", OkClick4);  
                break;
        	case 5:  
            // The same resource list is used here, but a choice inserts a new marker instead of
            // updating one.
            String[] ListStr5 = new String[(int) (Math.round(TopURLresourceData))]; 	
            for (int i=1;i<=(TopURLresourceData);i++){    
			switch (Integer.valueOf(URLresourceData[i][3])) {
			case 0:
			ListStr5[i-1] ="類型：[純文字] 內文："+URLresourceData[i][4];				
			break;
			case 1:
			ListStr5[i-1] ="類型：[外部連結] 連結："+URLresourceData[i][4];				
			break;
			case 2:
			ListStr5[i-1] ="類型：[聲音] 連結："+URLresourceData[i][4];				
			break;
			case 3:
			ListStr5[i-1] ="類型：[影像] 連結："+URLresourceData[i][4];				
			break;
			case 4:
			ListStr5[i-1] ="類型：[智慧型物件] 連結："+URLresourceData[i][4];				
			break;
			case 5:
			ListStr5[i-1] ="類型：[方向導引]";				
			break;
			default:
			break;
			}
			}                
            DialogInterface.OnClickListener ListClick5 = new DialogInterface.OnClickListener()  
            {   
            public void onClick(DialogInterface dialog, int which)  
            {
              try {
            	// GPS values that are still null become "0" so the insert has a value for every
            	// column.
            	if ((GpsX==null)||(GpsY==null)){GpsX="0"; GpsY="0";}  
				// The new marker takes the heading and gravity captured when the add button was
				// tapped, and the reload puts it on screen straight away.
				mysqlF.MySQL_Save("INSERT%20INTO%20ardata%20(space,gpsX,gpsY,N,G,class,content,timsort)%20VALUES%20(?,?,?,?,?,?,?,'h')",
				SpaceNum,GpsX,GpsY,Temp_Mx,Temp_Gz,URLresourceData[which+1][3],URLresourceData[which+1][4]);
				getArDataFunc();
				LoadImgVonClick();          
                setImgVonClick();
                txtID.setText("ok");
			  } catch (IOException | URISyntaxException e) {
				// Failures use dialog 8, which keeps the activity open.
				ShowAlertDialog("系統","網路無法連線!!\n" + e.toString(),"",8);
			}
			}   
            };                
            
            DialogInterface.OnClickListener OkClick5 = new DialogInterface.OnClickListener()  
            {   
            public void onClick(DialogInterface dialog, int which)  
            {   
            	for (int k = 1; k <= TopArData; k++) {
          	      imgPost[k].setVisibility(View.VISIBLE);
                }
            }   
            };                
            MyAlertDialog.setItems(ListStr5, ListClick5); 
            MyAlertDialog.setNeutralButton("關閉選項", OkClick5);  
                break;	
        	case 6:
        	MyAlertDialog.setMessage(exString); 
            DialogInterface.OnClickListener OkClick6_1 = new DialogInterface.OnClickListener(){   
                @Override   
                public void onClick(DialogInterface dialog, int which){    
                	// Icons are hidden before the delete; the reload then creates fresh ones from
                	// the updated rows.
                	for (int k = 1; k <= TopArData; k++) {
                	      imgPost[k].setVisibility(View.INVISIBLE);
                    }
                	try {
    					mysqlF.MySQL_Save("DELETE%20FROM%20ardata%20WHERE%20UID=%27"+exDeliverString+"%27");
    					getArDataFunc();
    					LoadImgVonClick();          
                        setImgVonClick();
                        txtID.setText("Dok:"+exDeliverString);
    				} catch (IOException e) {
    					e.printStackTrace();
    				} catch (URISyntaxException e) {
    					e.printStackTrace();
    				}
                }   
                };
                               
            DialogInterface.OnClickListener OkClick6_2 = new DialogInterface.OnClickListener(){   
                @Override   
                public void onClick(DialogInterface dialog, int which){    
                	for (int k = 1; k <= TopArData; k++) {
                	      imgPost[k].setVisibility(View.VISIBLE);
                    }
                }   
                };                
            // The positive button cancels and restores the icons, and the negative button performs
            // the delete.
            MyAlertDialog.setPositiveButton("取消刪除",OkClick6_2);
            MyAlertDialog.setNegativeButton("確定刪除", OkClick6_1);
                break;
        	case 7:
            final EditText input = new EditText(this);
            MyAlertDialog.setMessage(exString);      
            DialogInterface.OnClickListener OkClick7 = new DialogInterface.OnClickListener(){   
                @Override   
                public void onClick(DialogInterface dialog, int which){    
                	try {
						// Counts spaces whose number and admin password both match; MySQL's CAST
						// AS BINARY compares byte by byte, so letter case matters. A non-zero
						// count enters the space in admin mode with red status text, and a zero
						// count shows a message.
						if (!mysqlF.MySQL_Load("SELECT%20COUNT(*)%20FROM%20space%20WHERE%20spaceNum=?%20AND%20admpass=CAST(?%20AS%20BINARY)",exDeliverString,input.getText().toString())[1].equals("0")) {
							handler.removeCallbacks(LoginpageEnterChangeAmin);
							setContentView(R.layout.loadspace);
				    		handler.postDelayed(LoadSpaceLogoChangeAmin,1);
				    		txtLoadSpace=(TextView)findViewById(R.id.txtLoadSpace);
				    		txtGpsStatues=(TextView)findViewById(R.id.txtGpsStatues);
				    		txtLoadSpace.setText("正在進入Space# "+SpaceNum+" 空間 (管理模式)");
				    		txtGpsStatues.setText("");
				    		txtLoadSpace.setTextColor(Color.RED);
				    		txtGpsStatues.setTextColor(Color.RED);
				    		handler.postDelayed(sysLoadSpace,1000);
						}else{
							ShowAlertDialog("錯誤","管理密碼錯誤，請聯繫系統管理者！","",8);
						}
					} catch (IOException e) {
						e.printStackTrace();
					} catch (URISyntaxException e) {
						e.printStackTrace();
					}
                }   
                };
              // The password input type masks the typed characters.
              input.setInputType(InputType.TYPE_CLASS_TEXT |
                     InputType.TYPE_TEXT_VARIATION_PASSWORD);
     		  MyAlertDialog.setView(input);
              MyAlertDialog.setNeutralButton("確定", OkClick7);
                break;
        	case 8:
            MyAlertDialog.setMessage(exString);      
            DialogInterface.OnClickListener OkClick8 = new DialogInterface.OnClickListener(){   
                @Override   
                public void onClick(DialogInterface dialog, int which){    
                }   
                };               
            MyAlertDialog.setNeutralButton("確定", OkClick8);
                break;
        	case 9:  
            // Each entry reads "id:link" for one image-link row.
            String[] ListStr9 = new String[(int) (Math.round(TopURLresourceDataPIC))]; 	
            for (int i=1;i<=(TopURLresourceDataPIC);i++){    
			ListStr9[i-1] ="資料對應："+URLresourceDataPIC[i][1]+":"+URLresourceDataPIC[i][3];				
			}                
            DialogInterface.OnClickListener ListClick9 = new DialogInterface.OnClickListener()  
            {   
            public void onClick(DialogInterface dialog, int which)  
            {
              try {
            	  // Classes 0 and 1 store the 1073-sample grid and class 2 stores the 146
            	  // projection counts, both taken from the frame current at the time of the tap.
            	  switch (Integer.valueOf(SpaceClass)){
  		    	case 0:
  		    		SavePicData(URLresourceDataPIC[which+1][1],URLresourceDataPIC[which+1][3],URLresourceDataPIC[which+1][4],URLresourceDataPIC[which+1][5]);
  		    	break;
  		    	case 1:
  		    		SavePicData(URLresourceDataPIC[which+1][1],URLresourceDataPIC[which+1][3],URLresourceDataPIC[which+1][4],URLresourceDataPIC[which+1][5]);
  		    	break;
  		    	case 2:
  		    		SavePicData_TSS40(URLresourceDataPIC[which+1][1],URLresourceDataPIC[which+1][3],URLresourceDataPIC[which+1][4],URLresourceDataPIC[which+1][5]);
  		    	break;		
  		    	default:
  		    	break;	
  		    	}    
				txtID.setText("ok");
			  } catch (IOException | URISyntaxException e) {
				ShowAlertDialog("系統","網路無法連線!!\n" + e.toString(),"",8);
			}
			}   
            };                
            
            DialogInterface.OnClickListener OkClick9 = new DialogInterface.OnClickListener()  
            {   
            public void onClick(DialogInterface dialog, int which)  
            {   
            	for (int k = 1; k <= TopArData; k++) {
          	      imgPost[k].setVisibility(View.VISIBLE);
                }
            }   
            };                
            MyAlertDialog.setItems(ListStr9, ListClick9); 
            MyAlertDialog.setNeutralButton("關閉選項", OkClick9);  
                break;	
            default:  
                break;  
            }   
            // The builder is shown whichever case ran; an unknown exFunction gives a dialog with
            // only a title.
            MyAlertDialog.show();   
    }

    
	private CharSequence[] valueOf(String string) {
		return null;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}  

	private void inicam(){
	    // SURFACE_TYPE_PUSH_BUFFERS is needed by older Android versions for camera preview
	    // surfaces and is ignored by newer ones.
	    mSurfaceView01 = (SurfaceView)this.findViewById(R.id.sfMain);
	    mSurfaceHolder01 = mSurfaceView01.getHolder();
	    mSurfaceHolder01.addCallback(this);
	    mSurfaceHolder01.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}
	
	public void setCamera() throws IOException{
		// Camera.open() opens the first back-facing camera. The 640x480 preview size is what the
		// index arithmetic in recognition and sample saving assumes.
		mCamera01=Camera.open();
		Camera.Parameters  parameters  = mCamera01.getParameters();
		parameters.setPreviewSize(640,480);
		parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
		mCamera01.setParameters(parameters);
		mCamera01.setPreviewDisplay(mSurfaceHolder01);
	}
	
	/**
	 * Applies the camera settings, starts the preview, stores every frame through the callback,
	 * and restarts the recognition loops where samples exist.
	 */
	public void initCamera() throws IOException{
	    setCamera();	
		mCamera01.startPreview();
	    mCamera01.setPreviewCallback(new Camera.PreviewCallback(){		
	    @Override	
	    /*
	     * 影像獲取
	     */
		    public void onPreviewFrame(byte[] data, Camera camera) {
	    	// Only the latest frame is kept, and the background tasks read whichever buffer their
	    	// class uses.
	    	switch (Integer.valueOf(SpaceClass)){
	    	case 0:
	    		Source_Data = data;
	    	break;
	    	case 1:
	    		Source_Data = data;
	    	break;
	    	case 2:
	    		Source_Data_TSS40 = publicF.ColorFilter(data);
	    	break;		
	    	default:
	    	break;	
	    	}			
			} 
		    });	  
	    // removeCallbacks comes first so that calling initCamera again after a video does not
	    // start a second loop. The 1 s delay lets frames arrive before the first comparison.
	    if (imageRecognizeStatue_TSS40 == 0) {handler.removeCallbacks(imageRecognize_TSS40); handler.postDelayed(imageRecognize_TSS40,1000);}	
	    if (imageRecognizeStatue == 0) {handler.removeCallbacks(imageRecognize); handler.postDelayed(imageRecognize,1000);}
	}
	
	
  
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	// The camera is opened here only when it is not already open, for example after
	// surfaceDestroyed released it.
	if(mCamera01==null){
	   try {
		   initCamera();
	   } catch (IOException e1) {
	       // An IOException comes from setPreviewDisplay after open has already succeeded, so the
	       // camera is released and nulled to let the next surfaceCreated retry.
	       mCamera01.release();
	       mCamera01 = null;
	   }	
	}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	if(mCamera01!=null){
	    // The frame callback is cleared before stopping and releasing, so no frame arrives for a
	    // released camera; nulling the field lets surfaceCreated reopen it.
	    mCamera01.setPreviewCallback(null);	    
	    mCamera01.stopPreview( );
	    mCamera01.release();
	    mCamera01=null;
	}
	}	
	
	/*
	 * AR圖徽點選，依物件類型顯示內容
	 */
	@Override
	public void onClick(View v) {
		int k;
		// All icons are hidden first; the branches that open nothing show them again.
		for (k = 1; k <= TopArData; k++) {
			imgPost[k].setVisibility(View.INVISIBLE);
		}
		int ClickControl;
		// In admin mode any icon opens the management menu, whatever its type.
		if (SpaceAdm.equals("1")) {
			ClickControl = 999;
		}else{
			ClickControl = Integer.valueOf(ArData[v.getId()][7]);
		}
		switch (ClickControl){
		case 0:
		// Type 0 shows the marker's content text as a page; types 1 to 4 use it as a link.
		wbView.loadData(ArData[v.getId()][8], "", "");
		wbView.setVisibility(View.VISIBLE);
		viewFunctionState = 1;
		imgViewFunction.setImageResource(R.drawable.ar_closewebview);
		break;
		case 1:
		wbView.loadUrl(ArData[v.getId()][8]);
		wbView.setVisibility(View.VISIBLE);
		viewFunctionState = 1;
		imgViewFunction.setImageResource(R.drawable.ar_closewebview);
		break;
		case 2:
		Uri musicUri = Uri.parse(ArData[v.getId()][8]);
		mediaPlayer = MediaPlayer.create(this, musicUri);
		// MediaPlayer.create returns null when it cannot prepare the source; the icons are then
		// restored and the state is left unchanged.
		if (mediaPlayer == null) { for (k = 1; k <= TopArData; k++) imgPost[k].setVisibility(View.VISIBLE); break; }
		mediaPlayer.start();
		viewFunctionState = 2;
		imgViewFunction.setImageResource(R.drawable.ar_closewebview);
		imgViewPlayMusic.setX((vWidth - imgViewPlayMusic.getWidth())/2);
		imgViewPlayMusic.setY((vHeight - imgViewPlayMusic.getHeight())/2);
		imgViewPlayMusic.setVisibility(View.VISIBLE);
		break;
		case 3:
		Uri movieUri = Uri.parse(ArData[v.getId()][8]);
		mediaPlayer = MediaPlayer.create(this, movieUri);
		if (mediaPlayer == null) { for (k = 1; k <= TopArData; k++) imgPost[k].setVisibility(View.VISIBLE); break; }
		// Video releases the camera so the player can draw into the same preview surface. Closing
		// the video calls initCamera to reopen it.
		mCamera01.setPreviewCallback(null);
		mCamera01.stopPreview();
		mCamera01.release();
		mCamera01 = null;
		mediaPlayer.setDisplay(mSurfaceHolder01);
		mediaPlayer.start();
		viewFunctionState = 3;
		imgViewFunction.setImageResource(R.drawable.ar_closewebview);
		break;
		case 4:
		// The iFunction page receives the saved data appended to its URL.
		iFunctionData = publicF.loadMem();
		wbView.loadUrl(ArData[v.getId()][8]+iFunctionData);
		wbView.setVisibility(View.VISIBLE);
		viewFunctionState = 4;
		imgViewFunction.setImageResource(R.drawable.ar_closewebview);
		break;
		case 5:
		for (k = 1; k <= TopArData; k++) {
			imgPost[k].setVisibility(View.VISIBLE);
		}
		break;
		case 999:
		txtID.setText("");
		ShowAlertDialog("物件管理選單","",ArData[v.getId()][1],3);
		break;
		default:
		break;
		}
		// Re-evaluates the admin buttons for the new state.
		admToolBox();
	}
	
	/*
	 * 影像辨識演算法
	 */
	private class imageRecognizeR extends AsyncTask<Integer, Integer, Long> {
		@Override
        protected void onProgressUpdate(Integer... progress) {  	
        }  
		/*
		 * 顯示相關係數，超過門檻時開啟對應的AR網頁
		 */
		@Override
        protected void onPostExecute(Long result) {  
        	// Lists every coefficient on screen, then opens the best sample's page when it reaches
        	// CC_limit, no content is open and the user is a visitor.
        	String tempStr = "";
               for (int h=1;h<=CC_total;h++){       
            	   tempStr =tempStr+"\n:"+CCR[h];
              }  
            txtID.setText(viewFunctionState+"("+CC_TopIndex[0]+") R={"+CC_limit+"} "+tempStr+":");
			if ((CC_limit<=CC_TopIndex[1])&&(viewFunctionState==0)&&(SpaceAdm=="0")){
				  for (int k = 1; k <= TopArData; k++) {
					  imgPost[k].setVisibility(View.INVISIBLE);
				  }
				  viewFunctionState = 80;
		          imgViewFunction.setImageResource(R.drawable.ar_closewebview);
		          wbAR.setVisibility(View.VISIBLE); 
			      // The best sample's "x:y" and "w:h" strings place and size wbAR. For example,
			      // "120:300" gives setX(120) and setY(300).
			      String[] positionXY = CC_dataURL[(int) CC_TopIndex[0]][2].split(":");
			      String[] sizeWH = CC_dataURL[(int) CC_TopIndex[0]][3].split(":");

			      wbAR.setX(Integer.valueOf(positionXY[0]));
			      wbAR.setY(Integer.valueOf(positionXY[1]));
			      ViewGroup.LayoutParams params=wbAR.getLayoutParams();
                  params.width = Integer.valueOf(sizeWH[0]);
                  params.height = Integer.valueOf(sizeWH[1]);
                  wbAR.setLayoutParams(params);
			      
			      // The page URL goes through URL_parameter_process with the device and client
			      // ids.
			      wbAR.loadUrl(publicF.URL_parameter_process(CC_dataURL[(int) CC_TopIndex[0]][1], DeviceID, ClientID));
			}   
        }         
		@Override
		protected Long doInBackground(Integer... params) {
			int i=0;
			// Samples every 17th pixel of a 640-wide frame: offset xi*17 plus row 17*(yi-1), since
			// 10880=17*640. The last sample, yi=29 and xi=37, is 28*10880+629=305269, inside the
			// 307200-byte 640x480 plane.
			for (int yi=1;yi<=29;yi++) {		
				for (int xi=1;xi<=37;xi++) { 
					// Preview bytes are signed, so a byte of -5 is stored as "-5.00".
					DecimalFormat df = new DecimalFormat("0.00"); 
					    CC_Data_now[i]=df.format(Source_Data[xi*17+(yi-1)*10880]);	
					    i=i+1;
					    }     
			}	
		    // Fills CCR and CC_TopIndex before onPostExecute reads them on the main thread.
		    PearsonCC();	
			return null;	
		}		
		
		/*
		 * 計算目前畫面與各筆樣本的皮爾森相關係數，並記錄最高者
		 */
		protected String PearsonCC(){
            // Computes r=(nΣxy−ΣxΣy)/(√(nΣx²−(Σx)²)·√(nΣy²−(Σy)²)) with n=1073 for every stored
            // sample and keeps the highest. The frame's sums are computed once, before the loop
            // over samples.
            CCX =0 ; CCY =0 ; CCX2 =0 ; CCY2 =0 ; CCXY =0;
            CC_TopIndex[0]=0 ;CC_TopIndex[1]=-1; 
            for (int xi=1;xi<=1073;xi++) {
                CCX=CCX+Double.valueOf(CC_Data_now[xi-1]);
                CCX2=CCX2+ Math.pow(Double.valueOf(CC_Data_now[xi-1]), 2);
           }
            
            for (int k=1;k<=(CC_total);k++) {
            for (int xi=1;xi<=1073;xi++) {
                CCY=CCY+ Double.valueOf(CC_data[k][xi-1]);
                CCY2=CCY2+ Math.pow(Double.valueOf(CC_data[k][xi-1]), 2);
                CCXY=CCXY+ Double.valueOf(CC_Data_now[xi-1])*Double.valueOf(CC_data[k][xi-1]);
            }
                CCR[k]=(1073*CCXY-(CCX*CCY))/((Math.sqrt((1073*CCX2-(Math.pow(CCX, 2))))*Math.sqrt((1073*CCY2-(Math.pow(CCY, 2))))));
                // The comparison is strict, so on a tie the lower sample index is kept, and a NaN
                // coefficient never becomes the best.
                if (CCR[k]>CC_TopIndex[1]) {
                CC_TopIndex[0]=k;
                CC_TopIndex[1]=CCR[k];
                }                                                                          
            // Only the per-sample sums are reset; the frame sums carry over to the next sample.
            CCY=0 ; CCY2=0 ; CCXY =0;   
            }                                                                        
		return null;
		}
	}
	
	/*
	 * TSS40影像辨識：統計框內每隔5列與每隔5行的黑點數，與樣本比對相關係數
	 */
	private class imageRecognizeR_TSS40 extends AsyncTask<Integer, Integer, Long> {
		protected void onProgressUpdate(Integer... progress) {  	
        }  
		@Override
        protected void onPostExecute(Long result) {  
        	// Each coefficient is rounded to 5 places, HALF_UP, for display. For example, 0.873456
        	// shows as 0.87346.
        	String tempStr = "";	   
               for (int h=1;h<=CC_total;h++){
            	   String EEz = "0";
         		  if ((EE_sum_CCR[h]<1)||(EE_sum_CCR[h]>-1)){
         			 EEz = String.valueOf(new BigDecimal(EE_sum_CCR[h]).setScale(5, BigDecimal.ROUND_HALF_UP));
         		  }
            	   tempStr =tempStr+"\n"+h+"/"+CC_total+":"+EEz;
              }  
            
            txtID.setText(viewFunctionState+"("+TSS40_top[0]+") R={"+TSS40_limit+"}: "+tempStr+":");       
            // The overlay is redrawn from the latest filtered frame on every run.
            Drawing(Source_Data_TSS40);
    		            
			
			// The same gating as the 1073-sample matcher applies here, using TSS40_limit and the
			// best profile index.
			if ((TSS40_limit<=TSS40_top[1])&&(viewFunctionState==0)&&(SpaceAdm=="0")){
				  for (int k = 1; k <= TopArData; k++) {
					  imgPost[k].setVisibility(View.INVISIBLE);
				  }
				  viewFunctionState = 80;
		          imgViewFunction.setImageResource(R.drawable.ar_closewebview);
		          wbAR.setVisibility(View.VISIBLE); 
			      String[] positionXY = CC_dataURL[(int) TSS40_top[0]][2].split(":");
			      String[] sizeWH = CC_dataURL[(int) TSS40_top[0]][3].split(":");		      
			      wbAR.setX(Integer.valueOf(positionXY[0]));
			      wbAR.setY(Integer.valueOf(positionXY[1]));
			      ViewGroup.LayoutParams params=wbAR.getLayoutParams();
                  params.width = Integer.valueOf(sizeWH[0]);
                  params.height = Integer.valueOf(sizeWH[1]);
                  wbAR.setLayoutParams(params);
			      
			      wbAR.loadUrl(publicF.URL_parameter_process(CC_dataURL[(int) TSS40_top[0]][1], DeviceID, ClientID));
			}   
        }         
        /*
         * 只掃描框內範圍，統計黑點數後與各樣本比對
         */
		@Override
		protected Long doInBackground(Integer... params) {
           // Counts zero bytes along every 5th row inside the box, 441 pixels per row. Row y=100
           // goes to EE_sum[1] and y=380 to EE_sum[57].
           for (int yi=100;yi<=380;yi=yi+5) {		
           EE_sum[yi/5-19]=0;
				for (int xi=100;xi<=540;xi=xi+1) { 
				if (Source_Data_TSS40[yi*640+xi] ==0) {
					EE_sum[yi/5-19]=EE_sum[yi/5-19]+1;	
				} } }
				
          // Counts zero bytes along every 5th column inside the box, 281 pixels per column. Column
          // x=100 goes to EE_sum[58] and x=540 to EE_sum[146].
          for (int xi=100;xi<=540;xi=xi+5) {		
       	  EE_sum[xi/5+38]=0;
		           	for (int yi=100;yi<=380;yi=yi+1) { 
		   	if (Source_Data_TSS40[yi*640+xi] ==0) {
		   		EE_sum[xi/5+38]=EE_sum[xi/5+38]+1;	
		   	} } }
          	TSS40_top[0]=0 ;TSS40_top[1]=-1;  
          
          	        	
          // Takes the 146 counts in row-then-column order, the same order SavePicData_TSS40 stores
          // them in.
          int[] EE_sum_now = Arrays.copyOfRange(EE_sum,1,147);
          // Row 0 of EE_sum_copy_M is never loaded and stays all zeros, so its coefficient is 0/0,
          // which is NaN, and that fails the > test.
          for (int i=0;i<=CC_total;i++) {
        	  EE_sum_CCR[i] = PearsonCC(146,EE_sum_copy_M[i],EE_sum_now);            
        	  if (EE_sum_CCR[i]>TSS40_top[1]) {
        		  TSS40_top[0]=i;
        		  TSS40_top[1]=EE_sum_CCR[i]; 
        	  }
         }                                                                
		return null;	
		}
		/*
		 * PearsonCC 相關係數
		 */
		public double PearsonCC(int N,int[] A,int[] B) {			
			// Returns the Pearson coefficient of the first N entries of A and B. For example,
			// A={1,2,3} and B={2,4,6} give r1=3*28−6*12=12 and r2*r3=√6*√24=12, so r=1. A constant
			// array makes r2 or r3 zero, which gives NaN or infinity.
			double[] A2 = new double[N];
			double[] B2 = new double[N];
			double[] AB = new double[N];
			double A_total = 0 ;
			double B_total = 0 ;
			double A2_total = 0 ;
			double B2_total = 0 ;
			double AB_total = 0 ;
			for (int i=0;i<=(N-1);i++) {
				A2[i] = Math.pow(A[i],2);
				B2[i] = Math.pow(B[i],2);
				AB[i] = A[i]*B[i];
				A_total = A_total+A[i];
				B_total = B_total+B[i];																																																									
				A2_total = A2_total+A2[i];
				B2_total = B2_total+B2[i];
				AB_total = AB_total+AB[i];																					 																						
															
			}
			double r1 = N*AB_total-A_total*B_total;
			double r2 = Math.sqrt((N*A2_total-Math.pow(A_total,2)));
			double r3 = Math.sqrt((N*B2_total-Math.pow(B_total,2)));																																																						
			return (r1/(r2*r3));
		}
		
		/*
		 * 繪出辨識框，管理模式下另標出邊緣點
		 */
		protected String Drawing(byte[] Source_Data){

			// Each call draws into a new bitmap with a red frame around the scan box. In admin
			// mode it also plots green points where a zero byte touches a neighbour of -1.
			ARpaint = new Paint( );
			ARbitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
			ARcanvas = new Canvas(ARbitmap);
            ARpaint.setColor(Color.RED);
			ARcanvas.drawLine(100,100, 540,100, ARpaint);
            ARcanvas.drawLine(100,100, 100,380, ARpaint);
            ARcanvas.drawLine(540,380, 540,100, ARpaint);
            ARcanvas.drawLine(540,380, 100,380, ARpaint);
            
            if (SpaceAdm=="1"){
            	ARpaint.setColor(Color.GREEN);
            	  int Y; 
                  int X;
            	  // The range from 641 (row 1, column 1) to 305919 keeps i-640 at least 1 and
            	  // i+640 at most 306559, both inside a 640x480 buffer.
            	  for (int i=641;i<=305919;i++) {               		
            		  if ((Source_Data[i] ==0)&&(Source_Data[i+1] ==-1)
                        ||(Source_Data[i] ==0)&&(Source_Data[i-1] ==-1)
                        ||(Source_Data[i] ==0)&&(Source_Data[i+640] ==-1)
                        ||(Source_Data[i] ==0)&&(Source_Data[i-640] ==-1)){ 
                    	             // Converts the buffer index to canvas coordinates. For
                    	             // example, i=641 gives X=1 and Y=1.
                    	             Y = i/640;
                    	             X = i%640;                    
                          ARcanvas.drawPoint(X,Y, ARpaint);
            				
                    	} 
            	   }
               }   
			imgARPlay_TSS40.setImageBitmap(ARbitmap);

            return null;
			}
	}
	
    /*
     * 數字鍵按鈕
     */
	public void CVonClick(View v) throws IOException, URISyntaxException {  
	   // Dispatches on the tapped view's id for the login keypad, the login enter button and the
	   // AR view's function and add buttons.
	   switch(v.getId()){
	   case R.id.btuTempLoad: 
   		 // Enters the fixed space "0001" in visitor mode without the keypad.
   		 SpaceNum="0001";
		 setContentView(R.layout.loadspace);
		 handler.postDelayed(LoadSpaceLogoChangeAmin,1); 
		 txtLoadSpace=(TextView)findViewById(R.id.txtLoadSpace);
		 txtGpsStatues=(TextView)findViewById(R.id.txtGpsStatues);
    	 txtLoadSpace.setText("正在進入Space# "+SpaceNum+" 空間");
   		 handler.postDelayed(sysLoadSpace,500);
		break;
	   case R.id.btuTemp:		 
   		 setContentView(R.layout.loginpage);
			handler.postDelayed(Call_LoginPage,1); 	  
		break;
		case R.id.imgViewNew:
		// Captures the heading and gravity now, so the marker added later in dialog 5 faces where
		// the device pointed at this moment.
		Temp_Gz = Gz;
		Temp_Mx = Mx;	
		for (int k = 1; k <= TopArData; k++) {
    	  imgPost[k].setVisibility(View.INVISIBLE);
        }	
		ShowAlertDialog("物件新增選單","","",5);
		break;	
		case R.id.imgLoginPageEnter:	
		// A visitor goes straight to loading the space. An admin is first asked for the password
		// against the number without its leading 9.
		if ((SpaceNumRight == 1)&&(SpaceAdm=="0")){
			SpaceNum=(String)txtSpaceNum.getText();
			handler.removeCallbacks(LoginpageEnterChangeAmin);
			setContentView(R.layout.loadspace);
    		handler.postDelayed(LoadSpaceLogoChangeAmin,1);
    		txtLoadSpace=(TextView)findViewById(R.id.txtLoadSpace);
    		txtGpsStatues=(TextView)findViewById(R.id.txtGpsStatues);
    		txtLoadSpace.setText("正在進入Space# "+SpaceNum+" 空間");
    		txtGpsStatues.setText("");
    		txtGpsStatues.setTextColor(Color.RED);
    		handler.postDelayed(sysLoadSpace,500);
		}else if ((SpaceNumRight == 1)&&(SpaceAdm=="1")){
			SpaceNum=(String)txtSpaceNum.getText();
			// Removes the admin prefix. For example, "92002" becomes "2002".
			SpaceNum=SpaceNum.substring(1,SpaceNum.length());
			ShowAlertDialog("請輸入管理密碼","",SpaceNum,7);
		}
		break;	
	   case R.id.btu3:	  
		   // "00000" is the placeholder shown after clearing: the first digit replaces it and
		   // later digits are appended. Every change re-runs chkSpaceNumExists.
		   if(txtSpaceNum.getText().equals("00000")){
			   txtSpaceNum.setTextColor(Color.RED);   
			   txtSpaceNum.setText("3"); 
		   }
		   else{
			  txtSpaceNum.setText(txtSpaceNum.getText()+"3"); 
		   }   
		   chkSpaceNumExists();		   
		break;
	   case R.id.btu2:
		   if(txtSpaceNum.getText().equals("00000")){
			   txtSpaceNum.setTextColor(Color.RED);   
			   txtSpaceNum.setText("2"); 
		   }
		   else{
			  txtSpaceNum.setText(txtSpaceNum.getText()+"2"); 
		   }    
		   chkSpaceNumExists();
		break;
	   case R.id.btu4:
		   if(txtSpaceNum.getText().equals("00000")){
			   txtSpaceNum.setTextColor(Color.RED);   
			   txtSpaceNum.setText("4"); 
		   }
		   else{
			  txtSpaceNum.setText(txtSpaceNum.getText()+"4"); 
		   } 
		   chkSpaceNumExists();
		break;
	   case R.id.btu1:
		   if(txtSpaceNum.getText().equals("00000")){
			   txtSpaceNum.setTextColor(Color.RED);   
			   txtSpaceNum.setText("1");				
		   }  
		   else{
			  txtSpaceNum.setText(txtSpaceNum.getText()+"1"); 
		   } 
		   chkSpaceNumExists();
		break;
	   case R.id.btu5:
		   if(txtSpaceNum.getText().equals("00000")){
			   txtSpaceNum.setTextColor(Color.RED);   
			   txtSpaceNum.setText("5"); 
		   }
		   else{
			  txtSpaceNum.setText(txtSpaceNum.getText()+"5"); 
		   } 
		   chkSpaceNumExists();
		break;
	   case R.id.btu6:
		   if(txtSpaceNum.getText().equals("00000")){
			   txtSpaceNum.setTextColor(Color.RED);   
			   txtSpaceNum.setText("6"); 
		   }
		   else{
			  txtSpaceNum.setText(txtSpaceNum.getText()+"6"); 
		   } 
		   chkSpaceNumExists();
		break;
	   case R.id.btu7:
		   if(txtSpaceNum.getText().equals("00000")){
			   txtSpaceNum.setTextColor(Color.RED);   
			   txtSpaceNum.setText("7"); 
		   }
		   else{
			  txtSpaceNum.setText(txtSpaceNum.getText()+"7"); 
		   } 
		   chkSpaceNumExists();
		break;
	   case R.id.btu8:
		   if(txtSpaceNum.getText().equals("00000")){
			   txtSpaceNum.setTextColor(Color.RED);   
			   txtSpaceNum.setText("8"); 
		   }
		   else{
			  txtSpaceNum.setText(txtSpaceNum.getText()+"8"); 
		   } 
		   chkSpaceNumExists();
		break;
	   case R.id.btu9:
		   if(txtSpaceNum.getText().equals("00000")){
			   txtSpaceNum.setTextColor(Color.RED);   
			   txtSpaceNum.setText("9"); 
		   }
		   else{
			  txtSpaceNum.setText(txtSpaceNum.getText()+"9"); 
		   } 
		   chkSpaceNumExists();
		break;
	   case R.id.btuCLR:
		   txtSpaceNum.setText("00000"); 
		   chkSpaceNumExists();
		   txtSpaceNum.setTextColor(Color.BLUE);
		break;
	   case R.id.btu10:
		   if(txtSpaceNum.getText().equals("00000")){
			   txtSpaceNum.setTextColor(Color.RED);   
			   txtSpaceNum.setText("0"); 
		   } else{
			  txtSpaceNum.setText(txtSpaceNum.getText()+"0"); 
		   } 
		   chkSpaceNumExists();				
		break;
		// Restores the icons, then closes whatever the current state opened; state 0 leaves the AR
		// view.
		case R.id.imgViewFunction:
		  for (int k = 1; k <= TopArData; k++) {
        	  imgPost[k].setVisibility(View.VISIBLE);
          }	
		switch (viewFunctionState){	
		case 0:
		  // Stops the placement and recognition loops before returning to the login page.
		  handler.removeCallbacks(GetSensorperSec);
		  handler.removeCallbacks(imageRecognize);
		  handler.removeCallbacks(imageRecognize_TSS40);
		  handler.postDelayed(Call_LoginPage,1);
		break;	
		case 1:
		viewFunctionState = 0;
		imgViewFunction.setImageResource(R.drawable.ar_backtomenu);
		wbView.setVisibility(View.INVISIBLE);
		wbView.loadUrl("file:///android_asset/loading.htm");
		break;	
		case 80:
		viewFunctionState = 0;
		imgViewFunction.setImageResource(R.drawable.ar_backtomenu);
		wbAR.setVisibility(View.INVISIBLE);
		wbAR.loadUrl("file:///android_asset/loading.htm");
		break;	
		case 2:
		viewFunctionState = 0;
		imgViewFunction.setImageResource(R.drawable.ar_backtomenu);
		// Music is stopped and released; a new tap creates a new player.
		mediaPlayer.stop();
		mediaPlayer.release();
		imgViewPlayMusic.setVisibility(View.INVISIBLE);	
		break;	
		case 3:
		// After releasing the video player, initCamera reopens the camera on the same surface and
		// restarts the recognition loops.
		mediaPlayer.stop();
		mediaPlayer.release();
		initCamera();
		viewFunctionState = 0;
		imgViewFunction.setImageResource(R.drawable.ar_backtomenu);	
		break;
		case 4:
		viewFunctionState = 0;	
		// This javascript: URL asks the page to hand its HTML to ExtObj.readHTML, which leads to
		// Call_iFunction saving the extracted data.
		wbView.loadUrl("javascript:window.ExtObj.readHTML(document.getElementsByTagName('html')[0].innerHTML);");	
		imgViewFunction.setImageResource(R.drawable.ar_backtomenu);
		wbView.setVisibility(View.INVISIBLE);
		wbView.loadUrl("file:///android_asset/loading.htm");
		break;
		}	
		admToolBox();
		break;
	   case R.id.imgViewNewCC:			
		for (int k = 1; k <= TopArData; k++) {
    	  imgPost[k].setVisibility(View.INVISIBLE);
        }	
		// Opens the reference-sample dialog with the icons hidden.
		ShowAlertDialog("影像辨識連結選單","","",9);
		break;		
	   default:
			
		break;
	}		
}	
    
	
	/* 感測器多項反映函式*/
	private void gsensorPro() {
		// Listens to the gravity sensor at game rate and stores each axis rounded HALF_UP to 5
		// places. For example, 9.80665016 becomes "9.80665".
		SensorManager mSensorManager = (SensorManager) this
				.getSystemService(Context.SENSOR_SERVICE);
		Sensor sensor = mSensorManager
				.getDefaultSensor(Sensor.TYPE_GRAVITY);
		SensorEventListener lsn = new SensorEventListener() {
			public void onSensorChanged(SensorEvent e) {
				BigDecimal gsX = new BigDecimal(e.values[0]);
				BigDecimal gsY = new BigDecimal(e.values[1]);
				BigDecimal gsZ = new BigDecimal(e.values[2]);
				gsX = gsX.setScale(5, BigDecimal.ROUND_HALF_UP);
				gsY = gsY.setScale(5, BigDecimal.ROUND_HALF_UP);
				gsZ = gsZ.setScale(5, BigDecimal.ROUND_HALF_UP);
				Gx = String.valueOf(gsX);
				Gy = String.valueOf(gsY);
				Gz = String.valueOf(gsZ);
								
				if (e.values[1] <= 8 ) {}

				if (e.values[1] >= 9) {}

				if (e.values[1] <= 3){}

				if (e.values[1] >= 9) {}
			}

			public void onAccuracyChanged(Sensor s, int accuracy) {
			}

		};
		mSensorManager.registerListener(lsn, sensor,
				SensorManager.SENSOR_DELAY_GAME);
		// The listener is kept so onDestroy can unregister it.
		gsensorLsn = lsn;
	}
	
	private void ecompassPro() {
		SensorManager mSensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
		Sensor aSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		Sensor mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		// A single listener handles both sensors and recomputes orientation on every event from
		// either one.
		SensorEventListener lsn = new SensorEventListener() {
			public void onSensorChanged(SensorEvent e) {
				{	
					if(e.sensor.getType() == Sensor.TYPE_ACCELEROMETER){    
						accelerometerValues = e.values;
						// With Pad set, x and y are swapped on both sensors before the rotation
						// matrix is built.
						if (Pad==1) {
							float temp = accelerometerValues[0];
							accelerometerValues[0] = accelerometerValues[1];
							accelerometerValues[1] = temp;
						}
				    }    
					if(e.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD){    
						magneticFieldValues = e.values;
						if (Pad==1) {
							float temp = magneticFieldValues[0];
							magneticFieldValues[0] = magneticFieldValues[1];
							magneticFieldValues[1] = temp;
						}
				    }  	
				    // getOrientation gives the azimuth in -π..π, so Mx is a heading in -180..180
				    // degrees; the ±155 seam handling in GetSensorperSec depends on that range.
				    SensorManager.getRotationMatrix(rotate, null, accelerometerValues, magneticFieldValues);                
				    SensorManager.getOrientation(rotate, values);   
				    values[0] = (float)Math.toDegrees(values[0]);  
				    values[1] = (float)Math.toDegrees(values[1]);    
				    values[2] = (float)Math.toDegrees(values[2]); 
				    BigDecimal ecX = new BigDecimal(values[0]);
				    BigDecimal ecY = new BigDecimal(values[1]);
				    BigDecimal ecZ = new BigDecimal(values[2]);
				    ecX = ecX.setScale(5, BigDecimal.ROUND_HALF_UP);
				    ecY = ecY.setScale(5, BigDecimal.ROUND_HALF_UP);
				    ecZ = ecZ.setScale(5, BigDecimal.ROUND_HALF_UP);
				    Mx = String.valueOf(ecX);
				    My = String.valueOf(ecY);
				    Mz = String.valueOf(ecZ);
				}
			}
			public void onAccuracyChanged(Sensor s, int accuracy) {
			}
		};
		mSensorManager.registerListener(lsn, mSensor,SensorManager.SENSOR_DELAY_GAME);
		mSensorManager.registerListener(lsn, aSensor,SensorManager.SENSOR_DELAY_GAME);
		ecompassLsn = lsn;
	}	
	
	private void gpsPro() {
		LocationManager GPSs = (LocationManager) getSystemService(Context.LOCATION_SERVICE);	
		// With enabledOnly false, getBestProvider may return a provider that is currently
		// disabled.
		String gpsProvider = GPSs.getBestProvider(getCriteria(), false);
		GPSs.getLastKnownLocation(gpsProvider);
			
		// Each fix sets GpsX to longitude, GpsY to latitude and GpsA to accuracy in metres, as
		// reported by the Location API.
		LocationListener GPSl = new LocationListener() {
			public void onLocationChanged(Location location) {
				GpsOK = "OK";
				GpsX = String.valueOf(location.getLongitude());
				GpsY = String.valueOf(location.getLatitude());
				GpsA = String.valueOf(location.getAccuracy());	
			}
			public void onProviderDisabled(String provider) {
			}
			public void onProviderEnabled(String provider) {
			}
			public void onStatusChanged(String provider, int status,Bundle extras) {
			}
		};
		// A minimum time and distance of 0 request every update the provider delivers.
		GPSs.requestLocationUpdates(gpsProvider, 0, 0,GPSl);
		gpsLsn = GPSl;
	}
	
	
	public Criteria getCriteria() {
		Criteria c = new Criteria();
		c.setAccuracy(Criteria.ACCURACY_FINE);     //設置成高精準
		c.setSpeedRequired(false);              //需要速度
		c.setCostAllowed(false);                //預算範圍
		c.setBearingRequired(false);          //定位追蹤位置方向
		c.setAltitudeRequired(false);         //定位高度
		c.setPowerRequirement(Criteria.POWER_LOW);  
		return c;
	}	
	
	public void chkSpaceNumExists() {
		   
		// Compares the keypad text with each listed number: a plain match means visitor entry and
		// a leading 9 means admin entry. Every non-matching entry before a hit runs the reset
		// branch, so the last comparison decides the outcome. For example, with the list [_,
		// "1001", "2002"], "92002" resets at k=1 and then matches at k=2 as admin.
		for(int k=1;k<=spaceN.length-1;k++){
		if ((txtSpaceNum.getText().equals(spaceN[k]))){
		   txtSpaceNum.setTextColor(Color.rgb(0, 139, 0));
           handler.removeCallbacks(LoginpageEnterChangeAmin);
       	   handler.postDelayed(LoginpageEnterChangeAmin,1);	
       	   SpaceAdm = "0";
		   SpaceNumRight = 1;
		   break;
		
		}
		else if ((txtSpaceNum.getText().equals("9" +spaceN[k]))){
			   txtSpaceNum.setTextColor(Color.rgb(233, 144, 9));
	           handler.removeCallbacks(LoginpageEnterChangeAmin);
	       	   handler.postDelayed(LoginpageEnterChangeAmin,1);	
	       	   SpaceAdm = "1";
			   SpaceNumRight = 1;	
			   break;
		}
		else{
       	   handler.removeCallbacks(LoginpageEnterChangeAmin);
       	   imgLoginPageEnter.setImageResource(R.drawable.loginpage_enterbk);
		   txtSpaceNum.setTextColor(Color.RED);
		   SpaceNumRight = 0;
		}		
	}		
	}
	
	private void LoadpicData_TSS40() throws IOException, URISyntaxException{
		// The result holds one leading element and then 6 fields per sample, so
		// CC_total=(length-1)/6. For example, 13 strings give 2 samples.
		String[] tempArr = mysqlF.MySQL_Load("SELECT%20imgresourceID,content,positionXY,sizeWH,data,h%20FROM%20TSS40_imagedata%20WHERE%20spaceNum='"+SpaceNum+"'");	
		CC_total=((tempArr.length-1)/6);
		if (CC_total !=0) {
			imageRecognizeStatue_TSS40 = 0 ;
	        txtID.setText("TSS40:OK");	       
	        String tempStr ;
		for (int i=1;i<=CC_total;i++) {
		CC_dataURL[i][0]=tempArr[(i-1)*6+1];
		CC_dataURL[i][1]=tempArr[(i-1)*6+2];
		// The URL passes through replace_Chr with mode 2 on load; SavePicData_TSS40 applies mode 1
		// before storing.
		CC_dataURL[i][1]=publicF.replace_Chr(CC_dataURL[i][1], 2);
		CC_dataURL[i][2]=tempArr[(i-1)*6+3];
		CC_dataURL[i][3]=tempArr[(i-1)*6+4];
		tempStr = tempArr[(i-1)*6+5];
		// The stored profile ends with "K", and split drops the trailing empty string, leaving 146
		// counts.
		String[] tempStrSS = tempStr.split("K");  
		txtID.setText("TSS40:OK:"+tempStrSS.length);
		   for (int j=0;j<=(tempStrSS.length)-1;j++) {  
			   EE_sum_copy_M[i][j]=Integer.valueOf(tempStrSS[j]);
		      }	
		}}
	}
	
	private void LoadpicData() throws IOException, URISyntaxException{
		// Each sample uses 10 fields after the leading element: id, URL, position, size, five data
		// chunks and h.
		String[] tempArr = mysqlF.MySQL_Load("SELECT%20artmuseumPicture,artmuseumURL,positionXY,sizeWH,artmuseumData1,artmuseumData2,artmuseumData3,artmuseumData4,artmuseumData5,h%20FROM%20pictureData%20WHERE%20artmuseumNum='"+SpaceNum+"'");	
		CC_total=((tempArr.length-1)/10);
		if (CC_total !=0) {
			imageRecognizeStatue = 0 ;
	        String tempStr ;
		for (int i=1;i<=CC_total;i++) {
		CC_dataURL[i][0]=tempArr[(i-1)*10+1];
		CC_dataURL[i][1]=tempArr[(i-1)*10+2];
		CC_dataURL[i][2]=tempArr[(i-1)*10+3];
		CC_dataURL[i][3]=tempArr[(i-1)*10+4];
		// The five chunks are joined in the order Data1..Data5. Each value ends with "K", so the
		// split gives 1073 values in the order used by CC_Data_now.
		tempStr = tempArr[(i-1)*10+5]+tempArr[(i-1)*10+6]+tempArr[(i-1)*10+7]+tempArr[(i-1)*10+8]+tempArr[(i-1)*10+9];
		String[] tempStrSS = tempStr.split("K");  

		   for (int j=0;j<=(tempStrSS.length)-1;j++) {
			   CC_data[i][j]=tempStrSS[j];
		      }	
		}}
	}

	public void SavePicData_TSS40(String picNum,String resourceCC,String positionXY,String sizeWH) throws IOException, URISyntaxException{
		String tempSave = "";
		int i;
    	// A row for this space and image id is inserted first when none exists, so the updates
    	// below have a row to change.
    	if (mysqlF.MySQL_Load("SELECT%20COUNT(*)%20FROM%20TSS40_imagedata%20WHERE%20spaceNum='"+SpaceNum+
      	"'%20and%20imgresourceID='"+picNum+"'")[1].equals("0")){
    		txtID.setText(mysqlF.MySQL_Save("INSERT%20INTO%20TSS40_imagedata%20(spaceNum,imgresourceID,h)%20VALUES%20('"+SpaceNum+ "','"+picNum+"','h')")[1]);
    	}
    	// Uses the same projection counting as the TSS40 recognition task, on the frame current at
    	// the tap.
    	for (i=100;i<=380;i=i+5) {		
       	  EE_sum[i/5-19]=0;
				for (int j=100;j<=540;j=j+1) { 
				if (Source_Data_TSS40[i*640+j] ==0) {
					EE_sum[i/5-19]=EE_sum[i/5-19]+1;	
				} } }
				
          for (i=100;i<=540;i=i+5) {		
       	  EE_sum[i/5+38]=0;
		           	for (int j=100;j<=380;j=j+1) { 
		   	if (Source_Data_TSS40[j*640+i] ==0) {
		   		EE_sum[i/5+38]=EE_sum[i/5+38]+1;	
		   }}}
		// Builds "n1Kn2K...n146K"; when the loop ends, i is 147, which is the number shown in
		// txtID below.
		for (i=1;i<=146;i++) {		
			tempSave = tempSave +EE_sum[i]+"K";	
		}
		txtID.setText(i+":"+mysqlF.MySQL_Save("UPDATE%20TSS40_imagedata%20SET%20data='"+tempSave+
          	"'%20WHERE%20spaceNum='"+SpaceNum+
         	"'%20and%20imgresourceID='"+picNum+"'")[0]);   
		String s = publicF.replace_Chr(resourceCC, 1);
		txtID.setText(":"+mysqlF.MySQL_Save("UPDATE%20TSS40_imagedata%20SET%20content=?,positionXY=?,sizeWH=?"+
	         	"%20WHERE%20spaceNum=?%20and%20imgresourceID=?",s,positionXY,sizeWH,SpaceNum,picNum)[0]);
		// Reloading puts the new profile into use in the running recognition loop straight away.
		LoadpicData_TSS40();
	}
	
	
	public void SavePicData(String picNum,String resourceCC,String positionXY,String sizeWH) throws IOException, URISyntaxException{
		String tempSave = "";
    	if (mysqlF.MySQL_Load("SELECT%20COUNT(*)%20FROM%20pictureData%20WHERE%20artmuseumNum='"+SpaceNum+
      	"'%20and%20artmuseumPicture='"+picNum+"'")[1].equals("0")){
    		txtID.setText(mysqlF.MySQL_Save("INSERT%20INTO%20pictureData%20(artmuseumNum,artmuseumPicture,h)%20VALUES%20('"+SpaceNum+ "','"+picNum+"','h')")[1]);
    	}
		// Splits the 29 sample rows into five columns: chunks 1 to 4 take 6 rows each and chunk 5
		// takes rows 25..29. That is 222 values four times plus 185, 1073 in total.
		for (int i = 1;i<=5;i++){
		tempSave = "";
			switch (i){
			case 5:
				// The last chunk stops one row short, at 29, the final sample row.
				for (int yi=(i-1)*6+1;yi<=(i*6)-1;yi++){
					for (int xi=1;xi<=37;xi++){
						DecimalFormat df = new DecimalFormat("0.00"); 
					    tempSave = tempSave +df.format(Source_Data[xi*17+(yi-1)*10880])+"K";	
					}
				}
				txtID.setText(i+":"+mysqlF.MySQL_Save("UPDATE%20pictureData%20SET%20artmuseumData"+i+"=" +
                      "'"+tempSave+
                		"'%20WHERE%20artmuseumNum='"+SpaceNum+
                		"'%20and%20artmuseumPicture='"+picNum+"'")[0]);	
				
				break;
			default:
				for (int yi=(i-1)*6+1;yi<=i*6;yi++){
					for (int xi=1;xi<=37;xi++){
						DecimalFormat df = new DecimalFormat("0.00"); 
					    tempSave = tempSave +df.format(Source_Data[xi*17+(yi-1)*10880])+"K";	
					}
				}
				txtID.setText(i+":"+mysqlF.MySQL_Save("UPDATE%20pictureData%20SET%20artmuseumData"+i+"=" +
                      "'"+tempSave+
                		"'%20WHERE%20artmuseumNum='"+SpaceNum+
                		"'%20and%20artmuseumPicture='"+picNum+"'")[0]);	
				break;				
			}
		}
		// Saves the link, position and size with bound parameters. LoadpicData is not called here,
		// so the new sample takes effect the next time the space loads.
		txtID.setText(":"+mysqlF.MySQL_Save("UPDATE%20pictureData%20SET%20artmuseumURL=?,positionXY=?,sizeWH=?"+
	         	"%20WHERE%20artmuseumNum=?%20and%20artmuseumPicture=?",resourceCC,positionXY,sizeWH,SpaceNum,picNum)[0]);
	}
	
}
