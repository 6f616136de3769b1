package com.vivo.unionsdk;

import android.os.Bundle;

import com.vivo.unionsdk.parser.ActivityComponent;
import com.vivo.unionsdk.parser.ComponentInfo;

import java.util.HashMap;
import java.util.Map;

// What the game's installed package declares, as PluginParser read it.
public class HostConfig {
    private Bundle metaData;
    private final Map providerMap = new HashMap();
    private final Map activityMap = new HashMap();
    private final Map serviceMap = new HashMap();
    private final Map receiverMap = new HashMap();

    public void setBundle(Bundle bundle) { this.metaData = bundle; }
    public Bundle getMetaData() { return metaData; }
    public void addMainActivity(ActivityComponent component) { providerMap.put(component.getName(), component); }
    public void addActivity(ActivityComponent component) { activityMap.put(component.getName(), component); }
    public void addService(ComponentInfo component) { serviceMap.put(component.getName(), component); }
    public void addComponentName(ComponentInfo component) { receiverMap.put(component.getName(), component); }
    public Map getProviderMap() { return providerMap; }
    public Map getActivityMap() { return activityMap; }
    public Map getServiceMap() { return serviceMap; }
    public Map getReceiverMap() { return receiverMap; }
}
