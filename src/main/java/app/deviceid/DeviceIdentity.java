/*
 * Builds, stores and hashes a device identifier. updateDeviceId reads the stored id and, if it
 * fails isValidId, either uses a caller-supplied id or runs generateDeviceId. generateDeviceId
 * tries a chain of sources and keeps the first one that yields a valid id. Each candidate becomes
 * a name-based UUID and is saved to MmkvStore together with a source label. getDeviceId re-reads
 * storage and forces an update once 1.5 s have passed since its first empty read, while the shared
 * instance keeps deviceId, deviceSource and the retry state between calls.
 */
package app.deviceid;

import android.os.Build;
import android.text.TextUtils;

import com.reyun.tracking.utils.az;

import app.sdk.tracking.core.api.ApiClient;
import app.util.LogUtil;
import app.util.PayloadDecoder;
import app.util.MmkvStore;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 设备标识组合逻辑
 */
public class DeviceIdentity {
    /**
     * Created lazily by getInstance; every caller then shares its fields.
     */
    public static DeviceIdentity s_instance;

    public String deviceId;
    /**
     * Label for the input that produced deviceId; getDeviceSourceHash hashes it.
     */
    public String deviceSource;
    /**
     * Time in ms of the first empty read in getDeviceId; 0 means none yet, and it is never reset
     * afterwards.
     */
    public long lastAttemptTime;
    /**
     * Zero only before the first counted attempt; updateDeviceId relies on that to skip an empty
     * first call.
     */
    public int retryCount=0;

    public static DeviceIdentity getInstance(){
        if(s_instance==null){
            s_instance=new DeviceIdentity();
        }
        return s_instance;
    }


    /**
     * Does nothing when the stored id is already valid. Otherwise a valid srcDeviceId wins;
     * without one, generation runs only if ApiClient holds a last response or isForceRefresh is
     * set.
     */
    public void updateDeviceId(String srcDeviceId, boolean isForceRefresh){
        deviceId = MmkvStore.getString(StringDecoder2.decode(new byte[]{}, 200),"");
        boolean isRegister = isValidId(deviceId);
        if(!isRegister){
            // 首次且没有传入ID时只计数
            boolean isFirst = retryCount <= 0 && TextUtils.isEmpty(srcDeviceId);

            if(isFirst){
                // A first call with no id only counts, so the next call (retryCount now 1) falls
                // through to the branches below.
                retryCount++;
            }else{
                LogUtil.debugMessage(StringDecoder2.decode(new byte[]{}, 12), StringDecoder.decode(new byte[]{}, 225)+srcDeviceId);
                if(isValidId(srcDeviceId)) {
                    deviceSource = StringDecoder2.decode(new byte[]{}, 89);
                    // nameUUIDFromBytes makes a name-based type 3 UUID, so the same input always
                    // gives the same id; getBytes uses the platform default charset.
                    deviceId = UUID.nameUUIDFromBytes((srcDeviceId).getBytes()).toString();
                    MmkvStore.getMMKV().putString(StringDecoder2.decode(new byte[]{}, 154), deviceId);
                    MmkvStore.getMMKV().putString(StringDecoder.decode(new byte[]{}, 115), deviceSource);
                }else if(ApiClient.getInstance().getLastResponse()!=null || isForceRefresh){
                    generateDeviceId();
                }
            }
        }

    }

    /**
     * Reads the stored id; the value returned may instead be one that updateDeviceId set during
     * this call.
     */
    public String getDeviceId() {
        deviceId = MmkvStore.getString(StringDecoder2.decode(new byte[]{}, 132), "");
        if (TextUtils.isEmpty(deviceId) && ApiClient.getInstance().isEnabled()) {
            long t2 = System.currentTimeMillis();
            if(lastAttemptTime==0){
                lastAttemptTime = t2;
            }else{
                // Example: an empty read at 10000 ms sets lastAttemptTime. A read at 11000 ms (gap
                // 1000) does nothing, and one at 11600 ms (gap 1600) forces an update. Because
                // lastAttemptTime stays set, every later empty read past 1.5 s retries.
                long t3 = t2 - lastAttemptTime;
                if(t3 > 1500){ // 1.5秒再回调一下
                    // Raising the count first stops updateDeviceId from treating this as the
                    // uncounted first call.
                    retryCount++;
                    updateDeviceId(az.hcqkiVvmZUITxAjGfpAL(), true);
                }
            }
        }
        return deviceId;
    }

    public void refreshDeviceId(String srcDeviceId) {
        updateDeviceId(srcDeviceId, false);
    }

