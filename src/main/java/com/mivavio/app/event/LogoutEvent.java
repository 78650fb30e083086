/*
 * Empty marker class with no fields; its type alone is the signal.
 */
package com.mivavio.app.event;

public class LogoutEvent {
}
