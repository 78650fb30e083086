package com.mivavio.app.event;

/**
 * 重新加载数据
 */
public class ReloadEvent {
}
