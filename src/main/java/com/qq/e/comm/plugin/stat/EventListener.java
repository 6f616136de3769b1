package com.qq.e.comm.plugin.stat;

public class EventListener {
}
