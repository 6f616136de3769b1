/*
 * Checks a host app's build against a description bundled in its assets and fails loudly on any
 * mismatch. doInBackground reads the asset, parses it with ManifestParser into ManifestData and
 * loads the host's HostConfig with PluginParser. It then runs the component, meta-data,
 * asset-config and resource checks in a fixed order, and each one appends messages to the shared
 * problems list. onPostExecute runs on the main thread after doInBackground, so it reads a
 * finished list: it logs every message and throws if any were recorded.
 */
package com.vivo.unionsdk.parser;

import android.content.Context;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.unionsdk.HostConfig;
import com.vivo.unionsdk.utils.MiitHelper;
import com.vivo.unionsdk.utils.JsonUtils;
import com.vivo.unionsdk.utils.Logger;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Compares the SDK's bundled manifest description with the host app's configuration
 * and throws once finished if any mismatch was found.
 */
public class ConfigCheckTask extends AsyncTask<Void, Void, Void> {
    /**
     * Holds the application context rather than the caller's context, so the background work does
     * not keep an Activity reachable.
     */
    private Context appContext;
    /**
     * Collects one human-readable message per mismatch. Messages appear in the order the checks
     * run in doInBackground. Only doInBackground writes to the list, and only onPostExecute reads
     * it.
     */
    private ArrayList<String> problems = new ArrayList<>();

