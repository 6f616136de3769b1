package app.core;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class RequestOptionsTest {
    @Test
    public void disablingTheCacheTurnsItOff() {
        RequestOptions.Builder builder = new RequestOptions.Builder();
        builder.disableCache();
        assertFalse(builder.build().getUseCache());
    }
}
