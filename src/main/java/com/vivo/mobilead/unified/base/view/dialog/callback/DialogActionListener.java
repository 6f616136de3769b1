package com.vivo.mobilead.unified.base.view.dialog.callback;

import com.vivo.mobilead.unified.base.view.dialog.bean.ClickPoint;

public interface DialogActionListener {
    /** type: 501 close, 502 keep watching, 503 download, 504 give up, 505 open the ad. */
    void onAction(int type, ClickPoint point);
}