    public ConfigCheckTask(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * Each expected meta-data item is looked up by key in the host's meta-data Bundle. A missing
     * or empty value is reported. A different value is reported only when the expected value is
     * non-empty: with expected "a", an actual "b" is reported, while an empty expected value
     * accepts any non-empty actual value.
     */
    private void checkMetaData(ManifestData manifestData, HostConfig hostConfig) {
        ArrayList metaDataItems = manifestData.getMetaDataItems();
        Bundle metaData = hostConfig.getMetaData();
        // With no expected items nothing is checked, even when the host has no meta-data Bundle at
        // all.
        if (!metaDataItems.isEmpty()) {
            Iterator it;
            // A null Bundle means the host declares no meta-data, so every expected key is
            // reported as missing and the value checks are skipped.
            if (metaData == null) {
                it = metaDataItems.iterator();
                while (it.hasNext()) {
                    this.problems.add(StringDecoder.decode(new byte[0], 17) + ((ManifestItem) it.next()).getKey());
                }
                return;
            }
            it = metaDataItems.iterator();
            while (it.hasNext()) {
                ManifestItem manifestItem = (ManifestItem) it.next();
                String key = manifestItem.getKey();
                String value = manifestItem.getValue();
                // Bundle.getString returns null when the stored value is not a String, so a key
                // the host stores as a number or boolean counts here as missing.
                String actualValue = metaData.getString(key);
                StringBuilder stringBuilder;
                if (TextUtils.isEmpty(actualValue)) {
                    ArrayList<String> problemList = this.problems;
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(StringDecoder.decode(new byte[0], 224));
                    stringBuilder.append(key);
                    problemList.add(stringBuilder.toString());
                } else if (!(TextUtils.isEmpty(value) || value.equals(actualValue))) {
                    ArrayList<String> problemList = this.problems;
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(StringDecoder.decode(new byte[0], 29));
                    stringBuilder.append(key);
                    problemList.add(stringBuilder.toString());
                }
            }
        }
    }

    /**
     * Activities are checked for presence only, by exact name in the host's activity map. Their
     * themes and intent filters are not compared.
     */
    private void checkActivities(ManifestData manifestData, HostConfig hostConfig) {
        Map activityMap = hostConfig.getActivityMap();
        Iterator it = manifestData.getActivities().iterator();
        while (it.hasNext()) {
            String name = ((ComponentInfo) it.next()).getName();
            if (((ActivityComponent) activityMap.get(name)) == null) {
                ArrayList<String> problemList = this.problems;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(StringDecoder2.decode(new byte[0], 192));
                stringBuilder.append(name);
                problemList.add(stringBuilder.toString());
            }
        }
    }

    /**
     * Same presence-only check as checkActivities, applied to services against the host's service
     * map.
     */
    private void checkServices(ManifestData manifestData, HostConfig hostConfig) {
        Map serviceMap = hostConfig.getServiceMap();
        Iterator it = manifestData.getServices().iterator();
        while (it.hasNext()) {
            String name = ((ComponentInfo) it.next()).getName();
            if (((ComponentInfo) serviceMap.get(name)) == null) {
                ArrayList<String> problemList = this.problems;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(StringDecoder.decode(new byte[0], 41));
                stringBuilder.append(name);
                problemList.add(stringBuilder.toString());
            }
        }
    }

    /**
     * Same presence-only check, applied to broadcast receivers against the host's receiver map.
     */
    private void checkReceivers(ManifestData manifestData, HostConfig hostConfig) {
        Map receiverMap = hostConfig.getReceiverMap();
        Iterator it = manifestData.getReceivers().iterator();
        while (it.hasNext()) {
            String name = ((ComponentInfo) it.next()).getName();
            if (((ComponentInfo) receiverMap.get(name)) == null) {
                ArrayList<String> problemList = this.problems;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(StringDecoder.decode(new byte[0], 230));
                stringBuilder.append(name);
                problemList.add(stringBuilder.toString());
            }
        }
    }

    /**
     * Runs only when MiitHelper.isOutward() is true. The named asset is read as JSON and a string
     * is taken from it three times in a row, each result being parsed again as JSON text. The
     * check passes only if the innermost string is non-empty and differs from one fixed constant.
     * An empty value at any level falls through to the problem added after the nested ifs.
     */
    private void checkAssetConfig() {
        if (!MiitHelper.isOutward()) {
            return;
        }
        InputStream inputStream = null;
        try {
            inputStream = this.appContext.getAssets().open(StringDecoder2.decode(new byte[0], 82));
            if (inputStream == null) {
                this.problems.add(StringDecoder.decode(new byte[0], 135));
                return;
            }
            // Lines are joined without their line terminators before the whole text is parsed as a
            // single JSON object.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder stringBuilder2 = new StringBuilder();
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                stringBuilder2.append(readLine);
            }
            String outerValue = JsonUtils.getJsonString(new JSONObject(stringBuilder2.toString()), StringDecoder.decode(new byte[0], 10));
            if (!TextUtils.isEmpty(outerValue)) {
                String innerValue = JsonUtils.getJsonString(new JSONObject(outerValue), StringDecoder2.decode(new byte[0], 91));
                if (!TextUtils.isEmpty(innerValue)) {
                    String checkedValue = JsonUtils.getJsonString(new JSONObject(innerValue), StringDecoder2.decode(new byte[0], 219));
                    // This return is the only exit that records nothing.
                    if (!TextUtils.isEmpty(checkedValue) && !checkedValue.equals(StringDecoder.decode(new byte[0], 230))) {
                        return;
                    }
                }
            }
            this.problems.add(StringDecoder.decode(new byte[0], 103));
        } catch (IOException e) {
            Logger.w(StringDecoder.decode(new byte[0], 79), StringDecoder.decode(new byte[0], 112), e);
            if (inputStream == null) {
                this.problems.add(StringDecoder2.decode(new byte[0], 103));
            }
        } catch (JSONException e) {
            Logger.w(StringDecoder2.decode(new byte[0], 40), StringDecoder.decode(new byte[0], 208), e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
    }

    /**
     * Each name is resolved with Resources.getIdentifier in the host's own package, using a fixed
     * resource type per list. getIdentifier returns 0 when no such resource exists, so any result
     * of 0 or below is reported as missing.
     */
    private void checkResourceIds(ManifestData manifestData) {
        ArrayList stringNames = manifestData.getStringNames();
        ArrayList layoutNames = manifestData.getLayoutNames();
        ArrayList drawableNames = manifestData.getDrawableNames();
        Iterator it = stringNames.iterator();
        while (it.hasNext()) {
            String stringName = (String) it.next();
            if (this.appContext.getResources().getIdentifier(stringName, StringDecoder.decode(new byte[0], 77), this.appContext.getPackageName()) <= 0) {
                ArrayList<String> problemList = this.problems;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(StringDecoder.decode(new byte[0], 148));
                stringBuilder.append(stringName);
                problemList.add(stringBuilder.toString());
            }
        }
        it = layoutNames.iterator();
        while (it.hasNext()) {
            String layoutName = (String) it.next();
            if (this.appContext.getResources().getIdentifier(layoutName, StringDecoder2.decode(new byte[0], 230), this.appContext.getPackageName()) <= 0) {
                ArrayList<String> problemList = this.problems;
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append(StringDecoder2.decode(new byte[0], 58));
                stringBuilder2.append(layoutName);
                problemList.add(stringBuilder2.toString());
            }
        }
        it = drawableNames.iterator();
        while (it.hasNext()) {
            String drawableName = (String) it.next();
            if (this.appContext.getResources().getIdentifier(drawableName, StringDecoder.decode(new byte[0], 151), this.appContext.getPackageName()) <= 0) {
                ArrayList<String> problemList = this.problems;
                StringBuilder stringBuilder3 = new StringBuilder();
                stringBuilder3.append(StringDecoder.decode(new byte[0], 204));
                stringBuilder3.append(drawableName);
                problemList.add(stringBuilder3.toString());
            }
        }
    }

    /**
     * Each expected provider is first checked for presence. A present one is then compared on
     * getTheme using !=, and only if that matches are its intent filters compared, so each
     * provider yields at most one message. Aliases are the reverse case: an alias name found in
     * the host's provider map is reported.
     */
    private void checkProviders(ManifestData manifestData, HostConfig hostConfig) {
        ArrayList providers = manifestData.getProviders();
        ArrayList aliases = manifestData.getAliases();
        Map providerMap = hostConfig.getProviderMap();
        Iterator it = providers.iterator();
        while (it.hasNext()) {
            ActivityComponent providerComponent = (ActivityComponent) it.next();
            String name = providerComponent.getName();
            ActivityComponent hostComponent = (ActivityComponent) providerMap.get(name);
            StringBuilder stringBuilder;
            if (hostComponent == null) {
                ArrayList<String> problemList = this.problems;
                stringBuilder = new StringBuilder();
                stringBuilder.append(StringDecoder.decode(new byte[0], 29));
                stringBuilder.append(name);
                problemList.add(stringBuilder.toString());
            } else if (providerComponent.getTheme() != hostComponent.getTheme()) {
                ArrayList<String> problemList = this.problems;
                stringBuilder = new StringBuilder();
                stringBuilder.append(StringDecoder.decode(new byte[0], 139));
                stringBuilder.append(name);
                problemList.add(stringBuilder.toString());
            } else {
                checkIntentFilters(providerComponent.getIntentFilters(), hostComponent.getIntentFilters(), name);
            }
        }
        it = aliases.iterator();
        while (it.hasNext()) {
            ActivityComponent alias = (ActivityComponent) it.next();
            String aliasName = alias.getName();
            if (((ActivityComponent) providerMap.get(aliasName)) != null) {
                ArrayList<String> problemList = this.problems;
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append(StringDecoder2.decode(new byte[0], 31));
                stringBuilder2.append(aliasName);
                problemList.add(stringBuilder2.toString());
            }
        }
    }

    /**
     * Compares the two filter lists in both directions and reports at most one problem per
     * component. Example: required [A] and declared [A2, B], where A matches A2, leaves
     * unmatchedDeclared [B] and so reports a problem. Both lists empty reports nothing. An empty
     * required list with a non-empty declared list, or the reverse, always reports a problem.
     */
    private void checkIntentFilters(ArrayList<IntentFilter> requiredFilters, ArrayList<IntentFilter> declaredFilters, String name) {
        ArrayList<IntentFilter> unmatchedDeclared = new ArrayList<>();
        ArrayList<IntentFilter> unmatchedRequired = new ArrayList<>();
        int requiredSize = requiredFilters.size();
        int declaredSize = declaredFilters.size();
        if (requiredSize == 0) {
            unmatchedDeclared.addAll(declaredFilters);
        } else {
            unmatchedRequired.addAll(requiredFilters);
            if (declaredSize != 0) {
                unmatchedDeclared.addAll(declaredFilters);
                // Every required filter is compared with every declared filter, with no early
                // exit, so one required filter can consume several matching declared ones.
                for (int i = 0; i < requiredSize; i++) {
                    IntentFilter requiredFilter = requiredFilters.get(i);
                    boolean matched = false;
                    int j = 0;
                    while (j < declaredSize) {
                        IntentFilter declaredFilter = declaredFilters.get(j);
                        if (filtersMatch(requiredFilter, declaredFilter)) {
                            matched = true;
                            // IntentFilter does not override equals, so this removes this exact
                            // object. Removing it again for a later required filter has no effect.
                            unmatchedDeclared.remove(declaredFilter);
                        }
                        j++;
                    }
                    if (matched) {
                        unmatchedRequired.remove(requiredFilter);
                    }
                }
            }
        }
        if (unmatchedDeclared.size() > 0 || unmatchedRequired.size() > 0) {
            ArrayList<String> problemList = this.problems;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(StringDecoder.decode(new byte[0], 194));
            stringBuilder.append(name);
            problemList.add(stringBuilder.toString());
        }
    }

    // Compares actions, categories, schemes, authorities and paths in turn.
    private boolean filtersMatch(IntentFilter intentFilter, IntentFilter intentFilter2) {
        // Stops at the first of the five parts that fails to match, so later parts are never read
        // for a failing pair.
        int i = 0;
        while (i < 5) {
            if (!filterPartMatches(intentFilter, intentFilter2, i)) {
                return false;
            }
            i++;
        }
        return true;
    }

    /**
     * A part matches when both filters have the same count and every value of the first appears
     * somewhere in the second. Because only this direction is checked, first {x, x} against second
     * {x, y} still matches. Authorities are compared by host only and paths by path string only,
     * so ports and path pattern types are ignored.
     */
    private boolean filterPartMatches(IntentFilter first, IntentFilter second, int part) {
        int firstCount;
        int secondCount = 0;
        if (part == 0) {
            firstCount = first.countActions();
            secondCount = second.countActions();
        } else if (part == 1) {
            firstCount = first.countCategories();
            secondCount = second.countCategories();
        } else if (part == 2) {
            firstCount = first.countDataSchemes();
            secondCount = second.countDataSchemes();
        } else if (part == 3) {
            firstCount = first.countDataAuthorities();
            secondCount = second.countDataAuthorities();
        } else if (part == 4) {
            firstCount = first.countDataPaths();
            secondCount = second.countDataPaths();
        } else {
            // A part index outside 0 to 4 gives two counts of zero, so it matches without reading
            // any values.
            firstCount = 0;
        }
        if (firstCount != secondCount) {
            return false;
        }
        int firstIndex = 0;
        while (firstIndex < firstCount) {
            boolean found = false;
            int secondIndex = 0;
            while (secondIndex < secondCount) {
                String firstValue;
                String secondValue;
                if (part == 0) {
                    firstValue = first.getAction(firstIndex);
                    secondValue = second.getAction(secondIndex);
                } else if (part == 1) {
                    firstValue = first.getCategory(firstIndex);
                    secondValue = second.getCategory(secondIndex);
                } else if (part == 2) {
                    firstValue = first.getDataScheme(firstIndex);
                    secondValue = second.getDataScheme(secondIndex);
                } else if (part == 3) {
                    firstValue = first.getDataAuthority(firstIndex).getHost();
                    secondValue = second.getDataAuthority(secondIndex).getHost();
                } else if (part == 4) {
                    firstValue = first.getDataPath(firstIndex).getPath();
                    secondValue = second.getDataPath(secondIndex).getPath();
                } else {
                    firstValue = null;
                    secondValue = null;
                }
                // All values of the second filter are scanned even after a match is found; found
                // only records whether at least one matched.
                if (firstValue.equals(secondValue)) {
                    found = true;
                }
                secondIndex++;
            }
            if (!found) {
                return false;
            }
            firstIndex++;
        }
        return true;
    }

    /**
     * Copies the stream into memory in 4096-byte chunks until read() returns -1. The stream is
     * left open and the caller closes it.
     */
    private static byte[] readStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (true) {
            int read = inputStream.read(buffer);
            if (read != -1) {
                byteArrayOutputStream.write(buffer, 0, read);
            } else {
                return byteArrayOutputStream.toByteArray();
            }
        }
    }

    /**
     * Each early return below leaves a message in problems, except for the read failure, which is
     * only logged. The checks run only when both the parsed description and the host configuration
     * are available.
     */
    @Override
    public Void doInBackground(Void... params) {
        InputStream inputStream = null;
        try {
            try {
                // The exception is caught here so that inputStream stays null and the failure is
                // reported by the null check that follows.
                inputStream = this.appContext.getAssets().open(StringDecoder.decode(new byte[0], 59));
            } catch (IOException e) {
                Logger.w(StringDecoder2.decode(new byte[0], 53), StringDecoder2.decode(new byte[0], 254), e);
            }
            if (inputStream == null) {
                this.problems.add(StringDecoder.decode(new byte[0], 94));
                return null;
            }
            byte[] content;
            try {
                content = readStream(inputStream);
            } catch (IOException e) {
                Logger.w(StringDecoder.decode(new byte[0], 16), StringDecoder.decode(new byte[0], 140), e);
                content = null;
            }
            if (content == null) {
                Logger.w(StringDecoder.decode(new byte[0], 207), StringDecoder.decode(new byte[0], 20));
                return null;
            }
            // The parser is given an in-memory copy of the bytes. The asset stream itself is
            // closed in the finally block.
            ManifestData manifestData = ManifestParser.parse(this.appContext, new ByteArrayInputStream(content));
            if (manifestData == null) {
                this.problems.add(StringDecoder2.decode(new byte[0], 28));
                return null;
            }
            HostConfig hostConfig = PluginParser.loadPackageInfo(this.appContext);
            if (hostConfig == null) {
                this.problems.add(StringDecoder.decode(new byte[0], 93));
                return null;
            }
            // This order fixes the order of messages in the final report.
            checkProviders(manifestData, hostConfig);
            checkServices(manifestData, hostConfig);
            checkActivities(manifestData, hostConfig);
            checkReceivers(manifestData, hostConfig);
            checkMetaData(manifestData, hostConfig);
            checkAssetConfig();
            checkResourceIds(manifestData);
        } finally {
            // Closes the asset stream on every path, including each early return and any exception
            // thrown by the parsers or checks.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        StringBuilder stringBuilder = new StringBuilder();
        Iterator it = this.problems.iterator();
        while (it.hasNext()) {
            // Every message, including the last one, is followed by the same separator.
            stringBuilder.append((String) it.next() + StringDecoder.decode(new byte[0], 202));
        }
        // With no messages, fixed placeholder text stands in, so the log line always has a body.
        if (TextUtils.isEmpty(stringBuilder.toString())) {
            stringBuilder.append(StringDecoder.decode(new byte[0], 49));
        }
        StringBuilder message = new StringBuilder();
        message.append(StringDecoder2.decode(new byte[0], 118));
        message.append(stringBuilder.toString());
        message.append(StringDecoder2.decode(new byte[0], 141));
        Logger.i(StringDecoder2.decode(new byte[0], 98), message.toString());
        // Whether to throw depends on the list, not on the built text. The exception is thrown
        // from the main-thread callback, so it propagates on the UI thread.
        if (!this.problems.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode(new byte[0], 173));
            builder.append(stringBuilder.toString());
            builder.append(StringDecoder2.decode(new byte[0], 54));
            throw new IllegalArgumentException(builder.toString());
        }
    }
}
