package com.qq.e.comm.plugin.ad;

public class LoadAdParams {
}
