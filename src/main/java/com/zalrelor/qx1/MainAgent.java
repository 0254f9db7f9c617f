/*
 * Connects the game's channel-agent layer to the HXOS game SDK. onCreate authenticates with the
 * SDK on the UI thread and, once that succeeds, registers a logout listener that reports logouts
 * back through Singleton().LogoutCallBack. Login and Pay also run their SDK calls on the UI
 * thread; a successful login is passed back through gameLogin. OnUserInfoGet stores the role data
 * that OnBehaviourTrigger and Pay read, so it must run before either of them. The Activity
 * lifecycle methods call super first and then forward the same event to HXOSApi.
 */
package com.zalrelor.qx1;

import android.content.Intent;
import android.os.Bundle;

import com.evbenia.gamesdk.api.HXOSApi;
import com.evbenia.gamesdk.callback.HXOSExitCallBack;
import com.evbenia.gamesdk.callback.HXOSInitCallBack;
import com.evbenia.gamesdk.callback.HXOSLoginCallBack;
import com.evbenia.gamesdk.callback.HXOSLogoutCallBack;
import com.evbenia.gamesdk.callback.HXOSPayCallBack;
import com.evbenia.gamesdk.model.params.HXOSPayParams;
import com.evbenia.gamesdk.model.params.HXOSUserInfo;
import com.evbenia.layout.main.HXGame;
import com.nirvana.MainActivity;
import com.nirvana.channelagent.Accessor;
import com.nirvana.channelagent.LoginData;
import com.nirvana.channelagent.PayRequest;
import com.nirvana.channelagent.UserInfo;
import com.nirvana.utility.Debugger;
import com.nirvana.utility.Helper;

public class MainAgent extends Accessor {
	/**
	 * Gates every cLogD call; while it is true, each message goes to Debugger.LogD.
	 */
	private static boolean log = true;

	static void cLogD(String log) {
		if (MainAgent.log) {
			Debugger.LogD(log);
		}
	}

	/**
	 * Set only by OnUserInfoGet and read without a null check by OnBehaviourTrigger and Pay, so
	 * role data must arrive before role events or payments.
	 */
	private UserInfo userInfo;

	@Override
	public String AgentId() {
		return "qx1";
	}

	@Override
	public void Init() {
	}

