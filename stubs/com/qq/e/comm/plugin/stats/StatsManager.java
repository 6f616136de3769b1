package com.qq.e.comm.plugin.stats;

public class StatsManager {
}
