package app.util;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Reads text assets: one file, or every file of an asset folder. */
public final class AssetLoader {
    private AssetLoader() {
    }

    public static String readContent(Context context, String assetPath) {
        return AdSource.readAssetString(assetPath, context);
    }

    public static List<String> loadAssets(Context context, String folder) throws IOException {
        List<String> contents = new ArrayList<>();
        if (folder == null || folder.isEmpty()) {
            return contents; // no folder named (its name is hidden)
        }
        String[] names = context.getAssets().list(folder);
        if (names != null) {
            for (String name : names) {
                String text = AdSource.readAssetString(folder + "/" + name, context);
                if (!text.isEmpty()) {
                    contents.add(text);
                }
            }
        }
        return contents;
    }
}
