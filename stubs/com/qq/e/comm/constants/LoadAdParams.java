package com.qq.e.comm.constants;

public class LoadAdParams {
}
