package com.qq.e.comm.plugin.view;

public class AdView {
}
