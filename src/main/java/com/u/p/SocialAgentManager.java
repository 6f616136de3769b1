/*
 * Keeps a process-wide registry of SocialAgent objects and routes each request to the agent whose
 * getType equals the requested channel type. init runs its body once. It reads class names from
 * asset XML, instantiates each class by reflection and picks defaultAgentType from a second asset;
 * an agent joins the list only when it runs the completion Runnable it is given. Activity
 * lifecycle hooks are passed to every registered agent in list order. Login, share, invite, logout
 * and the user-info updates are posted through HandlerUtils and look up their agent only when they
 * run. A separate wx appid slot lets AdEvent listeners wait until setWxAppid supplies a value.
 */
package com.u.p;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.yx.z.SocialAgent;

import app.sdk.callback.AdEvent;
import app.callback.ParamCallback;
import app.callback.RequestParams2;
import app.core.ActivityHolder;
import app.strings.store.StringConfigManager;
import app.util.AssetLoader;
import app.util.HandlerUtils;
import app.util.LogUtil;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.greenrobot.eventbus.EventBus;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * 社交中介(微信等)管理
 *
 */
public class SocialAgentManager {

	/**
	 * Lazily created singleton; most methods and the task classes reach the registry through
	 * getInstance() rather than through this.
	 */
	private static SocialAgentManager instance = null;
	/**
	 * Registered agents, in the order their init Runnables ran. getAgent returns the first one
	 * whose type matches, so when two agents share a type the earlier one wins.
	 */
	private List<SocialAgent> agents = new ArrayList<SocialAgent>();
	/**
	 * Set to true at the start of init's first run, before any loading happens, so later init
	 * calls never retry, even if that run loaded nothing.
	 */
	private boolean inited = false;
	/**
	 * Type used by getDefaultAgent. It is 0 until init sets it to 1, and the config asset may then
	 * change it to 2, 3 or 4.
	 */
	private int defaultAgentType = 0;
	/**
	 * Listeners waiting for an appid. The list is null until the first registerWxConfigCallback
	 * call creates it.
	 */
	private CopyOnWriteArrayList<AdEvent> wxConfigCallbacks;
	/**
	 * Marked volatile so that a value written by setWxAppid on one thread is seen by
	 * registerWxConfigCallback on another.
	 */
	private volatile String wxAppid;

	/**
	 * Static list of class names. loadAgentClassNames clears it before each load, and init then
	 * reads it to register agents.
	 */
	private static final List<String> agentClassNames = new ArrayList<String>() {
	};

	// 供内部回调访问已注册的代理列表
	public static List getAgents(SocialAgentManager manager) {
		// Returns the live list, not a copy, so the add in registerAgent's Runnable changes the
		// registry directly.
		return manager.agents;
	}
	
	/**
	 * 获取实例
	 */
	public static SocialAgentManager getInstance() {
		if (instance == null) {
			instance = new SocialAgentManager();
		}
		return instance;
	}
	
