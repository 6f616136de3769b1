/*
 * Counts app events and turns certain counts and patterns into analytics reports, all through one
 * shared instance. onEvent raises the level and sessionCount counters and lets reportLevel report
 * fixed milestones. It also keeps a short list of readings in timestamps and marks the slots ring
 * buffer with state 2, while logEvent marks it with state 1. When failCount reaches six, onEvent
 * calls reportOverflow and clears the buffer. recordEvent keeps its own per-window count and calls
 * sendFlushEvent past 100. Every report ends in sendReport.
 */
package ads.adapter;

import android.text.TextUtils;

import com.reyun.tracking.utils.az;

import app.core.StatsReporter;

import app.util.LogUtil;

import app.util.instance.InstanceProvider;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EventReporter extends InstanceProvider {

	/**
	 * Created eagerly and handed out by getInstance; the counters are public and only the slot
	 * fields are guarded, by locking on slots.
	 */
	public static final EventReporter instance = new EventReporter();
	/**
	 * Raised by every onEvent call and never reset here, so each milestone in reportLevel fires as
	 * the count passes it.
	 */
	public int level;
	public int sessionCount;
	public ArrayList<Long> timestamps = new ArrayList<>();

	// Ring buffer of the last 16 event states (1 = logged, 2 = fired)
	public int slotIndex;
	public int failCount;
	public final int[] slots = new int[16];

	/**
	 * Belongs only to recordEvent's counting window, together with windowStartTime.
	 */
	public int requestCount;
	public long windowStartTime;

	public static EventReporter getInstance() {
		return instance;
	}

	public final void sendFlushEvent() {
		report(StringDecoder.decode(new byte[]{}, 146));
		LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 174),
				StringDecoder2.decode(new byte[]{}, 191));
	}

	public void recordEvent(String eventName) {
		if (!this.isValidEvent(eventName)) {
			return;
		}
		String message = StringDecoder2.decode(new byte[]{}, 86) + requestCount + StringDecoder.decode(new byte[]{}, 100) + windowStartTime;
		LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 125), message);
		// Measured against the value az.RoqDZRerYiVGKjTfr() returned when the window last started.
		long elapsed = az.RoqDZRerYiVGKjTfr() - windowStartTime;
		// Restart the counting window after a minute or when the clock went backwards
		if (elapsed > 60000L || elapsed < 0) {
			windowStartTime = az.RoqDZRerYiVGKjTfr();
			requestCount = 0;
		}
		++requestCount;
		// Example: the 101st valid call in one window makes requestCount 101, which starts a new
		// window at zero and sends the flush report, so the next flush needs another 101 calls.
		if (requestCount > 100) {
			windowStartTime = az.RoqDZRerYiVGKjTfr();
			requestCount = 0;
			sendFlushEvent();
		}
	}

	public void reportLevel() {
		switch (this.level) {
			case 20:
				this.report(StringDecoder.decode(new byte[]{}, 78));
				break;
			case 30:
				this.report(StringDecoder2.decode(new byte[]{}, 19));
				break;
			case 40:
				this.report(StringDecoder2.decode(new byte[]{}, 226));
				break;
			case 50:
				this.report(StringDecoder.decode(new byte[]{}, 51));
				break;
			default:
				// 其他情况不处理
		}

		switch (this.sessionCount) {
			case 10:
				this.report(StringDecoder2.decode(new byte[]{}, 164));
				break;
			case 20:
				this.report(StringDecoder2.decode(new byte[]{}, 40));
				break;
			case 30:
				this.report(StringDecoder.decode(new byte[]{}, 19));
				break;
			default:
				// 其他情况不处理
		}
	}

	/**
	 * Null or empty names are rejected; lowercasing makes the three substring checks
	 * case-insensitive, and a match on any one of them rejects the name.
	 */
	public final boolean isValidEvent(String eventName) {
		if (TextUtils.isEmpty(eventName)) {
			return false;
		} else {
			eventName = eventName.toLowerCase();
			return !eventName.contains(StringDecoder2.decode(new byte[]{}, 178))
					&& !eventName.contains(StringDecoder2.decode(new byte[]{}, 90))
					&& !eventName.contains(StringDecoder.decode(new byte[]{}, 140));
		}
	}

	public final void reportOverflow() {
		this.report(StringDecoder2.decode(new byte[]{}, 219));
		LogUtil.debugMessage(StringDecoder2.decode(new byte[]{}, 159),
				StringDecoder2.decode(new byte[]{}, 87));
	}

	public void sendWithParams(Map<String, String> params) {
		sendReport(StringDecoder2.decode(new byte[]{}, 144), params);
		LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 14),
				StringDecoder.decode(new byte[]{}, 124));
	}

	public void onEvent(String eventName) {
		level++;

		if (eventName.equals(StringDecoder2.decode(new byte[]{}, 24))) {
			sessionCount++;
		}

		// Keep the timestamps of the last nine events
		if (timestamps.size() < 9) {
			timestamps.add(az.RoqDZRerYiVGKjTfr());
		} else {
			// The list never grows past nine, because an entry is added only below nine or right
			// after the oldest is removed; a new reading within 180 of the oldest clears the list
			// and reports, otherwise the window slides by one.
			if (timestamps.size() == 9) {
				long diff = az.RoqDZRerYiVGKjTfr() - timestamps.get(0);
				if (diff <= 180) {
					timestamps.clear();
					this.report(StringDecoder2.decode(new byte[]{}, 4));
				} else {
					timestamps.remove(0);
					timestamps.add(az.RoqDZRerYiVGKjTfr());
				}
			}
		}

		this.reportLevel();

		if (this.isValidEvent(eventName)) {
			synchronized (this.slots) {
				LogUtil.debugInfo(StringDecoder.decode(new byte[]{}, 167),
						StringDecoder2.decode(new byte[]{}, 77) + slotIndex + StringDecoder2.decode(new byte[]{}, 169) + failCount);

				// For the first 16 writes the checked slot is always 0; after that it is the one
				// after the write slot, e.g. slotIndex 16 writes slot 0 and checks slot 1.
				int checkIndex = slotIndex >= 16 ? (slotIndex + 1) % 16 : 0;
				if (this.slots[checkIndex] != 2) {
					this.failCount++;
				}
				this.slots[slotIndex % 16] = 2;
				this.slotIndex++;

				LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 200),
						StringDecoder.decode(new byte[]{}, 33) + slotIndex + StringDecoder2.decode(new byte[]{}, 13) + failCount);

				// Six misses report the overflow and zero the index, the count and all 16 slots,
				// so counting starts fresh.
				if (this.failCount >= 6) {
					this.reportOverflow();
					this.slotIndex = 0;
					this.failCount = 0;
					System.arraycopy(new int[16], 0, this.slots, 0, 16);
				}
			}
		}
	}

	public void logEvent(String eventName) {
		if (!this.isValidEvent(eventName)) {
			return;
		}
		synchronized (this.slots) {
			LogUtil.debugInfo(StringDecoder2.decode(new byte[]{}, 132),
					StringDecoder2.decode(new byte[]{
									(byte) 238, (byte) 129, (byte) 239, (byte) 134, (byte) 242, (byte) 157,
                                    (byte) 239, (byte) 188, (byte) 212, (byte) 187, (byte) 204, (byte) 236,
                                    (byte) 204, (byte) 236, (byte) 143, (byte) 227, (byte) 138, (byte) 233,
                                    (byte) 130, (byte) 195, (byte) 173, (byte) 201, (byte) 154, (byte) 242,
                                    (byte) 157, (byte) 234, (byte) 169, (byte) 198, (byte) 179, (byte) 221,
                                    (byte) 169, (byte) 218, (byte) 250, (byte) 199, (byte) 231},
							131) + slotIndex + StringDecoder.decode(new byte[]{}, 4) + failCount);

			// Uses the same checked slot as onEvent, but a fired state here takes one off
			// failCount, so logged events offset earlier misses.
			int prevState = this.slots[(slotIndex >= 16) ? (slotIndex + 1) % 16 : 0];

			if (prevState == 2) {
				this.failCount--;
			}

			this.slots[slotIndex % 16] = 1;
			this.slotIndex++;
		}
	}

	public void report(String eventName) {
		// A null map makes sendReport use StatsReporter.reportEvent instead of reportWithParams.
		sendReport(eventName, (Map) null);
	}

	public void sendReport(String eventName, Map<String, String> params) {
		if (params != null) {
			StatsReporter.reportWithParams(eventName, params);
		} else {
			StatsReporter.reportEvent(eventName);
		}

		// The StatsReporter call above runs first and is not guarded; only the second analytics
		// call has its exceptions swallowed, so a failure there never reaches the caller.
		try {
			Map<String, Object> extras = new HashMap<>();
			if (params != null) {
				extras.putAll(params);
			}
			com.talmetec.Analytics.logEvent(eventName, extras);
		} catch (Exception ignored) {
		}

	}
}
