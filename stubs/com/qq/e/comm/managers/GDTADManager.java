package com.qq.e.comm.managers;

public class GDTADManager {
}
