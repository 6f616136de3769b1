package com.qq.e.comm.plugin.kernel;

public class KernelLoader {
}
