package app.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import app.util.instance.InstanceProvider;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class AdSource extends InstanceProvider {

    public static boolean assetExists(String assetPath, Context context) {
        if (TextUtils.isEmpty(assetPath)) {
            return false;
        }

        AssetManager assetManager = context.getAssets();
        try {
            String parentDir = "";
            String fileName = assetPath;

            // Split into the containing asset folder and the file name
            if (assetPath.lastIndexOf(StringDecoder.decode(new byte[]{}, 155)) > 0) {
                parentDir = assetPath.substring(0, assetPath.lastIndexOf(StringDecoder.decode(new byte[]{}, 151)));
                fileName = assetPath.substring(assetPath.lastIndexOf(StringDecoder2.decode(new byte[]{}, 215)) + 1, assetPath.length());
            }

            String[] assetList = assetManager.list(parentDir);
            if (assetList == null) {
                return false;
            }

            for (String file : assetList) {
                if (file.equals(fileName)) {
                    return true;
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    public static String readAssetString(String assetPath, Context context) {
        if (assetExists(assetPath, context)) {
            try {
                InputStream inputStream = context.getAssets().open(assetPath);
                byte[] buffer = new byte[inputStream.available()];
                inputStream.read(buffer);
                inputStream.close();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    return new String(buffer, StandardCharsets.UTF_8);
                }
                return new String(buffer, Charset.forName(StringDecoder.decode(new byte[]{}, 162)));

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }
}