	/**
	 * Each lifecycle hook below visits agents in registration order. With no agents registered it
	 * does nothing, and an exception from one agent skips all the agents after it.
	 */
	public void activityOnActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		for (Iterator iterator = agents.iterator(); iterator.hasNext();) {
			SocialAgent agent = (SocialAgent) iterator.next();
			agent.onActivityResult(activity, requestCode, resultCode, data);
		}
	}

	public void activityOnConfigurationChanged(Activity activity,
			Configuration newConfig) {
		for (Iterator iterator = agents.iterator(); iterator.hasNext();) {
			SocialAgent agent = (SocialAgent) iterator.next();
			agent.onConfigurationChanged(activity, newConfig);
		}
	}

	public void activityOnCreate(Activity activity) {
		// init must run before the loop. Even so, an agent whose init Runnable has not run yet is
		// not in the list and misses this onCreate.
		init();

		for (Iterator iterator = agents.iterator(); iterator.hasNext();) {
			SocialAgent agent = (SocialAgent) iterator.next();
			agent.onCreate(activity);
		}
	}

	public void activityOnDestroy(Activity activity) {
		for (Iterator iterator = agents.iterator(); iterator.hasNext();) {
			SocialAgent agent = (SocialAgent) iterator.next();
			agent.onDestroy(activity);
		}
	}

	public void activityOnNewIntent(Activity activity, Intent intent) {
		for (Iterator iterator = agents.iterator(); iterator.hasNext();) {
			SocialAgent agent = (SocialAgent) iterator.next();
			agent.onNewIntent(activity, intent);
		}
	}

	public void activityOnPause(Activity activity) {
		for (Iterator iterator = agents.iterator(); iterator.hasNext();) {
			SocialAgent agent = (SocialAgent) iterator.next();
			agent.onPause(activity);
		}
	}

	public void activityOnRestart(Activity activity) {
		for (Iterator iterator = agents.iterator(); iterator.hasNext();) {
			SocialAgent agent = (SocialAgent) iterator.next();
			agent.onRestart(activity);
		}
	}

	public void activityOnResume(Activity activity) {
		for (Iterator iterator = agents.iterator(); iterator.hasNext();) {
			SocialAgent agent = (SocialAgent) iterator.next();
			agent.onResume(activity);
		}
	}

	public void activityOnSaveInstanceState(Activity activity, Bundle outState) {
		for (Iterator iterator = agents.iterator(); iterator.hasNext();) {
			SocialAgent agent = (SocialAgent) iterator.next();
			agent.onSaveInstanceState(activity, outState);
		}
	}

	public void activityOnStop(Activity activity) {
		for (Iterator iterator = agents.iterator(); iterator.hasNext();) {
			SocialAgent agent = (SocialAgent) iterator.next();
			agent.onStop(activity);
		}
	}

	public void activityonStart(Activity activity) {
		for (Iterator iterator = agents.iterator(); iterator.hasNext();) {
			SocialAgent agent = (SocialAgent) iterator.next();
			agent.onStart(activity);
		}
	}
	
	/**
	 * 权限相关
	 * 
	 * @param requestType 请求类型
	 * @param buyi 需要请求的权限
	 * @param gf_buyi 引起权限请求的原因说明
	 * @param c_buyi 拒绝后提示不再询问时，再次尝试授权的引导内容提示
	 * @param agentType 渠道类型
	 */
	public void askPeopleForSomething(int requestType,String[] buyi, String gf_buyi, String c_buyi, int agentType){
		int type = agentType;
		// If no agent matches agentType, no permission request is made and no callback ever fires.
		SocialAgent agent = getInstance().getAgent(type);
		if(agent != null){
			// The callback stores an empty map into params and then throws NullPointerException
			// through throw null, just as LoginCallback does.
			agent.requestPermissions(requestType, buyi, gf_buyi, c_buyi, new ParamCallback() {
				@Override
				public void handle(RequestParams2 params) {
					params.setParams(new HashMap<String, String>());
					throw null;
				}
			});
		}
	}

	/**
	 * 分享
	 *
	 * @param params 分享参数
	 */
	public void share(final HashMap<String, String> params) {
		// The body runs on the HandlerUtils thread. The type is read from params with
		// Integer.parseInt, so a missing or non-numeric value throws NumberFormatException there,
		// not in the caller.
		HandlerUtils.post(new Runnable() {
			@Override
			public void run()
			{
				if(params != null && params.get(StringDecoder2.decode(new byte[] {}, 82)) != null)
				{
					int type = Integer.parseInt(params.get(StringDecoder2.decode(new byte[] {}, 79)));
					SocialAgent agent = getInstance().getAgent(type);
					if (agent != null) {
						agent.share(params, new ParamCallback() {

							@Override
							public void handle(RequestParams2 params) {
								if(params != null){
									// Each share result posts its token to the default EventBus; a
									// null result posts nothing.
									EventBus.getDefault().post(params.getToken());
								}
							}
						});
					}
				}
			}
		});
	}



	/**
	 * 启动某小程序
	 * 
	 * @param miniProgramId  小程序AppId
	 * @param miniProgramExtraData
	 *            小程序附加的额外信息
	 * @param type 渠道类型
	 */
	public void launchMiniProgram(int type, String miniProgramId,
			String miniProgramExtraData) {
		// Runs on the caller's thread, unlike the posted actions. An unknown type is ignored.
		SocialAgent agent = getInstance().getAgent(type);
		if (agent != null) {
			agent.launchMiniProgram(miniProgramId, miniProgramExtraData);
		}
	}

	public SocialAgent getAgent(int _yx_introduction)
	{
		// Linear scan comparing getType with the requested value; returns null when nothing
		// matches, including before any agent has registered.
		for (Iterator<SocialAgent> iterator = agents.iterator(); iterator.hasNext();)
		{
			SocialAgent agent = iterator.next();
			if (agent.getType() == _yx_introduction)
			{
				return agent;
			}
		}
		return null;
	}

	public boolean isSupportSocialAgent(int type) {
		SocialAgent agent = getInstance().getAgent(type);
		// Returns false both for an unknown type and for an agent that reports itself unsupported,
		// so callers cannot tell the two cases apart.
		if (agent != null) {
			return agent.isSupported();
		} else {
			return false;
		}
	}

	public boolean isInited(int type){
		SocialAgent agent = getInstance().getAgent(type);
		if (agent != null) {
			return agent.isInited();
		} else {
			return false;
		}
	}

	public SocialAgent getDefaultAgent() {
		// The agent list is empty until init registers agents, so before that this returns null.
		return getAgent(defaultAgentType);
	}

	/**
	 * 打开app
	 *
	 * @param type 渠道类型
	 */
	public void openApplication(final int type) {
		HandlerUtils.post(new Runnable() {
			@Override
			public void run() {
				SocialAgent agent = getInstance().getAgent(type);
				if (agent != null)
					agent.openApplication();
			}
		});
	}

	/**
	 * 打开微信客服
	 *
	 * @param corpId       微信客服标识
	 * @param callbackCode 微信客服回调标识
	 * @param callback     回调
	 */
	public void openWxCustomer(final String corpId, final String callbackCode, final ParamCallback callback) {
		HandlerUtils.post(new Runnable() {
			@Override
			public void run() {
				// Always uses type 1, whatever defaultAgentType is. Without a type-1 agent the
				// callback gets handle(null), so callback must not be null.
				SocialAgent agent = getInstance().getAgent(1);
				if (agent != null) {
					agent.openWxCustomer(corpId, callbackCode, callback);
				} else {
					callback.handle(null);
				}
			}
		});
	}

	public void launchPage(final int gdtChannelChooser, final String gdtJumpUrl, final String smartJumpUrl) {
		// Only chooser 3 does anything; every other value reaches default and returns.
		switch (gdtChannelChooser) {
			case 3: {
				try {
					// 目标应用已安装时直接拉起，否则走备用链接
					ActivityHolder.getAppContextHolder().getContext().getPackageManager().getPackageInfo(StringDecoder2.decode(new byte[] {}, 68), 0);
					Intent intent = new Intent(StringDecoder2.decode(new byte[] {}, 166), Uri.parse(StringDecoder2.decode(new byte[] {}, 97) + gdtJumpUrl));
					// FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
					// application context, not from an Activity.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					ActivityHolder.getAppContextHolder().getContext().startActivity(intent);
				} catch (Exception e) {
					Intent intent = new Intent(StringDecoder.decode(new byte[] {}, 81), Uri.parse(StringDecoder2.decode(new byte[] {}, 123) + smartJumpUrl));
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					ActivityHolder.getAppContextHolder().getContext().startActivity(intent);
				}
			}
			break;
			default:
				break;
		}
	}

	public HashMap<String, String> getUserInfo(int type) {
		SocialAgent agent = getInstance().getAgent(type);
		if (agent != null) {
			// Returns null for an unknown type or when the agent has no user info; otherwise
			// returns a fresh map that was passed to params.setParams.
			RequestParams2 params = agent.getUserInfo();
			if (params != null) {
				HashMap<String, String> userInfo = new HashMap<String, String>();
				params.setParams(userInfo);
				return userInfo;
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	public boolean isLogined(int type) {
		SocialAgent agent = getInstance().getAgent(type);
		if (agent != null) {
			return agent.isLogined();
		} else {
			return false;
		}
	}

	private void loadAgentClassNames(Context context) {
		// Three steps rebuild agentClassNames. A string config entry names an asset, AssetLoader
		// returns its texts, and each text is parsed so that its first element with the decoded
		// tag gives one class name. A null context leaves the old names in place; an empty asset
		// list leaves the list cleared.
		LogUtil.debugInfo(StringDecoder.decode(new byte[] {}, 39), StringDecoder.decode(new byte[] {}, 156));

		if (context == null) {
			return;
		}

		agentClassNames.clear();
		try {
			try {
				//1.读取配置文件名
				String assetName = StringConfigManager.getShared().getString(StringDecoder.decode(new byte[] {}, 152));
				LogUtil.debugInfo(StringDecoder2.decode(new byte[] {}, 174), StringDecoder.decode(new byte[] {}, 62) + assetName);

				//2.读取配置内容
				List<String> strings = AssetLoader.loadAssets(context, assetName);
				LogUtil.debugInfo(StringDecoder2.decode(new byte[] {}, 88), StringDecoder2.decode(new byte[] {}, 74) + strings);
				if (strings == null || strings.size() == 0) {
					LogUtil.debugInfo(StringDecoder2.decode(new byte[] {}, 254), StringDecoder2.decode(new byte[] {}, 135));
					return;
				}
				for (Iterator<String> iterator = strings.iterator(); iterator.hasNext(); ) {
					String xmlText = iterator.next();
					// Each text gets a new DocumentBuilder. A malformed text throws SAXException,
					// which is caught outside the loop, so the texts after it are skipped while
					// names already added stay.
					DocumentBuilder newDocumentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
					// getBytes uses the platform default charset to turn the text back into bytes
					// for the parser.
					Document document = newDocumentBuilder.parse(new ByteArrayInputStream(xmlText.getBytes()));
					Element element = document.getDocumentElement();
					if (element != null) {
						LogUtil.debugInfo(StringDecoder.decode(new byte[] {}, 174), StringDecoder.decode(new byte[] {}, 100));
						// Only the first matching element in each document is used; a document
						// without one adds no name.
						Element classNameElement = (Element) element.getElementsByTagName(StringDecoder.decode(new byte[] {}, 232)).item(0);
						if (classNameElement != null) {
							agentClassNames.add(classNameElement.getTextContent());
							LogUtil.debugInfo(StringDecoder.decode(new byte[] {}, 246), StringDecoder.decode(new byte[] {}, 5) + classNameElement.getTextContent());
						}
					}
				}
			} catch (IOException e) {
				// IO and parser errors are printed and swallowed, and init then registers whatever
				// names were collected before the failure.
				e.printStackTrace();
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			}
		} catch (Throwable t) {
			// 异常结束时记录日志后继续抛出
			LogUtil.debugInfo(StringDecoder2.decode(new byte[] {}, 161), StringDecoder2.decode(new byte[] {}, 251));
			throw t;
		}
		LogUtil.debugInfo(StringDecoder.decode(new byte[] {}, 93), StringDecoder2.decode(new byte[] {}, 122));
	}

	private void registerAgent(final String className) {

		LogUtil.debugInfo(StringDecoder2.decode(new byte[] {}, 201), StringDecoder2.decode(new byte[] {}, 184) + className);
		if (className == null) {
			return;
		}

		// Loads className through this class's loader and instantiates it with its no-arg
		// constructor only if it is a SocialAgent, then calls init with the application context.
		// Any loading or instantiation exception is dropped with no further logging.
		Class<?> clazz = getClass();

		Class<SocialAgent> parentAgentClass = SocialAgent.class;

		ClassLoader classLoader = clazz.getClassLoader();
		Class<?> agentClass;
		try {
			agentClass = classLoader.loadClass(className);
			if (parentAgentClass.isAssignableFrom(agentClass)) {
				final SocialAgent agent = (SocialAgent) agentClass.newInstance();
				LogUtil.debugInfo(StringDecoder.decode(new byte[] {}, 91), StringDecoder.decode(new byte[] {}, 40));
				
				agent.init(ActivityHolder.getAppContextHolder().getContext(), new Runnable() {
					@Override
					public void run() {
						LogUtil.debugInfo(StringDecoder.decode(new byte[] {}, 187), StringDecoder.decode(new byte[] {}, 179) + className);
						// Registration happens here, not when init returns, so getAgent can find
						// the agent only after the agent runs this Runnable.
						getAgents(SocialAgentManager.this).add(agent);
					}
				});
			}
		} catch (Exception e) {
		}

	}

	/**
	 * 初始化
	 */
	public void init() {
		// The lock on this plus the inited flag mean only the first call loads anything;
		// concurrent or later calls return without waiting on a result.
		synchronized (this) {
			if (inited == false) {
				inited = true;

				Context context = ActivityHolder.getAppContextHolder().getContext();

				loadAgentClassNames(context);

				// registerAgent catches its own exceptions, so one bad class name does not stop
				// the rest from registering.
				for (Iterator<String> iterator = agentClassNames.iterator(); iterator.hasNext();) {
					String className = iterator.next();
					registerAgent(className);
				}
				
				// Type 1 is the fallback when the config asset is missing or unreadable, or when
				// it holds none of the four recognized values.
				defaultAgentType = 1;

				try {
					// Reads a second asset; the text of its first element with the decoded tag is
					// compared, ignoring case, with four decoded names that map in order to types
					// 1 to 4.
					InputStream inputStream = ActivityHolder.getAppContextHolder().getContext()
							.getAssets().open(StringDecoder.decode(new byte[] {}, 92));
					DocumentBuilder newDocumentBuilder = DocumentBuilderFactory
							.newInstance().newDocumentBuilder();
					Document document = newDocumentBuilder.parse(inputStream);
					Element element = document.getDocumentElement();
					if (element != null) {

						NodeList elementsByHandlerExName = element
								.getElementsByTagName(StringDecoder2.decode(new byte[] {}, 71));
						Element agentTypeElement = (Element) elementsByHandlerExName.item(0);
						if (agentTypeElement != null) {
							String content = agentTypeElement.getTextContent();
							if (content
									.equalsIgnoreCase(StringDecoder2.decode(new byte[] {}, 107))) {
								defaultAgentType = 1;
							} else if (content
									.equalsIgnoreCase(StringDecoder.decode(new byte[] {}, 149))) {
								defaultAgentType = 2;
							} else if (content
									.equalsIgnoreCase(StringDecoder.decode(new byte[] {}, 210))) {
								defaultAgentType = 3;
							} else if (content
									.equalsIgnoreCase(StringDecoder2.decode(new byte[] {}, 195))) {
								defaultAgentType = 4;
							}
						}
					}

				} catch (Exception e) {
				}

			}
		}
	}
	
	/**
	 * 登录
	 * 
	 * @param agentType 渠道类型
	 * 
	 */
	public void login(final int agentType) {
		// The LoginTask does the lookup on the handler thread; an unknown type does nothing.
		HandlerUtils.post(new LoginTask(this, agentType));
	}

	/**
	 * 登录
	 *
	 * @param agentType 渠道类型
	 * @param loginType 登录类型
	 */
	public void login(final int agentType, final int loginType) {
		HandlerUtils.post(new LoginWithTypeTask(this, agentType, loginType));
	}

	/**
	 * Unlike the other login overloads, this one passes the caller's callback to the agent and
	 * calls handle(null) on it when no agent matches, so callback must not be null.
	 */
	public void login(final int agentType, final ParamCallback callback) {
		HandlerUtils.post(new Runnable() {
			@Override
			public void run() {
				SocialAgent agent = getInstance().getAgent(agentType);
				if (agent != null) {
					agent.login(callback);
				}else{
					callback.handle(null);
				}
			}
		});
	}
	/**
	 * 邀请
	 * 
	 * @param params 邀请参数
	 */
	public void invite(final HashMap<String, String> params) {
		// Same guard and parseInt lookup as share. The agent's result callback is empty, so invite
		// results are discarded.
		HandlerUtils.post(new Runnable() {
			@Override
			public void run()
			{
				if(params != null && params.get(StringDecoder.decode(new byte[] {}, 157)) != null)
				{
					int type = Integer.parseInt(params.get(StringDecoder2.decode(new byte[] {}, 2)));
					SocialAgent agent = getInstance().getAgent(type);
					if (agent != null) {
						agent.invite(params, new ParamCallback() {

							@Override
							public void handle(RequestParams2 params) {
							}
						});
					}
				}
			}
		});
	}
	
	/**
	 * 邀请开关
	 * 
	 * @param params 参数
	 */
	public Boolean inviteEnable(HashMap<String, String> params) {
		// Returns false for null params, a missing entry or an unknown type. A non-numeric type
		// throws NumberFormatException to the caller, since nothing here is posted.
		if(params != null && params.get(StringDecoder.decode(new byte[] {}, 113)) != null)
		{
			int type = Integer.parseInt(params.get(StringDecoder.decode(new byte[] {}, 253)));
			SocialAgent agent = getInstance().getAgent(type);
			if (agent != null) {
				return agent.isInviteEnabled();
			} else {
				return false;
			}
		}
		return false;
	}

	/**
	 * 注销
	 * 
	 * @param agentType 渠道类型
	 */
	public void logout(final int agentType) {
		HandlerUtils.post(new Runnable() {
			@Override
			public void run() {
				SocialAgent agent = getInstance().getAgent(agentType);
				if (agent != null) {
					agent.logout();
				}
			}
		});
	}
	
	/**
	 * 更新最新登录的用户信息
	 * 
	 * @param agentType 渠道类型
	 * @param deploymentNumber 次数，为0时按默认方式更新
	 */
	public void updateUserInfo(final int agentType, final int deploymentNumber) {
		// deploymentNumber becomes the task's count: 0 selects the agent's plain updateUserInfo,
		// and any other value selects updateUserInfoWithCount.
		HandlerUtils.post(new UpdateUserInfoTask(this, agentType, deploymentNumber));
	}
	
	public void updateUserInfo(final int agentType, final ParamCallback callback) {
		// As in login(int, ParamCallback), the callback gets handle(null) when no agent matches.
		HandlerUtils.post(new Runnable() {
			@Override
			public void run() {
				SocialAgent agent = getInstance().getAgent(agentType);
				if (agent != null) {
					agent.updateUserInfo(callback);
				}else{
					callback.handle(null);
				}
			}
		});
	}


	/**
	 * 设置用户信息
	 * 
	 * @param agentType 渠道类型
	 * @param oldNickName 个人信息内容
	 */
	public void setUserInfo(int agentType, HashMap<String, String> oldNickName) {
		// Runs synchronously on the caller's thread; an unknown type is ignored.
		SocialAgent agent = getInstance().getAgent(agentType);
		if (agent != null) {
			agent.setUserInfo(oldNickName);
		}
	}
	
	/**
	 * 获取登录结果
	 * 
	 * @param agentType 渠道类型
	 */
	public HashMap<String, String> getLoginResult(int agentType){
		SocialAgent agent = getInstance().getAgent(agentType);
		if (agent != null) {
			// Uses the same copy-out pattern as getUserInfo: returns null for an unknown type or a
			// missing result.
			RequestParams2 params = agent.getLoginResult();
			if (params != null) {
				HashMap<String, String> loginResult = new HashMap<String, String>();
				params.setParams(loginResult);
				return loginResult;
			} else {
				return null;
			}
		} else {
			return null;
		}
	}
	
	/**
	 * 设置最新的微信appid
	 *
	 * @param newAppid
	 *            最新的微信appid
	 */
	public void setWxAppid(String newAppid) {
		// The field is written before notifying, so listeners receive the new value. Listeners
		// waiting at this point are called and then removed.
		wxAppid = newAppid;
		notifyWxConfigCallbacks();
	}


	/**
	 * 注册微信appid就绪回调
	 *
	 * @param adEvent AdEvent回调Class
	 */
	public void registerWxConfigCallback(AdEvent adEvent) {
		// The list is created even when adEvent is null. A listener fires at once on the caller's
		// thread if a non-empty appid is already set; otherwise it waits for setWxAppid.
		if (null == wxConfigCallbacks) {
			wxConfigCallbacks = new CopyOnWriteArrayList<AdEvent>();
		}
		if (adEvent == null) {
			return;
		}

		if (!TextUtils.isEmpty(wxAppid)) {
			adEvent.onResult(wxAppid);
		} else {
			wxConfigCallbacks.add(adEvent);
		}
	}

	/**
	 * 通知微信appid就绪回调
	 */
	private void notifyWxConfigCallbacks() {
		// Locks on the class object, not on this. CopyOnWriteArrayList iterates over a snapshot,
		// so removing each callback during the loop is allowed and every listener present at the
		// start is called once.
		synchronized (SocialAgentManager.class) {
			if (null != wxConfigCallbacks && wxConfigCallbacks.size() != 0) {
				for (AdEvent callback : wxConfigCallbacks) {
					callback.onResult(wxAppid);
					wxConfigCallbacks.remove(callback);
				}
			} else LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 247), StringDecoder2.decode(new byte[]{}, 176));
		}
	}
}
