package com.qq.e.base;

/** Marks the game's start activity: creating it starts the session. */
public interface IStart extends IInApp {
}
