/*
 * Drives in-app payment orders for a game: it turns order arguments into parameter maps, sends a
 * tracking event, hands the order to PaySdk and persists each order's parameters under its trade
 * id once the SDK reports that id. Most lifecycle, certification, market and exit calls are
 * forwarded unchanged to PayManager2. orderTempInfo holds the parameters of the most recent order
 * and is shared by the orderPay overloads, the trade-id listeners they register and the pay-fail
 * dialog, so the dialog can only report order details after an order has been started. payMaps
 * mirrors the persisted per-order maps and is loaded from storage lazily on first use.
 * Order-status and unshipped-order queries run on worker threads, and two of them block the caller
 * on a latch until the result is ready.
 */
package app.dialog;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.pay.channel.PayChannel;
import com.q.udl.TrackingClient;
import com.reyun.tracking.utils.az;
import com.paysdk.PaySdk;

import app.ad.AdManager;
import app.ad.dialog.ApproveDialog;
import app.core.ActivityHolder;
import app.http.HttpApi;
import app.report.OrderRecord;
import app.report.ReportInfo;
import app.util.ByteStringCodec;
import app.util.LogUtil;
import app.util.MainThreadRunner;
import app.util.ParamUtils;
import app.util.instance.InstanceProvider;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Obtained through getInstance; the fields are plain instance state with no locking, although
 * worker threads and SDK callbacks read and write them.
 */
public class PayManager extends InstanceProvider {

	/**
	 * Per-order parameter maps keyed by trade id, mirroring what ParamUtils persists; null or
	 * empty is treated as not loaded yet, and getPayGiftParam and putPayMap reload from storage in
	 * that case.
	 */
	private HashMap<String, HashMap<String, String>> payMaps = new HashMap<>();
	/**
	 * Parameters of the order most recently started by a full orderPay overload; it is replaced
	 * wholesale on each such order, cleared by clearOrderTempInfo and getPayGiftParam, and read by
	 * the trade-id listeners and the pay-fail dialog.
	 */
	private HashMap<String, String> orderTempInfo = new HashMap<>();
	/**
	 * Receiver for getUnshippedOrderListInThread; while it is null the report is built and then
	 * dropped.
	 */
	private UnshippedCallback unshippedCallback = null;

	/**
	 * Builds the order map with every number rendered as a decimal string; the caller stores the
	 * result in orderTempInfo and later adds the time, trade id and extensions to it.
	 */
	private HashMap<String, String> buildPayParams(int payChannel, int payAmount, int gameID, String gameName, String channelTag, int payScale, String channelJson, String extraJson) {
		LogUtil.debugTrace(StringDecoder.decode(new byte[] {}, 39),
				StringDecoder.decode(new byte[] {}, 162));
		HashMap<String, String> map = new HashMap<String, String>();
		String temp = payChannel + "";
		map.put(StringDecoder2.decode(new byte[] {}, 43), temp);
		temp = payAmount + "";
		map.put(StringDecoder.decode(new byte[] {}, 93), temp);
		map.put(StringDecoder2.decode(new byte[] {}, 79), channelJson);
		temp = gameID + "";
		map.put(StringDecoder.decode(new byte[] {}, 133), temp);
		map.put(StringDecoder2.decode(new byte[] {}, 59), gameName);
		map.put(StringDecoder2.decode(new byte[] {}, 213), channelTag);
		// A nonzero payScale stores the amount after integer division under its own key, e.g.
		// payAmount 1000 with payScale 100 gives "10" and 999 gives "9"; payScale 0 stores the raw
		// amount under a different key, which avoids dividing by zero.
		if (payScale != 0) {
			temp = (payAmount / payScale) + "";
			map.put(StringDecoder2.decode(new byte[] {}, 83), temp);
		} else {
			temp = payAmount + "";
			map.put(StringDecoder2.decode(new byte[] {}, 58), temp);
		}
		temp = payScale + "";
		map.put(StringDecoder2.decode(new byte[] {}, 194), temp);
		// A null extraJson becomes the text "null" through the concatenation, while null
		// channelJson, gameName or channelTag are stored as null values.
		temp = extraJson + "";
		map.put(StringDecoder.decode(new byte[] {}, 122), temp);
		LogUtil.debugTrace(StringDecoder.decode(new byte[] {}, 223),
				StringDecoder.decode(new byte[] {}, 75));
		return map;
	}

	/**
	 * Static accessors let the anonymous listeners read the field values current at callback time;
	 * the returned map is the live field, so writes through it change this object's state.
	 */
	public static HashMap tempInfoOf( PayManager payManager) {
		return payManager.orderTempInfo;
	}

	public static UnshippedCallback unshippedCallbackOf(PayManager payManager){
		return payManager.unshippedCallback;
	}

	/**
	 * Returns the instance InstanceProvider keeps for this class; the cast relies on that registry
	 * holding a PayManager under PayManager.class.
	 */
	public static PayManager getInstance() {
		return (PayManager) InstanceProvider.getInstance(PayManager.class);
	}

