package com.qq.e.base;

/** Marks an activity in which the game runs: login, pay and ads take their in-game paths there. */
public interface IInApp extends IBase {
}
