package com.qq.e.comm.plugin.events;

public class EventManager {
}
