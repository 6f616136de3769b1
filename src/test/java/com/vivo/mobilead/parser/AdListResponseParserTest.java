package com.vivo.mobilead.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.vivo.mobilead.request.RequestException;
import com.vivo.mobilead.unified.base.codes.ErrorCodes;

import org.json.JSONObject;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdListResponseParserTest {
    @Test
    public void answerWithoutSuccessCodeIsAnError() throws Exception {
        // the answer's field names are hidden: a code that is not 1 (here absent, 0) is an error
        try {
            new AdListResponseParser(2, 0).parse(new JSONObject().put("x", 1));
            fail("no exception");
        } catch (RequestException e) {
            assertEquals(ErrorCodes.decodeCodeA(0), e.getErrorCode());
        }
    }

    @Test(expected = RequestException.class)
    public void missingAnswerIsRejected() throws Exception {
        new AdListResponseParser(2, 0).parse(null);
    }
}