	@Override
	public boolean SDKHasUpdateVoid() {
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		cLogD("初始化中");
		// The base class's onCreate runs before SDK authentication is scheduled.
		super.onCreate(savedInstanceState);
		/*
		 * 在onCreate 里认证。
		 */
		MainActivity.Get().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The logout listener is registered only inside onAuthSuccess, so if
				// authentication fails, no SDK logout or account-switch events ever reach the
				// game.
				HXOSApi.auth(MainActivity.Get(), null, new HXOSInitCallBack() {
					@Override
					public void onAuthSuccess() {
						cLogD("初始化成功");
						/**
						 * 设置登出监听
                         */
						HXOSApi.registerLogoutCallBack(new HXOSLogoutCallBack() {
                            @Override
                            public void onSwitch() {
                                cLogD("切换账号......");
                                // An account switch reports the same "0" as a normal logout, so
                                // the game handles both in the same way; onLogoutFail reports
                                // nothing to the game.
                                Singleton().LogoutCallBack("0");
                            }

                            @Override
                            public void onLogoutSuccess() {
                                cLogD("登出成功");
                                Singleton().LogoutCallBack("0");
                            }

                            @Override
                            public void onLogoutFail() {
                                cLogD("登出失败");
                            }
                        });

					}

					@Override
					public void onAuthFailed() {
						cLogD("初始化失败");
					}
				});
			}
		});
	}


	/**
	 * 将SDK登录结果转交给游戏
	 * @param info
	 */
	private void gameLogin(HXOSUserInfo info) {
		// Copies the SDK's user name, token and account into LoginData, where the account becomes
		// the account id, then hands it to the game's login callback.
		LoginData loginData = new LoginData();
		loginData.SetUserName(info.getUserName());
		loginData.SetToken(info.getToken());
		loginData.SetAccountId(info.getAccount());
		Singleton().LoginCallBack(loginData);
	}


	@Override
	public void Login() {
		MainActivity.Get().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				/**
				 * 登录之前判断是否已经登录，如果已登录则先登出
                 */
				if (HXGame.isLogin()){
					HXOSApi.logoutAccount();
					return;
				}
				// Only onLoginSuccess reaches the game through gameLogin; failure and cancel are
				// just logged, so the game gets no callback for them.
				HXOSApi.login(MainActivity.Get(), new HXOSLoginCallBack() {
					@Override
					public void onLoginSuccess(HXOSUserInfo info) {
						gameLogin(info);
					}

					@Override
					public void onLoginFailed() {
						cLogD("登录失败");
					}

					@Override
					public void onLoginCanceled() {
						cLogD("登录取消");
					}
				});
			}
		});
	}


	@Override
	public void Logout() {
		cLogD("登出回调...");
		// Does not call LogoutCallBack itself; the game hears of the logout only through the
		// listener registered in onCreate.
		HXOSApi.logoutAccount();
	}

	@Override
	public void Charge(String orderId, String itemId, int amount) {

	}

	@Override
	public void OnUserInfoGet(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	@Override
	public void OnBehaviourTrigger(String event) {
		// The base handling runs first; then the current role data is read from the stored
		// userInfo and the SDK's user name.
		super.OnBehaviourTrigger(event);
		String userName = HXOSApi.getUserName();//用户名
		String roleId = String.valueOf(userInfo.GetRoleId());//角色ID
		String roleName = userInfo.GetRoleName();//角色名称
		String zoneId = String.valueOf(userInfo.GetZoneId());//服务器id
		String zoneName = userInfo.GetZoneName();//服务器名称
		int roleLevel = userInfo.GeteRoleLevel();//角色等级
		cLogD("角色收集信息用户名..." + userName + "角色ID" + roleId + "角色名称" + roleName + "服务器id" + zoneId + "服务器名称" + zoneName + "角色等级" + roleLevel);
		// Each of the five listed events sends the same setUserGameRole call with the current role
		// data, and only the event's log message differs ("LevelUp" logs nothing). Any other event
		// string only produces the combined log line above.
		switch (event) {
			case "CreateRole":
				cLogD("创建角色");
				HXOSApi.setUserGameRole(MainActivity.Get(), userName, zoneId, zoneName, roleName, roleId, roleLevel);
				break;
			case "LevelUp":
				HXOSApi.setUserGameRole(MainActivity.Get(), userName, zoneId, zoneName, roleName, roleId, roleLevel);
				break;
			case "RoleLogin":
				cLogD("角色登陆");
				HXOSApi.setUserGameRole(MainActivity.Get(), userName, zoneId, zoneName, roleName, roleId, roleLevel);

				break;
			case "ResetRoleName":
				cLogD("修改用户名");
				HXOSApi.setUserGameRole(MainActivity.Get(), userName, zoneId, zoneName, roleName, roleId, roleLevel);
				break;
			case "VipLevelUp":
				cLogD("vip升级");
				HXOSApi.setUserGameRole(MainActivity.Get(), userName, zoneId, zoneName, roleName, roleId, roleLevel);
				break;
		}
	}

	/**
	 * 根据档位gearmark返回商品名称
	 */
	private String getProductName(String gearMark) {
		// Both a null gearMark and an unlisted string return null, which Pay then passes on as the
		// product name and description.
		String productName = null;
		if (gearMark == null) {
			return productName;
		}
		switch (gearMark) {
			case "com.valsator.jlly.6":
				productName = "60钻石";
				break;
			case "com.valsator.jlly.25":
				productName = "月卡";
				break;
			case "com.valsator.jlly.30":
				productName = "300钻石";
				break;
			case "com.valsator.jlly.50":
				productName = "500钻石";
				break;
			case "com.valsator.jlly.60":
				productName = "600钻石";
				break;
			case "com.valsator.jlly.98":
				productName = "至尊卡";
				break;
			case "com.valsator.jlly.108":
				productName = "1080钻石";
				break;
			case "com.valsator.jlly.198":
				productName = "1980钻石";
				break;
			case "com.valsator.jlly.328":
				productName = "3280钻石";
				break;
			case "com.valsator.jlly.488":
				productName = "4880钻石";
				break;
			case "com.valsator.jlly.648":
				productName = "6480钻石";
				break;
			case "com.valsator.jlly.1000":
				productName = "10000钻石";
				break;
			case "com.valsator.jlly.2000":
				productName = "20000钻石";
				break;

		}
		return productName;
	}

	@Override
	public void Pay(final PayRequest payRequest) {
		MainActivity.Get().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				cLogD("开始支付...");
				String userName = HXOSApi.getUserName();//用户名
				String zoneId = String.valueOf(userInfo.GetZoneId());//服务器id
				String zoneName = userInfo.GetZoneName();//服务器名称
				String roleName = userInfo.GetRoleName();//角色名称
				String roleId = String.valueOf(userInfo.GetRoleId());//角色ID
				String order = payRequest.GetOrderId();//订单号
				// The order time is the current epoch time in milliseconds, turned into a string.
				String ordertime = String.valueOf(System.currentTimeMillis());
				// The order id is sent twice, once as the order id and once as the extra field.
				String extra = payRequest.GetOrderId();
				int money =  payRequest.GetCurrencyAmount();//充值金额
				cLogD("数值GetCurrencyAmount：" + payRequest.GetCurrencyAmount());
				// The currency amount selects both the gearmark and the SDK amount. For example,
				// 6480 gives "com.valsator.jlly.648" and the name "6480钻石", and getMoney gives
				// 648.
				String gearmark = getProductId(money);//档位gearmark
				cLogD("档位gearmark：" + getProductId(money));
				String productname = getProductName(gearmark);//档位productname
				HXOSPayParams hxosPayParams = new HXOSPayParams();
				hxosPayParams.setUsername(userName);
				hxosPayParams.setGameServerId(zoneId);
				hxosPayParams.setGameServerName(zoneName);
				// The SDK receives the amount from getMoney, not the raw currency amount.
				hxosPayParams.setAmount(getMoney(money));
				hxosPayParams.setRolename(roleName);
				hxosPayParams.setRolenid(roleId);
				hxosPayParams.setOrderid(order);//订单号
				hxosPayParams.setProductname(productname);
				// The product name also serves as the description, so an unlisted amount leaves
				// both null.
				hxosPayParams.setProductDesc(productname);
				hxosPayParams.setOrderTime(ordertime);
				hxosPayParams.setExtra(extra);
				hxosPayParams.setGearMark(gearmark);
				cLogD("角色信息:\n" + "username:" + userName + "\nserverId:" + zoneId + "\nserverName:" + zoneName
						+ "\nmoney:" + money + "\nroleName:" + roleName + "\nroleId:" + roleId + "\norderid:" + order + "\nproductname:" + productname + "\nordertime:" + ordertime + "\nextra:" + extra + "\ngearmark:" + gearmark + "\n");
				// All four outcomes are only logged; the game gets no result callback from this
				// agent.
				HXOSApi.pay(MainActivity.Get(), hxosPayParams, new HXOSPayCallBack() {
					@Override
					public void onPaySuccess() {
						cLogD("支付成功...");
					}

					@Override
					public void onPayFailed() {
						cLogD("支付失败...");
					}

					@Override
					public void onPayCancel() {
						cLogD("支付取消...");
					}

					@Override
					public void onPayChecking() {

						cLogD("支付检查中...");
					}
				});
			}
		});
	}

	@Override
	protected boolean onExitPressed() {
		// onExit runs when the SDK confirms the exit and closes the app through Helper. This
		// method does not wait for that and returns the base result straight away.
		HXOSApi.exit(MainActivity.Get(), new HXOSExitCallBack() {
			@Override
			public void onExit() {
				Helper.ExitApplicationi();
			}
		});
		return super.onExitPressed();
	}

	@Override
	public void onPause() {
		// This and the following lifecycle forwards all call super before notifying the SDK with
		// the same arguments.
		super.onPause();
		HXOSApi.onPause(MainActivity.Get());
	}

	@Override
	public void onResume() {
		super.onResume();
		HXOSApi.onResume(MainActivity.Get());
	}

	@Override
	public void onStart() {
		super.onStart();
		HXOSApi.onStart(MainActivity.Get());
	}

	@Override
	public void onRestart() {
		super.onRestart();
		HXOSApi.onRestart(MainActivity.Get());
	}

	@Override
	public void onStop() {
		super.onStop();
		HXOSApi.onStop(MainActivity.Get());
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		HXOSApi.onNewIntent(MainActivity.Get(), intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes the request and result codes on unchanged, so the SDK can handle results of
		// activities it started.
		HXOSApi.onActivityResult(MainActivity.Get(), requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		HXOSApi.onDestroy(MainActivity.Get());
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		HXOSApi.onBackPressed();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The permission arrays are forwarded as received, after the base handling.
		HXOSApi.onRequestPermissionsResult(MainActivity.Get(), requestCode, permissions, grantResults);
	}

	private int getMoney(int money) {
		// 9999 is returned for any amount not listed below. For example, 12345 gives 9999.
		int res = 9999;
		// Each listed amount maps to one tenth of itself. For example, 250 gives 25 and 100000
		// gives 10000.
		switch (money) {
			case 60:
				res = 6;
				break;
			case 250:
				res = 25;
				break;
			case 300:
				res = 30;
				break;
			case 500:
				res = 50;
				break;
			case 600:
				res = 60;
				break;
			case 980:
				res = 98;
				break;
			case 1080:
				res = 108;
				break;
			case 1980:
				res = 198;
				break;
			case 3280:
				res = 328;
				break;
			case 4880:
				res = 488;
				break;
			case 6480:
				res = 648;
				break;
			case 10000:
				res = 1000;
				break;
			case 20000:
				res = 2000;
				break;
			case 50000:
				res = 5000;
				break;
			case 100000:
				res = 10000;
				break;
		}
		return res;
	}

	/**
	 * Maps the same currency amounts as getMoney to a gearmark string; getProductName in turn maps
	 * that string to a display name. For example 980 gives "com.valsator.jlly.98", then "至尊卡". An
	 * unlisted amount returns null.
	 */
	private String getProductId(int money) {
		String productId = null;
		switch (money) {
			case 60:
				productId = "com.valsator.jlly.6";
				break;
			case 250:
				productId = "com.valsator.jlly.25";
				break;
			case 300:
				productId = "com.valsator.jlly.30";
				break;
			case 500:
				productId = "com.valsator.jlly.50";
				break;
			case 600:
				productId = "com.valsator.jlly.60";
				break;
			case 980:
				productId = "com.valsator.jlly.98";
				break;
			case 1080:
				productId = "com.valsator.jlly.108";
				break;
			case 1980:
				productId = "com.valsator.jlly.198";
				break;
			case 3280:
				productId = "com.valsator.jlly.328";
				break;
			case 4880:
				productId = "com.valsator.jlly.488";
				break;
			case 6480:
				productId = "com.valsator.jlly.648";
				break;
			case 10000:
				productId = "com.valsator.jlly.1000";
				break;
			case 20000:
				productId = "com.valsator.jlly.2000";
				break;

		}
		return productId;
	}
}
