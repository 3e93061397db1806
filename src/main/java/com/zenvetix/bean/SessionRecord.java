package com.zenvetix.bean;

/**
 * Record of a LogBody; the game never fills or sends one.
 */
public class SessionRecord {
}
