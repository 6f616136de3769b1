package com.vivo.unionsdk.parser;

import java.util.ArrayList;

// What the SDK's own manifest asks the game's manifest to declare, as ManifestParser read it.
public class ManifestData {
    private final ArrayList providers = new ArrayList();
    private final ArrayList aliases = new ArrayList();
    private final ArrayList receivers = new ArrayList();
    private final ArrayList services = new ArrayList();
    private final ArrayList activities = new ArrayList();
    private final ArrayList metaDataItems = new ArrayList();
    private final ArrayList stringNames = new ArrayList();
    private final ArrayList layoutNames = new ArrayList();
    private final ArrayList drawableNames = new ArrayList();

    public void add(ActivityComponent component) { providers.add(component); }
    public void put(ActivityComponent component) { aliases.add(component); }
    public void register(ActivityComponent component) { receivers.add(component); }
    public void add(ComponentInfo component) { services.add(component); }
    public void put(ComponentInfo component) { activities.add(component); }
    public void add(KeyValueComponent component) { metaDataItems.add(component); }
    public void add(String name) { stringNames.add(name); }
    public void put(String name) { layoutNames.add(name); }
    public void register(String name) { drawableNames.add(name); }

    public ArrayList getProviders() { return providers; }
    public ArrayList getAliases() { return aliases; }
    public ArrayList getReceivers() { return receivers; }
    public ArrayList getServices() { return services; }
    public ArrayList getActivities() { return activities; }
    public ArrayList getMetaDataItems() { return metaDataItems; }
    public ArrayList getStringNames() { return stringNames; }
    public ArrayList getLayoutNames() { return layoutNames; }
    public ArrayList getDrawableNames() { return drawableNames; }
}
