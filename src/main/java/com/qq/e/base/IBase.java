package com.qq.e.base;

/** Marks an activity of the app itself. */
public interface IBase {
}
