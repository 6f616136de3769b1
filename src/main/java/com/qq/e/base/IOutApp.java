package com.qq.e.base;

/** Marks an activity of the app that the game does not run in. */
public interface IOutApp extends IBase {
}
