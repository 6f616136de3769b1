/*
 * Describes one activity read from the package: its name held by ComponentInfo, a theme resource
 * id and the intent filters that PluginParser.addActivities copies in.
 */
package com.vivo.unionsdk.parser;

import android.content.IntentFilter;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.ArrayList;

public class ActivityComponent extends ComponentInfo {
    private ArrayList intentFilters;
    private int theme;

    public ActivityComponent(String name) {
        super(name);
        this.intentFilters = new ArrayList();
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, 77) + getName() + StringDecoder2.decode(new byte[]{}, 217) + this.intentFilters + StringDecoder2.decode(new byte[]{}, 190);
    }

    /**
     * Returns the live list, so changes by callers affect this component.
     */
    public ArrayList getIntentFilters() {
        return this.intentFilters;
    }

    public int getTheme() {
        return this.theme;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    /**
     * Null filters are dropped, so this method never adds a null entry.
     */
    public void addIntentFilter(IntentFilter intentFilter) {
        if (intentFilter != null) {
            this.intentFilters.add(intentFilter);
        }
    }
}