    /**
     * True only for a non-empty id that does not match the decoded pattern, so the pattern
     * describes rejected ids.
     */
    public boolean isValidId(String id){
        if (TextUtils.isEmpty(id)) return false;
        Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, 223));
        Matcher matcher = pattern.matcher(id);
        return !matcher.matches();
    }

    /**
     * Steps run in a fixed order, and each after the first runs only while deviceId is still
     * invalid. The earliest source that gives a valid UUID is therefore kept and later ones are
     * skipped. Each step that succeeds also sets deviceSource to its own label.
     */
    public final void generateDeviceId() {
        // This step runs only below API level 26 (O).
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            //generate device id
            String deviceRawId = az.rBDcxx() + az.DJpTzZieIEfoOewIjubo();
            if(!TextUtils.isEmpty(deviceRawId)) {
                deviceSource = az.DJpTzZieIEfoOewIjubo() + StringDecoder2.decode(new byte[]{}, 230);
                deviceId = UUID.nameUUIDFromBytes(deviceRawId.getBytes()).toString();
            }
            LogUtil.debugMessage( StringDecoder.decode(new byte[]{}, 106), StringDecoder2.decode(new byte[]{}, 208)+deviceRawId);
        }

        if (!isValidId(deviceId)) {
            //generate device id
            String deviceRawId = az.CyfbYRJmiwMOzmNmA();
            if(!TextUtils.isEmpty(deviceRawId)) {
                deviceSource = deviceRawId + StringDecoder.decode(new byte[]{}, 203);
                deviceId = UUID.nameUUIDFromBytes(deviceRawId.getBytes()).toString();
            }
            LogUtil.debugMessage(StringDecoder2.decode(new byte[]{}, 127), StringDecoder.decode(new byte[]{}, 168)+deviceRawId);
        }

        if (!isValidId(deviceId)) {
            String deviceRawId = az.Qecdwu();
            if(!TextUtils.isEmpty(deviceRawId)) {
                deviceSource = deviceRawId + StringDecoder.decode(new byte[]{}, 55);
                deviceId = UUID.nameUUIDFromBytes(deviceRawId.getBytes()).toString();
            }
            LogUtil.debugMessage(StringDecoder2.decode(new byte[]{}, 128), StringDecoder.decode(new byte[]{}, 183)+deviceRawId);
        }

        if (!isValidId(deviceId)) {
            String androidId = az.scJkFBqyyBgvffwwDnU();
            // Runs only when the lowercased androidId equals one of two decoded values.
            if(!TextUtils.isEmpty(androidId) && (androidId.toLowerCase().equals(StringDecoder.decode(new byte[]{}, 113))||androidId.toLowerCase().equals(StringDecoder.decode(new byte[]{}, 189))) ) {
                String macaddr = az.HvpOKsYTiCrDKYqRYDj("");
                String deviceRawId = macaddr + az.DJpTzZieIEfoOewIjubo();
                if(!TextUtils.isEmpty(deviceRawId)) {
                    deviceSource = az.DJpTzZieIEfoOewIjubo() + StringDecoder2.decode(new byte[]{}, 204);
                    deviceId = UUID.nameUUIDFromBytes(deviceRawId.getBytes()).toString();
                }
                LogUtil.debugMessage(StringDecoder2.decode(new byte[]{}, 67), StringDecoder.decode(new byte[]{}, 146)+deviceRawId);
            }
        }

        // Runs only on API 26 and up, and only when the first value is non-empty and differs from
        // a decoded value. The same source is then read again for the concatenation.
        if (!isValidId(deviceId) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String deviceRawId = az.sDMkJy();
            if(!TextUtils.isEmpty(deviceRawId) && !deviceRawId.equals(StringDecoder2.decode(new byte[]{}, 117))) {
                deviceRawId = az.sDMkJy() + az.XYiwP();
                if(!TextUtils.isEmpty(deviceRawId)) {
                    deviceSource = az.XYiwP() + StringDecoder2.decode(new byte[]{}, 54);
                    deviceId = UUID.nameUUIDFromBytes(deviceRawId.getBytes()).toString();
                }
                LogUtil.debugMessage(StringDecoder2.decode(new byte[]{}, 60), StringDecoder2.decode(new byte[]{}, 69)+deviceRawId);
            }
        }

        if (!isValidId(deviceId)) {
            //generate device id
            String deviceRawId = az.ZROfbWlFYpsSWZdLq() + az.DJpTzZieIEfoOewIjubo();

            if(!TextUtils.isEmpty(deviceRawId)) {
                deviceSource = az.DJpTzZieIEfoOewIjubo() + StringDecoder.decode(new byte[]{}, 162);
                deviceId = UUID.nameUUIDFromBytes(deviceRawId.getBytes()).toString();
            }

            LogUtil.debugMessage( StringDecoder2.decode(new byte[]{}, 204), StringDecoder2.decode(new byte[]{}, 1)+deviceRawId);
        }

        // If every source failed, deviceId becomes a decoded constant, so the equals call below
        // has a non-null receiver.
        if (!isValidId(deviceId)) {
            LogUtil.debugMessage(StringDecoder2.decode(new byte[]{}, 10), StringDecoder2.decode(new byte[]{}, 64));
            deviceId = StringDecoder2.decode(new byte[]{}, 184);
        }
        // When deviceId equals this decoded value, storage is left unchanged.
        if(!deviceId.equals(StringDecoder.decode(new byte[]{}, 12))) {
            MmkvStore.getMMKV().putString(StringDecoder.decode(new byte[]{}, 243), deviceId);
            MmkvStore.getMMKV().putString(StringDecoder.decode(new byte[]{}, 71), deviceSource);
        }
    }

    /**
     * Loads deviceSource from storage when the field is empty, falling back to a decoded default.
     * The value stays cached in the field, so later calls skip storage.
     */
    public String getDeviceSourceHash() {
        if(TextUtils.isEmpty(deviceSource)) {
            deviceSource = MmkvStore.getMMKV().getString(StringDecoder.decode(new byte[]{}, 184), "");
            if(TextUtils.isEmpty(deviceSource)){
                deviceSource=StringDecoder.decode(new byte[]{}, 147);
            }
        }
        String shaResult = PayloadDecoder.digest(deviceSource.getBytes());
        LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 235), StringDecoder2.decode(new byte[]{}, 115)+shaResult);
        return shaResult;
    }

}
