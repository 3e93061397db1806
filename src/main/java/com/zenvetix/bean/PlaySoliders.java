package com.zenvetix.bean;

/**
 * Entry of a PlayRecord list; the game never fills or sends one.
 */
public class PlaySoliders {
}
