package analytics.report.sync;

import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import app.analytics.base.common.service.api.QuotaService;
import app.analytics.base.common.service.report.listener.ReportListener;
import app.util.LogUtil;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

@ServiceImpl
public class PayDialog implements QuotaService {

    @Override
    public void setCountdown(int timeLimit) {
        ApiClient.getInstance().accumulateCount(timeLimit, null);
    }

    @Override
    public void addListener(ReportListener listener) {
        if (listener == null) {
            return;
        }
        ApiClient.getInstance().addListener(listener);
    }

    @Override
    public int getState() {
        return ApiClient.getInstance().totalCount;
    }

    @Override
    public void init(Context context) throws InterruptedException {
        UpdateNoticeManager notice = UpdateNoticeManager.getInstance();
        if (notice != null) {
            notice.checkVersion(context);
        }
        LogUtil.debugMessage(StringDecoder2.decode(new byte[]{}, 171),
                StringDecoder.decode(new byte[]{}, 157));
    }
}