	/**
	 * Status 0 is stored as 0 and any other value as 1, then the order is submitted through
	 * PayManager2. A record loaded by trade id is reused so its other fields are kept; otherwise a
	 * new SettingsBundle named after the trade id is created, with a different fixed label in each
	 * branch.
	 */
	public void saveOrder(String tradeId,int status){
		SettingsBundle order;
		if(status == 0){
			order = TrackingManager.getInstance().loadLegacy(tradeId);
			if(order != null){
				order.setStatus(0);
				PayManager2.getPayManager().submitOrder(order);
			} else {
				order = new SettingsBundle();
				order.setLabel(StringDecoder.decode(new byte[]{}, 71));
				order.setName(tradeId);
				order.setStatus(0);
				PayManager2.getPayManager().submitOrder(order);
				LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 150),StringDecoder2.decode(new byte[]{}, 39));
			}
		} else {
			order = TrackingManager.getInstance().loadLegacy(tradeId);
			if(order != null){
				order.setStatus(1);
				PayManager2.getPayManager().submitOrder(order);
			} else {
				order = new SettingsBundle();
				order.setLabel(StringDecoder.decode(new byte[]{}, 160));
				order.setName(tradeId);
				order.setStatus(1);
				PayManager2.getPayManager().submitOrder(order);
				LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 245),StringDecoder2.decode(new byte[]{}, 166));
			}
		}
	}

	/**
	 * The lifecycle and application hooks below pass their arguments straight to PayManager2 with
	 * no extra work, so callers still invoke them from the matching Android callbacks.
	 */
	public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		PayManager2.getPayManager().activityOnActivityResult(activity, requestCode, resultCode, data);
	}

	public void activityOnCreate(Activity activity) {
		PayManager2.getPayManager().activityOnCreate(activity);
	}

	public void activityOnDestroy(Activity activity) {
		PayManager2.getPayManager().activityOnDestroy(activity);
	}

	public void activityOnNewIntent(Intent intent) {
		PayManager2.getPayManager().activityOnNewIntent(intent);
	}

	public void activityOnPause(Activity activity) {
		PayManager2.getPayManager().activityOnPause(activity);
	}

	public void activityOnResume(Activity activity) {
		PayManager2.getPayManager().activityOnResume(activity);
	}

	public void activityOnStart(Activity activity) {
		PayManager2.getPayManager().activityOnStart(activity);
	}

	public void applicationAttachBaseContext(Application application, Context base) {
		PayManager2.getPayManager().applicationAttachBaseContext(application, base);
	}

	public void applicationOnCreate(Application application) {
		PayManager2.getPayManager().applicationOnCreate(application);
	}

	// Queries the order state remotely and stores the order with status 0 or 1.
	public void checkOrderId(final String channelOrderId) {
		// An empty id starts no thread; a null id throws NullPointerException here on the calling
		// thread.
		if (channelOrderId.length() > 0) {
			new Thread() {
				@Override
				public void run() {
					// Runs off the calling thread because it performs a blocking HTTP GET; the
					// JSON request is encoded with ByteStringCodec and appended directly to the
					// base URL.
					String baseUrl = az.kPpbOdjC(StringDecoder.decode(new byte[]{}, 13),
							StringDecoder2.decode(new byte[]{}, 189));
					JSONObject requestJson = new JSONObject();
					String orderKey = StringDecoder.decode(new byte[]{}, 137);
					try {
						requestJson.put(orderKey, channelOrderId);
						String requestUrl = baseUrl + ByteStringCodec.encodeString(requestJson.toString());
						String response = new HttpApi().get(requestUrl).getBody();
						// An empty body saves nothing, so the order keeps whatever state it
						// already had.
						if (!TextUtils.isEmpty(response)) {
							JSONObject responseJson = new JSONObject(response);
							// Status 0 is saved only when the top-level fields and the nested data
							// object both match the expected values; any other parsed response
							// falls through to status 1, including a matching top level whose
							// nested check fails.
							if (responseJson.has(StringDecoder.decode(new byte[]{}, 34))
									&& responseJson.getString(StringDecoder.decode(new byte[]{}, 228))
									.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 188))
									&& responseJson.has(StringDecoder.decode(new byte[]{}, 115))) {
								JSONObject dataJson = new JSONObject(responseJson.getString(StringDecoder.decode(new byte[]{}, 251)));
								if (dataJson.has(StringDecoder.decode(new byte[]{}, 155))
										&& dataJson.getString(StringDecoder.decode(new byte[]{}, 89))
										.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 61))) {
									PayManager.this.saveOrder(channelOrderId, 0);
									return;
								}
							} else {
								LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 29), response);
							}
							PayManager.this.saveOrder(channelOrderId, 1);
						}
					} catch (JSONException errorEntity) {
						// Malformed JSON is only printed, and no status is saved for that order.
						errorEntity.printStackTrace();
					}
				}
			}.start();
		}
	}

	/**
	 * Empties the map in place, so references already obtained from getOrderTempInfo or tempInfoOf
	 * see it become empty too.
	 */
	public void clearOrderTempInfo() {
		LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 55),
				StringDecoder2.decode(new byte[]{}, 79));
		orderTempInfo.clear();
	}

	// Blocks until the worker thread has read the stored record.
	public String consumeOrderLocked(final String tradeId) {
		// The latch has count 1 and is released in the worker's finally block, so await returns
		// even when building the JSON throws.
		final CountDownLatch latchLock = new CountDownLatch(1);
		// A one-element array lets the anonymous Runnable hand a result to the outer method, which
		// reads it after the latch opens.
		final String[] json = new String[1];
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					OrderRecord report = TrackingManager.getInstance().queryRecord(tradeId);
					// No stored record gives an empty string, while a JSONException leaves the
					// slot null, so callers can receive "", null or a JSON object.
					if (report == null) {
						json[0] = "";
					} else {
						JSONObject recordJson = new JSONObject();
						recordJson.put(StringDecoder2.decode(new byte[]{}, 230),report.getTradeId());
						recordJson.put(StringDecoder2.decode(new byte[]{}, 49),report.getOrderTime());
						recordJson.put(StringDecoder2.decode(new byte[]{}, 251),report.getStatus());
						recordJson.put(StringDecoder2.decode(new byte[]{}, 152),report.getChannel());
						recordJson.put(StringDecoder.decode(new byte[]{}, 246),report.getPayload());
						json[0] = recordJson.toString();
					}
				} catch (JSONException errorEntity) {
					errorEntity.printStackTrace();
				} finally {
					latchLock.countDown();
				}
			}
		}).start();
		// The calling thread blocks until the worker finishes, so a call from the main thread
		// stalls it for the whole query; if interrupted, the method returns whatever the slot
		// holds at that moment, possibly null.
		try {
			latchLock.await();
		} catch (InterruptedException interruptedException) {
			interruptedException.printStackTrace();
		}
		LogUtil.debugTrace(StringDecoder.decode(new byte[] {}, 24),
				StringDecoder2.decode(new byte[] {}, 233) + json[0]);
		return json[0];
	}

	/**
	 * Fee configuration of the default pay type, or null when PayManager2 has no channel of that
	 * type.
	 */
	public XmlConfig getDefaultFeeInfo() {
		return getFeeInfo(getDefaultPayType());
	}

	public int getDefaultPayType() {
		return PaySdk.getDefaultPayType();
	}

	/**
	 * Looks the channel up by numeric type in PayManager2 and returns its fee configuration, or
	 * null when no channel matches.
	 */
	public XmlConfig getFeeInfo(int channelType) {
		PayChannel result = PayManager2.getPayManager().findChannel(channelType);
		if (result != null) {
			return result.getFeeInfo();
		}
		return null;
	}

	public int getMarketType() {
		return PaySdk.getMarketType();
	}

	/**
	 * Returns the live map, not a copy, so changes by the caller affect later orders and
	 * listeners.
	 */
	public HashMap<String, String> getOrderTempInfo() {
		LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 208),
				StringDecoder2.decode(new byte[]{}, 9));
		return orderTempInfo;
	}

	/**
	 * Returns the stored parameter map for a trade id, or null when the id is unknown or storage
	 * cannot be loaded; orderTempInfo is cleared first whatever the outcome.
	 */
	public HashMap<String, String> getPayGiftParam(final String tradeId, boolean deletePole) {
		LogUtil.debugTrace(StringDecoder2.decode(new byte[] {}, 230),
				StringDecoder2.decode(new byte[] {}, 178) + tradeId);
		orderTempInfo.clear();
		// The cache is reloaded whenever it is null or empty; a failed load returns null before
		// the trade id is looked up.
		if (payMaps == null || payMaps != null && payMaps.isEmpty()) {
			payMaps = ParamUtils.loadPayMap(StringDecoder2.decode(new byte[] {}, 149));
			LogUtil.debugTrace(StringDecoder2.decode(new byte[] {}, 181),
					StringDecoder.decode(new byte[] {}, 23));
			if (payMaps == null) {
				return null;
			}
		}
		// The entry is read before any removal, so with deletePole the caller still receives it
		// while it is dropped from the cache and from storage.
		HashMap<String, String> stateMap = payMaps.get(tradeId);
		if (deletePole) {
			LogUtil.debugTrace(StringDecoder2.decode(new byte[] {}, 145),
					StringDecoder.decode(new byte[] {}, 94) + tradeId);
			payMaps.remove(tradeId);
			HashMap<String, JSONObject> jsonPayMap = new HashMap<String, JSONObject>();
			Set<String> payMapKeys = payMaps.keySet();
			// Iterates over a snapshot array of the keys and converts each remaining entry to a
			// JSONObject, then passes all of them to ParamUtils.saveMap.
			for (String key : payMapKeys.toArray(new String[] {})) {
				jsonPayMap.put(key, new JSONObject(payMaps.get(key)));
			}
			ParamUtils.saveMap(StringDecoder2.decode(new byte[] {}, 88), jsonPayMap);
		}
		LogUtil.debugTrace(StringDecoder2.decode(new byte[] {}, 221),
				StringDecoder.decode(new byte[] {}, 54) + payMaps.size());
		return stateMap;
	}

	public int getPayOperator() {
		return PaySdk.getPayOperator();
	}

	/**
	 * Builds the unshipped-order report by running the list fetch on a worker thread and waiting
	 * for it, so the result is returned directly.
	 */
	public String getUnshippedOrderList() {
		final CountDownLatch latchLock = new CountDownLatch(1);
		final String[] json = new String[1];
		new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject recordJson = new JSONObject();
				List<ReportInfo> list = TrackingManager.getInstance().fetchRecordList();
				try {
					// A null or empty list yields code -1 with an empty array; otherwise code 200
					// and one object per record holding its seven fields in list order, e.g. two
					// records give code 200 and an array of two objects.
					if (list == null || list.size() == 0) {
						recordJson.put(StringDecoder2.decode(new byte[]{}, 16), -1);
						recordJson.put(StringDecoder2.decode(new byte[]{}, 59), new JSONArray());
					} else {
						JSONArray jsonArray = new JSONArray();
						for (int i = 0; i < list.size(); i++) {
							JSONObject jsonObject = new JSONObject();
							jsonObject.put(StringDecoder.decode(new byte[]{}, 0), list.get(i).getOrderTime());
							jsonObject.put(StringDecoder.decode(new byte[]{}, 78), list.get(i).getTradeId());
							jsonObject.put(StringDecoder2.decode(new byte[]{}, 37), list.get(i).getAmount());
							jsonObject.put(StringDecoder2.decode(new byte[]{}, 177), list.get(i).getChannel());
							jsonObject.put(StringDecoder2.decode(new byte[]{}, 28), list.get(i).getPayload());
							jsonObject.put(StringDecoder2.decode(new byte[]{}, 144), list.get(i).getStatus());
							jsonObject.put(StringDecoder2.decode(new byte[]{}, 224), list.get(i).getExtra());
							jsonArray.put(i, jsonObject);
						}
						recordJson.put(StringDecoder.decode(new byte[]{}, 153), 200);
						recordJson.put(StringDecoder.decode(new byte[]{}, 135), jsonArray);
					}
					json[0] = recordJson.toString();
				} catch (JSONException errorEntity) {
					LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 60),
							StringDecoder2.decode(new byte[]{}, 24) + errorEntity.toString());
				} finally {
					latchLock.countDown();
				}
			}
		}).start();
		// Same blocking wait as consumeOrderLocked: the caller resumes once the worker's finally
		// block counts down.
		try {
			latchLock.await();
		} catch (InterruptedException interruptedException) {
			interruptedException.printStackTrace();
		}
		LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 150),
				StringDecoder2.decode(new byte[]{}, 167) + json[0]);
		return json[0];
	}

	/**
	 * Builds the same kind of report as getUnshippedOrderList but returns at once; the result
	 * reaches unshippedCallback on the worker thread, not on the caller's thread.
	 */
	public void getUnshippedOrderListInThread() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject recordJson = new JSONObject();
				List<ReportInfo> list = TrackingManager.getInstance().fetchRecordList();
				// status becomes true only when at least one record was added, so the callback
				// sees 1 for a non-empty list and 0 for a null or empty one.
				boolean status = false;
				try {
					if (list == null || list.size() == 0) {
						recordJson.put(StringDecoder2.decode(new byte[]{}, 169), -1);
						recordJson.put(StringDecoder.decode(new byte[]{}, 17), new JSONArray());
					} else {
						JSONArray jsonArray = new JSONArray();
						for (int i = 0; i < list.size(); i++) {
							JSONObject jsonObject = new JSONObject();
							jsonObject.put(StringDecoder.decode(new byte[]{}, 135), list.get(i).getOrderTime());
							jsonObject.put(StringDecoder.decode(new byte[]{}, 34), list.get(i).getTradeId());
							jsonObject.put(StringDecoder2.decode(new byte[]{}, 203), list.get(i).getAmount());
							jsonObject.put(StringDecoder.decode(new byte[]{}, 139), list.get(i).getChannel());
							jsonObject.put(StringDecoder2.decode(new byte[]{}, 203), list.get(i).getPayload());
							jsonObject.put(StringDecoder2.decode(new byte[]{}, 129), list.get(i).getStatus());
							jsonObject.put(StringDecoder2.decode(new byte[]{}, 92), list.get(i).getExtra());
							jsonArray.put(i, jsonObject);
						}
						recordJson.put(StringDecoder2.decode(new byte[]{}, 208), 200);
						recordJson.put(StringDecoder2.decode(new byte[]{}, 29), jsonArray);
						status = true;
					}
					LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 27),
							StringDecoder2.decode(new byte[]{}, 211) + recordJson.toString());
					// The field is read here on the worker thread, so a callback set after the
					// call starts but before this point is still used.
					if (unshippedCallback != null) {
						unshippedCallback.onResult(status ? 1 : 0, recordJson.toString());
					}
				} catch (JSONException errorEntity) {
					// On a JSONException the callback gets -1 with a freshly built fallback
					// object; if building that fallback also fails, the error is swallowed and no
					// callback fires.
					recordJson = new JSONObject();
					try {
						recordJson.put(StringDecoder2.decode(new byte[]{}, 101), -1);
						recordJson.put(StringDecoder.decode(new byte[]{}, 228), new JSONArray());
						if (unshippedCallback != null) {
							unshippedCallback.onResult(-1, recordJson.toString());
						}
					} catch (JSONException errorEntity2) {
					}
				}
			}
		}).start();
	}

	public void init(Context context) {
		PayManager2.getPayManager().init(context);
	}

	public boolean isCertificationed() {
		return PayManager2.getPayManager().isCertificationed();
	}

	public boolean isExitGame() {
		return PayManager2.getPayManager().isExitGame();
	}

	public boolean isMoreGame() {
		return PayManager2.getPayManager().isMoreGame();
	}

	public boolean openAppraise() {
		return PayManager2.getPayManager().openAppraise();
	}

	public void openCertification(PayManager2.CertificationListener listener) {
		PayManager2.getPayManager().openCertification(listener);
	}

	public void openExitGame() {
		PayManager2.getPayManager().openExitGame();
	}

	public boolean openMarket(String url) {
		return PayManager2.getPayManager().openMarket(url);
	}

	public void openMoreGame() {
		PayManager2.getPayManager().openMoreGame();
	}

	/**
	 * Orders using the default fee table, with an empty game name.
	 */
	public void orderPay(int payChannel) {
		orderPay(payChannel, "");
	}

	/**
	 * The default pay type is passed in the gameID position of the four-argument overload.
	 */
	public void orderPay(int payChannel, int payAmount) {
		orderPay(payChannel, payAmount, getDefaultPayType(), "");
	}

	/**
	 * Calls PaySdk directly with an empty channel tag; unlike the longest overloads it sets no
	 * orderTempInfo, sends no tracking event and registers no trade-id listener.
	 */
	public void orderPay(int payChannel, int payAmount, int gameID, String gameName) {
		PaySdk.orderPay(payChannel, payAmount, gameID, gameName, "");
	}

	public void orderPay(int payChannel, int payAmount, int gameID, String gameName, String channelTag) {
		PaySdk.orderPay(payChannel, payAmount, gameID, gameName, channelTag);
	}

	/**
	 * Records the order in orderTempInfo, sends a tracking event with the order fields, registers
	 * a trade-id listener and then starts the payment through the two-argument overload.
	 */
	public void orderPay(int payChannel, int payAmount, int gameID, String gameName, String channelTag, int payScale,String tradeId, String extraJson,String channelJson,String gameIcon) {
		Log.d(StringDecoder2.decode(new byte[]{}, 49) ,StringDecoder2.decode(new byte[]{}, 82));
		// orderTempInfo is replaced by a new map, so data from an earlier order is no longer
		// reachable through the field.
		orderTempInfo = buildPayParams(payChannel, payAmount, gameID, gameName, channelTag, payScale, channelJson, extraJson);
		HashMap<String, String> reportParams = new HashMap<String, String>();
		String deviceId = az.ARJVciWdAIV();
		reportParams.put(StringDecoder.decode(new byte[]{}, 165), deviceId);
		String channelId = az.RxAUfVfzgvpYYc();
		reportParams.put(StringDecoder2.decode(new byte[]{}, 225), channelId);
		reportParams.put(StringDecoder2.decode(new byte[]{}, 201), gameName);
		reportParams.put(StringDecoder2.decode(new byte[]{}, 194), channelTag);
		String temp = payAmount + "";
		reportParams.put(StringDecoder.decode(new byte[]{}, 78), temp);
		temp = payScale + "";
		reportParams.put(StringDecoder2.decode(new byte[]{}, 123), temp);
		reportParams.put(StringDecoder2.decode(new byte[]{}, 203), extraJson);
		temp = gameID + "";
		reportParams.put(StringDecoder.decode(new byte[]{}, 194), temp);
		reportParams.put(StringDecoder2.decode(new byte[]{}, 77), tradeId);
		reportParams.put(StringDecoder2.decode(new byte[]{}, 228), gameIcon);
		// The millisecond timestamp goes into orderTempInfo only, not into the tracking
		// parameters.
		String orderTime = String.valueOf(System.currentTimeMillis());
		orderTempInfo.put(StringDecoder2.decode(new byte[]{}, 9), orderTime);
		String os = StringDecoder.decode(new byte[]{}, 152);
		TrackingClient.getInstance().event(ActivityHolder.getAppContextHolder().getContext(), os, reportParams);
		// The listener is installed before the payment starts so the SDK's start callback reaches
		// it; it reads orderTempInfo through tempInfoOf at callback time and so stores whichever
		// map is current then.
		PayManager.this
				.setTradeIdListener(new PayManager2.PaymentStateListener() {
					@Override
					public void onPayStart(SettingsBundle momoOrder) {
						String strTradeId = momoOrder.getName();
						LogUtil.debugTrace(StringDecoder2.decode(new byte[] {}, 249),
								StringDecoder2.decode(new byte[] {}, 43) + strTradeId);
						// Trade ids of length 0 or 1 are ignored, and nothing is stored while
						// orderTempInfo is null or empty, e.g. after clearOrderTempInfo.
						if (strTradeId != null && strTradeId.length() > 1) {
							LogUtil.debugTrace(StringDecoder.decode(new byte[] {}, 1),
									StringDecoder.decode(new byte[] {}, 15));
							if (tempInfoOf(PayManager.this) != null && !tempInfoOf(PayManager.this).isEmpty()) {
								tempInfoOf(PayManager.this).put(StringDecoder.decode(new byte[] {}, 105), strTradeId);
								LogUtil.debugTrace(StringDecoder2.decode(new byte[] {}, 214),
										StringDecoder.decode(new byte[] {}, 53) + strTradeId);
								// putPayMap stores a clone, so later changes to orderTempInfo do
								// not alter the persisted entry.
								PayManager.this.putPayMap(strTradeId,
										tempInfoOf(PayManager.this));
							}
						}
					}

					@Override
					public void onStop() {
					}
				});
		LogUtil.debugTrace(StringDecoder.decode(new byte[] {}, 222),
				StringDecoder.decode(new byte[] {}, 214));
		// channelJson is passed as the gameName argument of orderPay(int, String), which orders
		// only when the default fee table has an item for payChannel.
		orderPay(payChannel, channelJson);
	}

	public void orderPay(int payChannel, int payAmount, String gameName) {
		orderPay(payChannel, payAmount, getDefaultPayType(), gameName);
	}

	/**
	 * Finds the item for payChannel in the default fee table and orders with its sort order as the
	 * amount; when the table or the item is missing nothing happens.
	 */
	public void orderPay(int payChannel, String gameName) {
		XmlConfig config;
		config = getDefaultFeeInfo();
		if (config != null) {
			XmlConfig.ConfigItem item = config.findItem(payChannel);
			if (item != null) {
				orderPay(payChannel, item.getSortOrder(), getDefaultPayType(), gameName);
			}
		}
	}

	/**
	 * Reads each order field from params with a default for a missing key, optionally overrides
	 * the amount from the fee table, records and reports the order, then sends a copy of params to
	 * PaySdk as JSON. Numeric fields go through Integer.parseInt, so a non-numeric value throws
	 * NumberFormatException before anything is recorded.
	 */
	public void orderPay(int id, HashMap<String, String> params) {
		LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 130),
				StringDecoder2.decode(new byte[]{}, 46));
		int payChannel = Integer.parseInt(params.get(StringDecoder2.decode(new byte[]{}, 186)) == null
				? StringDecoder.decode(new byte[]{}, 166)
				: params.get(StringDecoder2.decode(new byte[]{}, 80)));
		LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 61),
				StringDecoder2.decode(new byte[]{}, 137) + payChannel);
		int payAmount = Integer.parseInt(params.get(StringDecoder2.decode(new byte[]{}, 148)) == null
				? StringDecoder2.decode(new byte[]{}, 148)
				: params.get(StringDecoder2.decode(new byte[]{}, 148)));
		LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 250),
				StringDecoder.decode(new byte[]{}, 120) + payAmount);
		// A missing gameID falls back to the default pay type.
		int gameID = Integer.parseInt(params.get(StringDecoder2.decode(new byte[]{}, 193)) == null
				? String.valueOf(getDefaultPayType())
				: params.get(StringDecoder2.decode(new byte[]{}, 152)));
		LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 114),
				StringDecoder2.decode(new byte[]{}, 40) + gameID);
		String gameName = params.get(StringDecoder.decode(new byte[]{}, 172)) == null
				? ""
				: params.get(StringDecoder2.decode(new byte[]{}, 87));
		LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 23),
				StringDecoder.decode(new byte[]{}, 231) + gameName);
		String channelTag = params.get(StringDecoder2.decode(new byte[]{}, 28)) == null
				? ""
				: params.get(StringDecoder.decode(new byte[]{}, 74));
		int payScale = Integer.parseInt(params.get(StringDecoder2.decode(new byte[]{}, 120)) == null
				? StringDecoder2.decode(new byte[]{}, 4)
				: params.get(StringDecoder.decode(new byte[]{}, 45)));
		LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 119),
				StringDecoder.decode(new byte[]{}, 174) + payScale);
		String extraJson = params.get(StringDecoder2.decode(new byte[]{}, 36)) == null
				? ""
				: params.get(StringDecoder2.decode(new byte[]{}, 107));
		LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 236),
				StringDecoder2.decode(new byte[]{}, 181) + extraJson);
		String channelJson = params.get(StringDecoder2.decode(new byte[]{}, 178)) == null
				? ""
				: params.get(StringDecoder2.decode(new byte[]{}, 182));
		LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 97),
				StringDecoder2.decode(new byte[]{}, 245) + channelJson);
		// channelName, itemKeys and returnURL are only logged; they affect the order only as
		// entries still present in params.
		String channelName = params.get(StringDecoder2.decode(new byte[]{}, 210)) == null
				? ""
				: params.get(StringDecoder2.decode(new byte[]{}, 146));
		LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 91),
				StringDecoder2.decode(new byte[]{}, 193) + channelName);
		String itemIdKeys = params.get(StringDecoder.decode(new byte[]{}, 28)) == null
				? ""
				: params.get(StringDecoder2.decode(new byte[]{}, 64));
		LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 8),
				StringDecoder2.decode(new byte[]{}, 40) + itemIdKeys);
		{
			String itemKeys = params.get(StringDecoder.decode(new byte[]{}, 160)) == null
					? ""
					: params.get(StringDecoder2.decode(new byte[]{}, 143));
			LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 13),
					StringDecoder.decode(new byte[]{}, 244) + itemKeys);
			String returnURL = params.get(StringDecoder2.decode(new byte[]{}, 0)) == null
					? ""
					: params.get(StringDecoder2.decode(new byte[]{}, 135));
			LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 242),
					StringDecoder.decode(new byte[]{}, 53) + returnURL);
			String notifyUrl = params.get(StringDecoder.decode(new byte[]{}, 254)) == null
					? StringDecoder2.decode(new byte[]{}, 121)
					: params.get(StringDecoder2.decode(new byte[]{}, 158));
			LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 157),
					StringDecoder2.decode(new byte[]{}, 208) + notifyUrl);
			String extensions = params.get(StringDecoder2.decode(new byte[]{}, 168)) == null
					? ""
					: params.get(StringDecoder2.decode(new byte[]{}, 238));
			LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 157),
					StringDecoder2.decode(new byte[]{}, 20) + extensions);
			// id 0 uses the amount parsed from params as given; any other id consults the default
			// fee table.
			if (id == 0) {
				LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 63),
						StringDecoder2.decode(new byte[]{}, 133) + id);
			} else {
				LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 229),
						StringDecoder.decode(new byte[]{}, 110) + id);
				XmlConfig config;
				config = getDefaultFeeInfo();
				// With a fee table present, a missing item ends the method before anything is
				// recorded or sent; with no table at all the order goes on with the parsed amount.
				if (config != null) {
					XmlConfig.ConfigItem item = config.findItem(payChannel);
					if (item != null) {
						// The item's sort order replaces payAmount and is written into params
						// together with the item title, so both the recorded map and the SDK
						// request carry the table values; the item URL is added only when no item
						// id was supplied.
						payAmount = item.getSortOrder();
						String title = item.getTitle();
						String sortOrderText = Integer.toString(payAmount);
						params.put(StringDecoder.decode(new byte[]{}, 255), sortOrderText);
						params.put(StringDecoder2.decode(new byte[]{}, 217), title);
						if (itemIdKeys == null || itemIdKeys.length() <= 0) {
							String tag = item.getUrl();
							params.put(StringDecoder2.decode(new byte[]{}, 239), tag);
						}
					} else {
						LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 197),
								StringDecoder2.decode(new byte[]{}, 232));
						return;
					}
				}
			}
			orderTempInfo = buildPayParams(payChannel, payAmount, gameID, gameName, channelTag, payScale, channelJson, extraJson);
			HashMap<String, String> reportParams = new HashMap<String, String>();
			String deviceId = az.ARJVciWdAIV();
			reportParams.put(StringDecoder2.decode(new byte[]{}, 235), deviceId);
			String channelId = az.RxAUfVfzgvpYYc();
			reportParams.put(StringDecoder.decode(new byte[]{}, 193), channelId);
			reportParams.put(StringDecoder.decode(new byte[]{}, 89), gameName);
			reportParams.put(StringDecoder2.decode(new byte[]{}, 186), channelTag);
			String temp = payAmount + "";
			reportParams.put(StringDecoder.decode(new byte[]{}, 162), temp);
			temp = payScale + "";
			reportParams.put(StringDecoder.decode(new byte[]{}, 179), temp);
			reportParams.put(StringDecoder2.decode(new byte[]{}, 252), channelJson);
			temp = gameID + "";
			reportParams.put(StringDecoder.decode(new byte[]{}, 86), temp);
			reportParams.put(StringDecoder2.decode(new byte[]{}, 105), extraJson);
			reportParams.put(StringDecoder2.decode(new byte[]{}, 154), notifyUrl);
			// Extension pairs are merged into the tracking parameters and kept as raw text in
			// orderTempInfo for the pay-fail report; a parse failure is logged and the order
			// continues without them.
			if (extensions != null && extensions.length() > 0) {
				try {
					reportParams.putAll(ParamUtils.parseMap(extensions));
					orderTempInfo.put(StringDecoder.decode(new byte[]{}, 113), extensions);
				} catch (Exception errorEntity) {
					LogUtil.debugTrace(StringDecoder.decode(new byte[]{}, 16),
							StringDecoder2.decode(new byte[]{}, 180) + errorEntity.toString());
				}
			}
			String orderTime = String.valueOf(System.currentTimeMillis());
			orderTempInfo.put(StringDecoder.decode(new byte[]{}, 11), orderTime);
			String os = StringDecoder2.decode(new byte[]{}, 144);
			TrackingClient.getInstance().event(ActivityHolder.getAppContextHolder().getContext(), os, reportParams);
			// Same listener as in the ten-argument overload: once the SDK reports a trade id, the
			// current orderTempInfo is persisted under it.
			PayManager.this.setTradeIdListener(
					new PayManager2.PaymentStateListener() {
					@Override
					public void onPayStart(SettingsBundle momoOrder) {
						String channelOrderId = momoOrder.getName();
						if (channelOrderId != null && channelOrderId.length() > 1) {
							if (tempInfoOf(PayManager.this) != null && !tempInfoOf(PayManager.this).isEmpty()) {
								tempInfoOf(PayManager.this).put(StringDecoder.decode(new byte[] {}, 117), channelOrderId);
								PayManager.this.putPayMap(channelOrderId,
										tempInfoOf(PayManager.this));
							}
						}
					}

					@Override
					public void onStop() {
					}
				});
				// A copy of params, including the fee-table additions, is sent, so the default key
				// that orderPay(Map) may add does not appear in the caller's map.
				orderPay(new HashMap(params));
		}
	}

	/**
	 * Sends the map to PaySdk as a JSON string, adding the default pay type when its key is
	 * absent; a null map is ignored and the map passed in is modified.
	 */
	public void orderPay(Map<String, Object> payParams) {
		if (payParams != null) {
			if (!payParams.containsKey(StringDecoder2.decode(new byte[] {}, 16))) {
				Integer markId = Integer.valueOf(getDefaultPayType());
				payParams.put(StringDecoder2.decode(new byte[] {}, 110), markId);
			}
			JSONObject jsonObject = new JSONObject(payParams);
			PaySdk.orderPayJson(jsonObject.toString());
		}
	}

	/**
	 * Stores a copy of params under orderId and writes the whole cache back to storage. A null or
	 * empty cache is reloaded first, with a new empty map when loading fails, so entries already
	 * in storage are kept next to the new one.
	 */
	public void putPayMap(String orderId, HashMap<String, String> params) {
		LogUtil.debugTrace(StringDecoder2.decode(new byte[]{}, 45),
				StringDecoder2.decode(new byte[]{}, 238));
		if (payMaps == null || payMaps != null && payMaps.isEmpty()) {
			LogUtil.debugTrace(StringDecoder2.decode(new byte[] {}, 171),
					StringDecoder.decode(new byte[] {}, 139));
			payMaps = ParamUtils.loadPayMap(StringDecoder.decode(new byte[] {}, 247));
			if (payMaps == null) {
				LogUtil.debugTrace(StringDecoder.decode(new byte[] {}, 6),
						StringDecoder2.decode(new byte[] {}, 72));
				payMaps = new HashMap<String, HashMap<String, String>>();
			} else {
				LogUtil.debugTrace(StringDecoder.decode(new byte[] {}, 34),
						StringDecoder.decode(new byte[] {}, 48));
			}
		}
		LogUtil.debugTrace(StringDecoder.decode(new byte[] {}, 68),
				StringDecoder.decode(new byte[] {}, 169));
		// clone makes a shallow copy, and since the values are immutable strings the stored entry
		// is independent of the caller's map.
		HashMap<String, String> stateMap = (HashMap<String, String>) params.clone();
		// A duplicate orderId replaces the earlier entry.
		payMaps.put(orderId, stateMap);
		HashMap<String, JSONObject> jsonPayMap = new HashMap<String, JSONObject>();
		Set<String> payMapKeys = payMaps.keySet();
		// Every entry is converted to a JSONObject and saved together, not only the new one.
		for (String key : payMapKeys.toArray(new String[] {})) {
			HashMap<String, String> value = payMaps.get(key);
			jsonPayMap.put(key, new JSONObject(value));
		}
		if (!jsonPayMap.isEmpty()) {
			ParamUtils.saveMap(StringDecoder2.decode(new byte[] {}, 72), jsonPayMap);
		}
	}

	public void setCCertificationListener(PayManager2.CertificationListener listener) {
		PayManager2.getPayManager().setCCertificationListener(listener);
	}

	public void setGameExitCallback(Runnable callback) {
		PayManager2.getPayManager().setMoreGameCallback(callback);
	}

	public void setOpenExitGameCallback(Runnable callback) {
		PayManager2.getPayManager().setOpenExitGameCallback(callback);
	}

	public void setPayResultCallback(PayManager2.PayHandler handler) {
		PaySdk.setPayResultCallback(handler);
	}

	/**
	 * Called by the full orderPay overloads just before each payment starts.
	 */
	public void setTradeIdListener(PayManager2.PaymentStateListener listener) {
		PaySdk.setTradeIdListener(listener);
	}

	/**
	 * Not synchronized; the worker in getUnshippedOrderListInThread reads the field once its
	 * result is ready.
	 */
	public void setUnshippedCallback(UnshippedCallback unshippedCallback) {
		this.unshippedCallback = unshippedCallback;
	}

	/**
	 * Posts the PayManager2 call to the main thread, so this method can be called from any thread;
	 * the callback is passed through unchanged.
	 */
	public void setvivoPrivilegeGame(final Runnable callback) {
		MainThreadRunner.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				PayManager2.getPayManager().setvivoPrivilegeGame(callback);
			}
		});
	}

	/**
	 * Shows the dialog held in AdManager.approveDialog when one exists and does nothing otherwise.
	 */
	public void showApproveCommonDialog() {
		ApproveDialog approveDialog = AdManager.approveDialog;
		if (approveDialog != null) {
			approveDialog.show();
		}
	}

	/**
	 * Handles a failed payment: depending on which of channel types 11 and 10 are available, it
	 * shows a choice dialog, retries directly with the one available type, or closes the order
	 * with status 2. A null order throws NullPointerException at getLabel.
	 */
	public void showPayFailDialog(final Context activity, final SettingsBundle order) {
		final PayDialog dialog = new PayDialog(activity);
		// firstType and offset carry the channel type used when exactly one type is available; see
		// the trace before the final branch.
		int firstType = 11;
		PayChannel pay11 = PayManager2.getPayManager().findChannel(11);
		int offset = 10;
		PayChannel pay10 = PayManager2.getPayManager().findChannel(10);
		final String gameName = order.getLabel();
		// Each retry button gets its own SettingsBundle built from this map and sets level 2 and
		// its channel type there rather than on order.
		final HashMap<String, String> legacyMap = SettingsBundle.toMap(order);
		// The right button reports the failure from orderTempInfo, then closes the order with
		// status 2 through finishOrder and dismisses the dialog; the report is skipped when
		// orderTempInfo is null or empty, but the order is still closed.
		dialog.setRightClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				HashMap<String, String> orderTempInfo = getOrderTempInfo();
				if (orderTempInfo != null && !orderTempInfo.isEmpty()) {
					HashMap<String, String> reportParams = new HashMap<String, String>();
					String deviceId = az.ARJVciWdAIV();
					reportParams.put(StringDecoder.decode(new byte[] {}, 62), deviceId);

					String channelId = az.RxAUfVfzgvpYYc();
					reportParams.put(StringDecoder2.decode(new byte[] {}, 210), channelId);

					Object tradeId = orderTempInfo
							.get(StringDecoder.decode(new byte[] {}, 218));
					reportParams.put(StringDecoder.decode(new byte[] {}, 16), (String) tradeId);

					Object payAmount = orderTempInfo
							.get(StringDecoder2.decode(new byte[] {}, 89));
					reportParams.put(StringDecoder.decode(new byte[] {}, 187), (String) payAmount);

					Object payChannel = orderTempInfo
							.get(StringDecoder.decode(new byte[] {}, 30));
					reportParams.put(StringDecoder2.decode(new byte[] {}, 53), (String) payChannel);

					Object payScale = orderTempInfo
							.get(StringDecoder.decode(new byte[] {}, 79));
					reportParams.put(StringDecoder2.decode(new byte[] {}, 130), (String) payScale);

					Object gameID = orderTempInfo
							.get(StringDecoder2.decode(new byte[] {}, 4));
					reportParams.put(StringDecoder.decode(new byte[] {}, 157), (String) gameID);

					Object gameName = orderTempInfo
							.get(StringDecoder.decode(new byte[] {}, 89));
					reportParams.put(StringDecoder.decode(new byte[] {}, 37), (String) gameName);

					// Extension pairs saved by orderPay(int, HashMap) are merged into the report;
					// unparsable text is logged and skipped.
					String extensions = orderTempInfo
							.get(StringDecoder.decode(new byte[] {}, 50));
					if (extensions != null && extensions.length() > 0) {
						try {
							reportParams.putAll(ParamUtils.parseMap(extensions));
						} catch (Exception errorEntity) {
							LogUtil.debugTrace(StringDecoder2.decode(new byte[] {}, 17),
									StringDecoder.decode(new byte[] {}, 155) + errorEntity.toString());
						}
					}
					String os = StringDecoder2.decode(new byte[] {}, 123);
					TrackingClient.getInstance().event(ActivityHolder.getAppContextHolder().getContext(), os, reportParams);
				}

				order.setStatus(2);
				PayManager2.getPayManager().finishOrder(order);

				dialog.dismiss();
			}
		});
		
		int typesNum = 0;

		if (pay11 != null && pay11.isAvailable()) {
			typesNum++;
			final SettingsBundle preferences = new SettingsBundle(legacyMap);
			preferences.setLevel(2);
			preferences.setOffset(11);
			// This retry dismisses the dialog and sends a new JSON order through orderPay(Map)
			// with channel type 11 taken from its bundle.
			dialog.setLeftClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					dialog.dismiss();
					Map<String, Object> payMap = new HashMap<>();
					Integer index = preferences.getIndex();
					payMap.put(StringDecoder.decode(new byte[] {}, 179), index);
					Integer size = preferences.getSize();
					payMap.put(StringDecoder.decode(new byte[] {}, 96), size);
					payMap.put(StringDecoder.decode(new byte[] {}, 212), gameName);
					Integer channelType = preferences.getOffset();
					payMap.put(StringDecoder2.decode(new byte[] {}, 33), channelType);
					String channelJson = preferences.getToken();
					payMap.put(StringDecoder2.decode(new byte[] {}, 251), channelJson);
					orderPay(payMap);
				}
			});
		} else {
			firstType = 0;
		}

		if (pay10 != null && pay10.isAvailable()) {
			typesNum++;
			final SettingsBundle preferences = new SettingsBundle(legacyMap);
			preferences.setLevel(2);
			preferences.setOffset(10);
			// Channel type 10's retry is attached through showLeftButton and orders the same way
			// with type 10.
			dialog.showLeftButton(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					dialog.dismiss();
					Map<String, Object> payMap = new HashMap<>();
					Integer index = preferences.getIndex();
					payMap.put(StringDecoder2.decode(new byte[] {}, 239), index);
					Integer size = preferences.getSize();
					payMap.put(StringDecoder2.decode(new byte[] {}, 53), size);
					payMap.put(StringDecoder.decode(new byte[] {}, 158), gameName);
					Integer channelType = preferences.getOffset();
					payMap.put(StringDecoder.decode(new byte[] {}, 211), channelType);
					String channelJson = preferences.getToken();
					payMap.put(StringDecoder.decode(new byte[] {}, 32), channelJson);
					orderPay(payMap);
				}
			});
		} else {
			offset = firstType;
		}

		// Trace: both types available gives typesNum 2 and shows the dialog; only 11 gives
		// typesNum 1 with offset set to firstType, which is 11; only 10 gives typesNum 1 with
		// offset still 10; neither gives typesNum 0 and closes the order with status 2 without
		// showing anything.
		if (typesNum > 1) {
			dialog.show();
		} else if (typesNum == 1) {
			// The direct retry reuses the order's own index, size, token and tag with the chosen
			// channel type.
			PaySdk.orderPay(order.getIndex(), order.getSize(), offset, order.getToken(), order.getTag());
		} else {
			order.setStatus(2);
			PayManager2.getPayManager().finishOrder(order);
		}
	}

	// Receives the unshipped order list as JSON.
	public interface UnshippedCallback {
		/**
		 * status is 1 for a non-empty list, 0 for an empty or null one and -1 when the report
		 * could not be built; json holds the result code and the record array.
		 */
		void onResult(int status, String json);
	}
}
