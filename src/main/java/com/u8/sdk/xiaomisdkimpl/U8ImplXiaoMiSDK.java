/*
 * Connects the com.quicksdk channel SDK to the U8 SDK framework through one lazily created
 * instance. initSDK keeps the activity, registers the channel notifiers and starts the channel SDK
 * on the UI thread. It also hooks the pay-request server callback and forwards activity lifecycle
 * events. Login runs through User.login; the login notifier hands uid and token to onLoginResult,
 * which builds a JSON payload with device identifiers for U8SDK.onLoginResult. Paying first sends
 * role and product data to PayRequestServer; its callback builds the channel order and calls
 * Payment.pay. The role fields filled by doSdkGetUserInfoByCP feed both the role reports and the
 * pay requests, and they stay null until it runs.
 */
package com.u8.sdk.xiaomisdkimpl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.widget.Toast;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.u8.sdk.ActivityCallbackAdapter;
import com.u8.sdk.PayParams;
import com.u8.sdk.SDKParams;
import com.u8.sdk.SDKTools;
import com.u8.sdk.U8SDK;
import com.u8.sdk.utils.Base64;
import com.u8.sdk.verify.PayRequestServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class U8ImplXiaoMiSDK
{
	private static String TAG = "BTwarning";
	private String appID;
	private String appKey;


	private String _userId;
	private String _userName;
	private String _userPhone;
	private String _userEmail;
	private String _idToken;
	private String _playerName;
	/**
	 * Set true by initSDK and false by logout; login reads it only to choose a log message.
	 */
	private boolean _initSuc = false;

	/**
	 * The activity given to initSDK. Every toast, dialog, UI-thread post and channel SDK call goes
	 * through it, so all of them need initSDK to have run first.
	 */
	private Activity m_context;
	private static U8ImplXiaoMiSDK instance;
	/**
	 * login and the onResume hook compare this by ordinal, so the order of the SDKState constants
	 * matters.
	 */
	private SDKState state = SDKState.StateDefault;
	private String mUserId;
	private String mUid;

	// Quick SDK--------------------------------------------------------------

	private static String Itemid;
	private static String ItemName;
	private static String AF_DEV_KEY = "";
	private static float Pay_Price;
	public static boolean is_debug;
	private String serverId;
	private String serverName;
	private  String roleName;
	private  String roleLevel;
	private String Vip;

	private String balance;
	private  String roleCreateTime;
	private String strPower;
	private String roleId;
	private String _uid;
	private String gameName;
	private String ChannelID;
	private String ChannelName;
	private String reyun_AppKey;
	private String JuLiang_appid;
	private boolean isBind = false;
	/**
	 * pay refuses a new purchase while m_payState is past Finished; only setPayState changes it.
	 */
	enum PayState {
		Finished,
		QueryRestBeforeCallSDKPAY,
		SDKPay,
		NoticeServerTansferGood }
	private U8ImplXiaoMiSDK.PayState m_payState = U8ImplXiaoMiSDK.PayState.Finished;
	enum SDKState {
		StateDefault,
		StateIniting,
		StateInited,
		StateLogin,
		StateLogined
	}
	/**
	 * Sent unchanged as channel_code in the login payload.
	 */
	private int mChannel_code = 0;
	private boolean logined = false;
	/**
	 * Set by logout just before asking the channel to log out, so the logout notifier can tell a
	 * self-started logout from one started by the channel.
	 */
	private boolean isSelfLogout = false;
	private boolean bIsTouristAccount = false;
	private int mSDK_ChannelType = 0;
	/**
	 * ProductCode and ProductKey are passed to Sdk.init; parseSDKParams fills them, so it must run
	 * before initSDK for them to be non-empty.
	 */
	private String ProductCode="";
	private String ProductKey="";


	private U8ImplXiaoMiSDK() {
	}

	/**
	 * Creates the instance on the first call and returns that same object afterwards; there is no
	 * locking.
	 */
	public static U8ImplXiaoMiSDK getInstance() {
		if (instance == null)
		{
			instance = new U8ImplXiaoMiSDK();
		}
		return instance;
	}


	/**
	 * Returns the versionCode as a decimal string, so versionCode 12 gives "12". If the package
	 * lookup fails it returns the empty string.
	 */
	public static String getLocalVersion(Context ctx) {
		String localVersion = "";
		try {
			PackageInfo packageInfo = ctx.getApplicationContext().getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
			localVersion = packageInfo.versionCode+"";
			Log.d("TAG", "当前版本号：" + localVersion);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return localVersion;
	}

	/**
	 * Called from initSDK right before Sdk.init, so the callbacks are in place before the channel
	 * SDK starts. Each setter returns the QuickSDK instance, which is what lets the calls chain.
	 */
	private void initQkNotifiers()
	{
		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
			@Override
			public void onSuccess() {}

			@Override
			public void onFailed(String message, String trace) {}
		}).setLoginNotifier(new LoginNotifier() {
			@Override
			public void onSuccess(UserInfo userInfo) {
				// A null userInfo is ignored, so no login result is reported to U8.
				if (userInfo != null) {

					String uid = userInfo.getUID();
					String token = userInfo.getToken();
					U8ImplXiaoMiSDK.getInstance().onLoginResult(uid,token);

				}
			}

			@Override
			public void onFailed(final String message, String trace) {}

			@Override
			public void onCancel() {}
		}).setLogoutNotifier(new LogoutNotifier() {
			@Override
			public void onSuccess() {

				// logout() has already reported to U8 and reset the state, so a self-started
				// logout skips that step here. The flag is cleared afterwards, so a later logout
				// that the channel starts is reported.
				if(!isSelfLogout)
				{
					U8SDK.getInstance().onLogout();
					U8ImplXiaoMiSDK.getInstance().setState(U8ImplXiaoMiSDK.SDKState.StateInited);
				}

				isSelfLogout = false;
			}

			@Override
			public void onFailed(String message, String trace) {}
		}).setSwitchAccountNotifier(new SwitchAccountNotifier() {
			@Override
			public void onSuccess(UserInfo userInfo) {
				// The new userInfo is not used here. A switch only reports a logout and drops the
				// state back to StateInited.
				U8SDK.getInstance().onLogout();
				U8ImplXiaoMiSDK.getInstance().setState(U8ImplXiaoMiSDK.SDKState.StateInited);
			}

			@Override
			public void onFailed(String message, String trace) {}

			@Override
			public void onCancel() {}
		}).setPayNotifier(new PayNotifier() {
			@Override
			public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
				Log.d("quickSDK", "");
			}

			@Override
			public void onFailed(String cpOrderID, String message, String trace) {
				Log.d("quickSDK", "" + message);
			}

			@Override
			public void onCancel(String cpOrderID) {
				Log.d("quickSDK", "");
			}
		}).setExitNotifier(new ExitNotifier() {
			@Override
			public void onSuccess() {
				// Success and failure of the channel exit both close the activity and end the
				// process.
				m_context.finish();
				System.exit(0);
			}

			@Override
			public void onFailed(String message, String trace) {
				m_context.finish();
				System.exit(0);
			}
		});
	}

	private void submitExtraData(final int dataType) {


	}

	/**
	 * Parses a JSON role report whose callType picks the action. touristBind and
	 * initSDKWithAgreePrivate return early and leave the stored role fields unchanged.
	 */
	public void doSdkGetUserInfoByCP(final Activity content, String roleInfo)
	{
		Log.d("", "doSdkGetUserInfoByCP");
		Log.d("", "======doSdkGetUserInfoByCP"+roleInfo);

		try
		{
			boolean isCreateRole;
			JSONObject jsonRoleData = new JSONObject(roleInfo);

			// A missing callType yields an empty string, which falls through to the final else
			// branch.
			String typeInfo = jsonRoleData.optString("callType");

			if (typeInfo.equals("createRole")) {

				isCreateRole = true;

			}

			else if (typeInfo.equals("enterServer")) {

				isCreateRole = false;
			}
			else if (typeInfo.equals("levelUp")) {
				isCreateRole = false;
				this.m_context.runOnUiThread(new Runnable() {
					@Override
					public void run() {


					}
				});
			}
			else if (typeInfo.equals("exitServer")) {
				isCreateRole = false;


			} else if (typeInfo.equals("touristBind")) {

				return;
			} else if (typeInfo.equals("initSDKWithAgreePrivate")) {
				Log.d("", "doSdkGetUserInfoByCP initSDKWithAgreePrivate");
				// This call type only triggers the runtime permission request and reports no role
				// data.
				U8ImplXiaoMiSDK.getInstance().requestPermission();
				return;
			} else {
				isCreateRole = false;
			}

			// optString returns "" for absent keys, so these fields become empty rather than null.
			// getRequestParams and the pay callback reuse them later.
			this.roleName = jsonRoleData.optString("rolename");
			this.roleLevel = jsonRoleData.optString("rolelevel");
			this.roleId = jsonRoleData.optString("roleid");
			this.serverName = jsonRoleData.optString("zonename");
			this.serverId = jsonRoleData.optString("zoneid");
			this.Vip = jsonRoleData.optString("vip");
			this.balance = jsonRoleData.optString("balance");
			this.roleCreateTime = jsonRoleData.optString("roleCreateTime");
			this.strPower = jsonRoleData.optString("power");
			Log.d("", "===上报信息为===" + "doSdkGetUserInfoByCP = typeInfo: "
					+ jsonRoleData.optString("callType")
					+ "  | setMoneyNum: " + jsonRoleData.optString("balance")
					+ " | roleCreateTime: "
					+ jsonRoleData
					.optString("roleCreateTime")
					+ " | roleid:" + jsonRoleData.optString("roleid")
					+ " | rolename:" + jsonRoleData.optString("rolename")
					+ " | rolelevel:" + jsonRoleData.optString("rolelevel")
					+ "| roleid :" + jsonRoleData.optString("roleid")
					+ " | zonename:" + jsonRoleData.optString("zonename"));
			// Only createRole, enterServer and levelUp report role info to the channel; exitServer
			// and unknown types only store the fields. The single | evaluates all three
			// comparisons but gives the same result as ||.
			if (typeInfo.equals("createRole")
					| typeInfo.equals("enterServer")
					| typeInfo.equals("levelUp")) {


				// The party, profession, gender and friend-list values are fixed here and do not
				// come from the role JSON.
				final GameRoleInfo userRoleInfo = new GameRoleInfo();
				userRoleInfo.setServerID(serverId);                 //服务区ID(必须为数字,如不能删档，可以在此数字或上自定义一套规则)
				userRoleInfo.setServerName(serverName);                   //服务器名称
				userRoleInfo.setGameRoleName(roleName);                 //角色名称
				userRoleInfo.setGameRoleID(roleId);                     //角色ID(必须为数字)
				userRoleInfo.setGameBalance(balance);                          //角色游戏币余额(必须为数字,无则传“0”)
				userRoleInfo.setVipLevel(Vip);                              //VIP等级(必须为数字,无则传“0”)

				userRoleInfo.setGameUserLevel(roleLevel);                       //角色等级(必须为数字)
				userRoleInfo.setPartyName("");                     //帮派（工会）名称
				userRoleInfo.setRoleCreateTime(roleCreateTime);             //创建时间(10位，单位秒)
				userRoleInfo.setPartyId("0");                         //帮派id(必须为数字)
				userRoleInfo.setGameRolePower(strPower);                      //角色战力（必须为数字,无则传“0”）
				userRoleInfo.setPartyRoleId("11");                //角色在帮派的id(必须为数字,无则传“0”）
				userRoleInfo.setPartyRoleName("");              //帮派中的角色名
				userRoleInfo.setProfessionId("38");              //角色职业id(必须为数字,无则传“0”）
				userRoleInfo.setProfession("");                   //角色职业名称
				userRoleInfo.setGameRoleGender("dd");
				//角色性别(无请传“性别未知”)
				userRoleInfo.setFriendlist("11");
				//用户的好友列表(无请传“无”)



				this.m_context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The third argument to setGameRoleInfo is true only for a createRole
						// report.
						if (isCreateRole) {
							Log.d("setGameRoleInfo","aa");
							User.getInstance().setGameRoleInfo(m_context, userRoleInfo, true);
						} else {
							Log.d("setGameRoleInfo","bb");
							User.getInstance().setGameRoleInfo(m_context, userRoleInfo, false);
						}
					}
				});

			}
		} catch (JSONException e) {
			// On malformed JSON the error is only printed. Fields parsed before the failure keep
			// their new values.
			e.printStackTrace();
		}
	}

	/**
	 * Shows a toast only when mUserId is null and does nothing otherwise.
	 */
	private void touristBind() {
		if (mUserId == null) {
			Toast.makeText(m_context, "", Toast.LENGTH_SHORT).show();
		}
	}

	private void closeFloatView() { }
	private void showFloatView() { }

	public void exit() {
		Log.i("", "==============exit========!");

		exitSDK();



	}

	/**
	 * If the channel shows its own exit dialog, Sdk.exit is called directly and the exit notifier
	 * ends the process. Otherwise a local confirm dialog is shown first.
	 */
	public void exitSDK() {

				m_context.runOnUiThread(new Runnable() {


			public void run() {

				if (QuickSDK.getInstance().isShowExitDialog()) {
					Sdk.getInstance().exit(m_context);
				} else {

					AlertDialog.Builder builder = new AlertDialog.Builder(m_context);
					builder.setTitle("");
					builder.setMessage("是否退出游戏?");
					builder.setPositiveButton("",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// After Sdk.exit the activity is finished and the process ends
									// at once, without waiting for the exit notifier.
									Sdk.getInstance().exit(m_context);
									m_context.finish();
									System.exit(0);
								}
							});
					// A null listener lets the negative button simply dismiss the dialog.
					builder.setNegativeButton("", null);
					builder.show();
				}
			}
		});


	}

	public String getAppId() {
		return appID;
	}

	public String getAppKey() {
		return appKey;
	}

	public U8ImplXiaoMiSDK.PayState getPayState() {
		return m_payState;
	}

	/**
	 * Builds "35" followed by 13 digits, one per Build string: the last digit of that string's
	 * length. So the result is always 15 characters. For example, a BRAND of "google" (length 6)
	 * adds '6', and a MODEL of "Pixel 7" (length 7) adds '7'.
	 */
	public String getPesudoUniqueID() {
		String devIDShort = "35";
		devIDShort += Build.BOARD.length() % 10;
		devIDShort += Build.BRAND.length() % 10;

		devIDShort += Build.CPU_ABI.length() % 10;

		devIDShort += Build.DEVICE.length() % 10;

		devIDShort += Build.DISPLAY.length() % 10;

		devIDShort += Build.HOST.length() % 10;

		devIDShort += Build.ID.length() % 10;

		devIDShort += Build.MANUFACTURER.length() % 10;

		devIDShort += Build.MODEL.length() % 10;

		devIDShort += Build.PRODUCT.length() % 10;

		devIDShort += Build.TAGS.length() % 10;

		devIDShort += Build.TYPE.length() % 10;

		devIDShort += Build.USER.length() % 10;
		return devIDShort;
	}

	/**
	 * Fills the three request fields that pay sends: data (appid, extra_data, product, server),
	 * out_data (game, server and role details) and the fixed type. A PayParams extension that is
	 * not valid JSON throws JSONException before params is touched.
	 */
	public void getRequestParams(PayParams payInfo, PayRequestServer.RequestServerParams params) throws JSONException
	{
        JSONObject tempExtension = new JSONObject(payInfo.getExtension());
		Log.d("","pay---04-");
		Log.d("","--getRequestParamsINfo=="  +tempExtension.toString());
		String tioInfo =  tempExtension.optString("");
		// Keeps the text after the first underscore, so "abc_123" gives "123". With no underscore
		// indexOf returns -1 and the whole string is kept.
		int idx = tioInfo.indexOf("_");
		String user_Id = tioInfo.substring(idx + 1);
		Log.d("",user_Id);
        String paramsData = "";
        String paramsOuterData = "";
        String paramsType = "";
        JSONObject dataJson = new JSONObject();
        JSONObject outDataJson = new JSONObject();

        dataJson.put("appid", "" + appID);
        //根据渠道拼接参数
        dataJson.put("extra_data", payInfo.gameId + "|" + tioInfo + "|" + payInfo.getRoleId() + "|" + payInfo.getRoleName()); //回调时塞入渠道商响应的游戏的用户id
        dataJson.put("product_id", payInfo.getProductId());

        dataJson.put("serverid", payInfo.getServerId());
        outDataJson.put("gameName", gameName);

        // serverId comes from the last role report, but serverName comes from the pay extension.
        // It also overwrites the field, so the role info built in the pay callback uses it.
        outDataJson.put("serverId", serverId);
        outDataJson.put("serverName", tempExtension.optString("serverName"));
        serverName=tempExtension.optString("serverName");
        outDataJson.put("uid", user_Id);
        outDataJson.put("roleId", roleId);

        outDataJson.put("roleName", roleName);
        outDataJson.put("roleLevel", roleLevel);
        outDataJson.put("giftId", payInfo.getProductId());




        paramsData = dataJson.toString();

        paramsOuterData = outDataJson.toString();
        // The request type is always "quick", whatever ChannelName holds; ChannelName appears only
        // in the log below.
        paramsType = "quick";//渠道名称

        params.data = paramsData;
        params.out_data = paramsOuterData;
        params.type = paramsType;
        Log.d("","getRequestParams ret.data== " + paramsData + " getRequestParams ret.out_data== " + paramsOuterData + " getRequestParams ret.type==" + ChannelName);
    }

	public SDKState getState() {
		return state;
	}

	public String getUid() {
		return _uid;
	}

	public String getWLANMACAddress() {
		// Returns the empty string when no WifiManager is available.
		WifiManager mwifimanager = (WifiManager) m_context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		if (mwifimanager != null) {
			return mwifimanager.getConnectionInfo().getMacAddress();
		}
		return "";
	}

	/**
	 * Blocks re-entry only while state is StateIniting. The state becomes StateInited before this
	 * method returns, so a later call runs the whole setup again.
	 */
	public void initSDK(Activity context) {
		Log.d("","initSDK");
		if (this.state == U8ImplXiaoMiSDK.SDKState.StateIniting) {
			return;
		}
		this.m_context = context;

		state = SDKState.StateIniting;
		Log.d("","appId is " + appID + " and appKey is " + appKey);

		// Set before the channel SDK reports anything; the init notifier does not change it.
		_initSuc = true;
		// runOnUiThread runs the block at once on the UI thread and queues it otherwise, so the
		// channel init may finish after this method returns.
		this.m_context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				initQkNotifiers();
				Sdk.getInstance().init(m_context, ProductCode, ProductKey);
			}
		});
		PayRequestServer.getInstance().init(m_context);
		// Receives the server's reply to requsetServerPayInfo from pay. The channel payment starts
		// only when the transport code is "0" and the body status is 0.
		PayRequestServer.getInstance().setRequsetServerCallBack(new PayRequestServer.PayRequestServerCallBack() {
			@Override
			public void onCallBack(String errorCode, String errorMsg, final String respond) {


				Log.e("BT PayRequestServerCallBack111","------"+errorCode+" --- "+errorMsg+" --- "+respond);
				if ("0".equals(errorCode)) {
					try {

						JSONObject json = new JSONObject(respond);
						Log.d("U8ImplXiaoMiSDK = PayRequestServerCallBack22","onCallBack:" + json.toString());
						// A non-zero status shows the server's msg as a toast and goes no further.
						if (json.optInt("status") != 0) {
							String msg = json.optString("msg");

							Toast.makeText(m_context, "" + msg, Toast.LENGTH_LONG).show();
						} else {

							final String goodsId = json.optString("goodsID");
							// The amount arrives as text, so "6" becomes 6.0f. It must be numeric,
							// since Float.parseFloat throws NumberFormatException, which the
							// JSONException handler below does not catch.
							float amount = Float.parseFloat(json.optString("amount"));
							String goodsName = json.optString("goodsName");
							// The description reuses the goods name.
							String goodsDesc =json.optString("goodsName");
							String cpOrderID = json.optString("");
							final GameRoleInfo userRoleInfo = new GameRoleInfo();
							userRoleInfo.setServerID(serverId);                 //服务区ID(必须为数字,如不能删档，可以在此数字或上自定义一套规则)
							userRoleInfo.setServerName(serverName);                   //服务器名称
							userRoleInfo.setGameRoleName(roleName);                 //角色名称
							userRoleInfo.setGameRoleID(roleId);                     //角色ID(必须为数字)
							userRoleInfo.setGameUserLevel(roleLevel);                       //角色等级(必须为数字)
							userRoleInfo.setVipLevel(Vip);                              //VIP等级(必须为数字,无则传“0”)
							// The balance sent with a payment is fixed at "0" instead of the
							// stored balance.
							userRoleInfo.setGameBalance("0");                          //角色游戏币余额(必须为数字,无则传“0”)
							userRoleInfo.setPartyName("");                     //帮派（工会）名称
							userRoleInfo.setRoleCreateTime(roleCreateTime);             //创建时间(10位，单位秒)
							final OrderInfo orderInfo = new OrderInfo();
							orderInfo.setGoodsName(goodsName);   //此次消费的物品名称
							orderInfo.setCount(1);                    //此次消费的物品数量,一般为1（默认值）
							orderInfo.setAmount(amount);    //本次交易的金额(以元为单位，必须大于0不能带小数点且等于product接口传递的amount)
							orderInfo.setGoodsID(goodsId);                   //在贵公司平台的商品ID
							orderInfo.setGoodsDesc(goodsDesc);             //商品的描述信息
							orderInfo.setCpOrderID(cpOrderID);             //贵公司平台的订单号
							 // extrasParams from the server reply is passed through to the channel
							 // order untouched.
							 orderInfo.setExtrasParams(json.optString("extrasParams"));
							// The channel pay screen must open on the UI thread, and this callback
							// may run on another thread.
							m_context.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									//生成订单


									Payment.getInstance().pay(m_context, orderInfo, userRoleInfo);

								}
							});
						}
					} catch (JSONException e) {
						e.printStackTrace();
						Log.i("","" + e.getMessage());
						Toast.makeText(m_context, "" + e.getMessage(), Toast.LENGTH_LONG).show();

					}
				} else {

					Log.i("","" + errorCode+errorMsg);
					Toast.makeText(m_context, "" + errorCode+errorMsg, Toast.LENGTH_LONG).show();


				}
			}
		});

		// Forwards each activity lifecycle event to the channel SDK through the stored activity
		// after calling the adapter's default.
		U8SDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
			public void onStart() {
				Log.d("XMGameSDK", "onStart");
				super.onStart();
				Sdk.getInstance().onStart(m_context);
			}

			public void onResume() {
				Log.d("XMGameSDK", "onResume");
				super.onResume();

				// closeFloatView is empty, so only the Sdk.onResume call below has an effect.
				if (state.ordinal() < U8ImplXiaoMiSDK.SDKState.StateLogined.ordinal()) {
					closeFloatView();
				}
				Sdk.getInstance().onResume(m_context);
			}

			public void onPause() {
				Log.d("XMGameSDK", "onPause");
				super.onPause();
				Sdk.getInstance().onPause(m_context);
			}

			public void onStop() {
				Log.d("XMGameSDK", "onStop");
				super.onStop();
				Sdk.getInstance().onStop(m_context);
			}

			public void onDestroy() {
				Log.d("XMGameSDK", "onDestroy");
				super.onDestroy();
				Sdk.getInstance().onDestroy(m_context);
			}

			public void onRestart() {
				Log.d("XMGameSDK", "");
				super.onRestart();
				Sdk.getInstance().onRestart(m_context);
			}

			public void onNewIntent(Intent newIntent) {
				Log.d("XMGameSDK", "onNewIntent");
				super.onNewIntent(newIntent);
				Sdk.getInstance().onNewIntent(newIntent);
			}

			public void onConfigurationChanged(Configuration newConfig) {
				super.onConfigurationChanged(newConfig);
			}

			public void onBackPressed() {
				super.onBackPressed();
			}

			public void onCreate() {
				super.onCreate();
				Sdk.getInstance().onCreate(m_context);
			}

			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				super.onActivityResult(requestCode, resultCode, data);
				Log.d("===onActivityResult===","requestCode = "+requestCode);
				Log.d("===onActivityResult===","resultCode = "+resultCode);
				Sdk.getInstance().onActivityResult(m_context, requestCode, resultCode, data);
			}

			// Permission results are dropped here, so the request in requestPermission gets no
			// follow-up.
			@Override
			public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
			}
		});

		// Set as soon as setup is queued, without waiting for the init notifier, so login can go
		// ahead before the channel SDK has finished starting.
		this.state = U8ImplXiaoMiSDK.SDKState.StateInited;


	}

	/**
	 * The params are parsed first so that ProductCode and ProductKey are set before initSDK passes
	 * them to Sdk.init.
	 */
	public void initSDK(Activity paramActivity, SDKParams sdkParams) {
		parseSDKParams(sdkParams);
		initSDK(paramActivity);

	}

	/**
	 * Returns true and marks isBind without checking anything.
	 */
	public boolean isBindIdCard(Activity activity) {
		isBind = true;
		return true;
	}

	/**
	 * Switching accounts is only a logout; the next login goes through login as usual.
	 */
	public void switchLogin() {
		logout();
	}

	public void login(final Activity context) {
		Log.d("", "state=" + this.state.ordinal());
		Log.d("","===========login");

		// When not yet initialized, this runs initSDK instead of logging in and returns, so the
		// caller must call login again.
		if (this.state.ordinal() < U8ImplXiaoMiSDK.SDKState.StateInited.ordinal()) {
			Log.i("","=================0==========login========");
			Log.d("","< return");
			initSDK(context);
			return;
		}
		// Returns silently when there is no network, and the caller gets no callback.
		if (!SDKTools.isNetworkAvailable(this.m_context)) {
			Log.d("","isNetworkAvailable return");
			Log.i("","=================1==login================");
			return;

		}
		closeFloatView();
		// Both branches only log; login goes ahead even when _initSuc is false.
		if (this._initSuc) {
			Log.i("","=================2=========login=========");
		}else {
			Log.i("","==============请在初始化成功后再调用登录===== login=========!");
		}


		this.m_context.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				User.getInstance().login(m_context);
			}
		});

	}

	/**
	 * Reports the logout to U8 and resets the state first, then sets isSelfLogout before
	 * User.logout. That order makes the logout notifier skip a second report.
	 */
	public void logout() {
		Log.i("","==============logout========!");
		U8SDK.getInstance().onLogout();
		U8ImplXiaoMiSDK.getInstance().setState(U8ImplXiaoMiSDK.SDKState.StateInited);
		logined = false;
		this._initSuc = false;
		isSelfLogout = true;
		User.getInstance().logout(this.m_context);
	}

	/**
	 * _uid is stored before the null check, so a failed login still overwrites it, possibly with
	 * null.
	 */
	public void onLoginResult(String uid,String token) {
		Log.d("","uid is == " + uid + " and tocken is == " + token);
		_uid = uid;

		JSONObject loginRes = new JSONObject();

		// If uid or token is null, nothing is reported to U8.
		if ((uid == null) || (token == null)) {
			return;
		}

		try {
			Log.d("getCurrChannelName","channelName= " + U8SDK.getInstance().getCurrChannelName());
			// The channel name is sent Base64 encoded; the channel id is sent as is.
			loginRes.put("channel", Base64.encode(("" + U8SDK.getInstance().getCurrChannelName() + "").getBytes()));
			loginRes.put("u8sdk_channel_id", U8SDK.getInstance().getCurrChannel());
			loginRes.put("uid", uid);
			loginRes.put("token", token);

			loginRes.put("appid", appID);
			loginRes.put("product_code", "");
			loginRes.put("channel_code",mChannel_code);

			loginRes.put("", Build.MODEL + "|" + Build.VERSION.RELEASE);
			loginRes.put("platform", "android");
			loginRes.put("appver", getLocalVersion(this.m_context));

			String pesudoUniqueID = getPesudoUniqueID();
			String WlanMac = getWLANMACAddress();
			String androidid = android.provider.Settings.Secure.getString(m_context.getContentResolver(),
					android.provider.Settings.Secure.ANDROID_ID);
			String phoneId = "";
			phoneId += pesudoUniqueID + "";
			phoneId += Build.SERIAL + "|";
			phoneId += "mac_" + WlanMac + "|";
			// phoneId is the 15-character pseudo id, then the serial and '|', then "mac_" and the
			// MAC address with '|', then "androidid_" and the Android id, closed by the literal
			// "'}".
			phoneId += "androidid_" + androidid + "'}";

			Log.d("2222","Phoneid=" + phoneId);

			// The whole phoneId string is Base64 encoded and sent as device_id.
			String _phoneid = Base64.encode(phoneId.getBytes());
			Log.d("3333","_phoneid=" + _phoneid);

			loginRes.put("device_id", _phoneid);
		} catch (JSONException e) {
			// On JSONException, the partly filled object is still sent below.
			e.printStackTrace();
		}

		U8SDK.getInstance().onLoginResult(loginRes.toString());
	}

	/**
	 * Only starts the server request; the channel payment begins later in the PayRequestServer
	 * callback set up in initSDK.
	 */
	public void pay(Activity context, PayParams payInfo) {
		Log.d("","pay----");
		// Any pay state other than Finished blocks a new payment with a toast.
		if (this.m_payState.ordinal() > U8ImplXiaoMiSDK.PayState.Finished.ordinal()) {
			Log.i("","" );
			Toast.makeText(context, "", Toast.LENGTH_LONG).show();
			return;
		}
		// A price of zero or less returns with no callback and no toast.
		if(payInfo.getPrice()<=0)
		{
			Log.d("","pay---getPrice-");
			return;
		}
	   Log.d("","pay---02-");

		PayRequestServer.RequestServerParams requsetPamams = new PayRequestServer.RequestServerParams();
		try {
			Log.d("","pay---03-");
			getRequestParams(payInfo, requsetPamams);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Log.d("", requsetPamams.data + "--" + requsetPamams.out_data + "--" + requsetPamams.type);
		Log.d("","requsetServerInBackGround " + this.m_payState.toString() + "2222 requsetServerInBackGround");

		PayRequestServer.getInstance().requsetServerPayInfo(requsetPamams.data, requsetPamams.out_data, requsetPamams.type);


	}


	/**
	 * Checks each permission, then requests only those not yet granted in a single call with
	 * request code 1. If every permission is granted, nothing is requested.
	 */
	public void requestPermission() {
		String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
				"android.permission.ACCESS_WIFI_STATE", "android.permission.INTERNET",
				"android.permission.ACCESS_NETWORK_STATE", "android.permission.ACCESS_COARSE_LOCATION",
				"android.permission.ACCESS_FINE_LOCATION", "android.permission.GET_ACCOUNTS",
				"android.permission.GET_TASKS", "android.permission.SYSTEM_ALERT_WINDOW", "android.permission.READ_SMS",
				"android.permission.SEND_SMS", "android.permission.CHANGE_NETWORK_STATE",
				"android.permission.REQUEST_INSTALL_PACKAGES"};
		// the missing permissions are requested at once, as a request made while another shows is dropped
		List<String> missing = new ArrayList<String>();
		for (int i = 0; i < permissions.length; i++)
		{
			if (ActivityCompat.checkSelfPermission(this.m_context, permissions[i]) != PackageManager.PERMISSION_GRANTED)
			{
				missing.add(permissions[i]);
			}
		}
		if (!missing.isEmpty())
		{
			ActivityCompat.requestPermissions(m_context, missing.toArray(new String[0]), 1);
		}
	}

	public void setPayState(PayState state) {

		m_payState = state;
	}

	public void setState(SDKState state) {
		this.state = state;
	}


	/**
	 * Copies the channel settings from SDKParams. AF_DEV_KEY is static, so it is shared across the
	 * class even though it is set through this.
	 */
	private void parseSDKParams(SDKParams sdkParams) {
        this.appID = sdkParams.getString("AppID");
        this.appKey = sdkParams.getString("AppKey");
        this.ChannelName = sdkParams.getString("U8_ChannelName");
		this.gameName = sdkParams.getString("GameName");
		this.ChannelID =  sdkParams.getString("U8_Channel");
		this.reyun_AppKey = sdkParams.getString("reyun_AppKey");
		this.AF_DEV_KEY = sdkParams.getString("Dev_Key");
		this.JuLiang_appid = sdkParams.getString("JuLiang_appid");
		this.ProductCode = sdkParams.getString("ProductCode");
		this.ProductKey = sdkParams.getString("ProductKey");

    }
}
