package com.qq.e.comm.plugin.modules;

public class ModuleRegistry {
}
