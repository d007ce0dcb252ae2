package com.rennonix.gamesdk.outer.model;

// 游戏方的扩展参数
public class ExInfo {
}
