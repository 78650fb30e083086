/*
 * Marker class with no fields; only its type is meaningful to receivers.
 */
package com.mivavio.app.event;

/**
 * 刷新事件
 */
public class RefreshEvent {

	public RefreshEvent() {
	}
}
